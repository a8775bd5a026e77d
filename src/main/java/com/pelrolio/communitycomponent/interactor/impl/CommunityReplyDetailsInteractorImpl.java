/*
 * Serves the reply-details screen. sendReply posts a reply and reports under event tag 1. goZan
 * sends nothing and calls the listener's onSuccess with tag 2 and a fixed text before it returns.
 */
package com.pelrolio.communitycomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.communitycomponent.interactor.CommunityReplyDetailsInteractor;

public class CommunityReplyDetailsInteractorImpl implements CommunityReplyDetailsInteractor {
    Context context;
    BaseMultiLoadedListener listener;

    public CommunityReplyDetailsInteractorImpl(Context context, BaseMultiLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void sendReply(Context context, String tieId, String userId, String content) {
        // Content and userId are both set, so this PostRequest body has no pageNum.
        CommunityRequests.postForMessage(context, "api/community/comment/reply", new CommunityPostDetailsInteractorImpl.PostRequest(tieId, 0, content, userId),
                new TypeToken<BaseResultEntity<String>>() {
                }.getType(), 1, listener);
    }

    @Override
    public void goZan(Context context, String tieId, String userId) {
        listener.onSuccess(2, "点赞成功");
    }
}
