package com.pelrolio.communitycomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.communitycomponent.entity.CommunityAllPostEntity;
import com.pelrolio.communitycomponent.interactor.CommunityInvitationInteractor;

import java.util.ArrayList;

/**
 * Loads one page of posts: the home list on event tag 1, a search by keyword (a topic) on tag 2,
 * as CommunityInvitationPresenterImpl reads them. An answer whose code is not success goes to
 * onError with its message.
 */
public class CommunityInvitationInteractorImpl implements CommunityInvitationInteractor {

    private static final int PAGE_SIZE = 10;

    Context context;
    BaseMultiLoadedListener listener;

    public CommunityInvitationInteractorImpl(Context context, BaseMultiLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void requestInvitation(Context context, String type, int start) {
        request(context, 2, new PostsRequest(type, start));
    }

    @Override
    public void requestInvitationHome(Context context, String type, int start) {
        request(context, 1, new PostsRequest(type, start));
    }

    private void request(Context context, int tag, PostsRequest request) {
        CommunityRequests.post(context, "api/community/tiezi/list", request,
                new TypeToken<BaseResultEntity<ArrayList<CommunityAllPostEntity>>>() {
                }.getType(), tag, listener);
    }

    /** {"keyword": ..., "pageNum": ..., "pageSize": 10}; an empty keyword lists every post. */
    static class PostsRequest {
        private final String keyword;
        private final int pageNum;
        private final int pageSize = PAGE_SIZE;

        PostsRequest(String keyword, int pageNum) {
            this.keyword = keyword;
            this.pageNum = pageNum;
        }
    }
}
