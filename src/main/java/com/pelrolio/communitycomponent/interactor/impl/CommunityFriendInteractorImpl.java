/*
 * Asks the community server for a user's info and for one page of the user's posts, both through
 * CommunityRequests. The answers go to the listener given to the constructor, under tag 2 for info
 * and tag 1 for posts. Both requests send a UserRequest. Info passes page 0, which leaves the
 * paging fields null.
 */
package com.pelrolio.communitycomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.communitycomponent.entity.CommunityAllPostEntity;
import com.pelrolio.communitycomponent.entity.CommunityFriendInfoEntity;
import com.pelrolio.communitycomponent.interactor.CommunityFriendInteractor;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * A user's posts (one page) on event tag 1 and the user's info on tag 2, as
 * CommunityFriendPresenterImpl reads them. An answer whose code is not success goes to onError.
 */
public class CommunityFriendInteractorImpl implements CommunityFriendInteractor {

    Context context;
    BaseMultiLoadedListener listener;

    public CommunityFriendInteractorImpl(Context context, BaseMultiLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void acquireInfo(Context context, String userId) {
        // Page 0 leaves pageNum and pageSize null, so no page is asked for.
        post(context, "api/community/user/info", new UserRequest(userId, 0), 2,
                new TypeToken<BaseResultEntity<CommunityFriendInfoEntity>>() {
                }.getType());
    }

    @Override
    public void acquireAction(Context context, String userId, int action) {
        // action is the page number: action 2 gives pageNum 2 and pageSize 10.
        post(context, "api/community/user/tiezi", new UserRequest(userId, action), 1,
                new TypeToken<BaseResultEntity<ArrayList<CommunityAllPostEntity>>>() {
                }.getType());
    }

    /**
     * Both answers share one listener and are told apart only by tag.
     */
    private void post(Context context, String url, UserRequest request, int tag, Type type) {
        CommunityRequests.post(context, url, request, type, tag, listener);
    }

    /** {"userId": ..., "pageNum": ...}; pageNum 0 (the info) asks for no page. */
    static class UserRequest {
        private final String userId;
        private final Integer pageNum;
        private final Integer pageSize;

        UserRequest(String userId, int pageNum) {
            this.userId = userId;
            // Any page of 0 or less, negatives included, nulls both paging fields together.
            this.pageNum = pageNum > 0 ? pageNum : null;
            this.pageSize = pageNum > 0 ? 10 : null;
        }
    }
}
