/*
 * Sends the message screen's two calls through CommunityRequests and reports to the listener given
 * at construction: the message list under event tag 1 and a reply to a post under tag 2. Both
 * bodies reuse PostRequest from the post-details interactor, whose constructor decides which
 * members are set.
 */
package com.pelrolio.communitycomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.communitycomponent.entity.CommunityMessageEntity;
import com.pelrolio.communitycomponent.interactor.CommunityMessageInteractor;

import java.util.ArrayList;

public class CommunityMessageInteractorImpl implements CommunityMessageInteractor {
    Context context;
    BaseMultiLoadedListener listener;

    public CommunityMessageInteractorImpl(Context context, BaseMultiLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void requestMessage(Context context, int page) {
        // With no content and no target user, PostRequest keeps the page, so for page 2 the body
        // carries only pageNum 2 and tieziId stays null.
        CommunityRequests.post(context, "api/community/message/list",
                new CommunityPostDetailsInteractorImpl.PostRequest(null, page, null, null),
                new TypeToken<BaseResultEntity<ArrayList<CommunityMessageEntity>>>() {
                }.getType(), 1, listener);
    }

    @Override
    public void requestReply(Context context, String tieziId, String userId, String content) {
        // Content and toUserId are both given, so PostRequest sets pageNum to null and the 0
        // passed here is not sent.
        CommunityRequests.postForMessage(context, "api/community/comment/reply",
                new CommunityPostDetailsInteractorImpl.PostRequest(tieziId, 0, content, userId),
                new TypeToken<BaseResultEntity<String>>() {
                }.getType(), 2, listener);
    }
}
