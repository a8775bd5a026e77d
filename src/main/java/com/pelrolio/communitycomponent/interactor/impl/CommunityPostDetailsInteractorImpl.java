/*
 * Sends every call of the post-details screen through CommunityRequests and reports to the
 * listener given at construction. Each call carries its own tag so the presenter can tell results
 * apart: 1 comment list, 2 new comment, 3 like, 4 follow, 5 reply. The list and follow calls use
 * post, while the comment, reply and like calls use postForMessage. The two nested body classes
 * are shared with the message, fans and reply-details interactors in this package.
 */
package com.pelrolio.communitycomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.communitycomponent.entity.CommunityPostDetailEntity;
import com.pelrolio.communitycomponent.interactor.CommunityPostDetailsInteractor;

import java.util.ArrayList;

public class CommunityPostDetailsInteractorImpl implements CommunityPostDetailsInteractor {
    Context context;
    BaseMultiLoadedListener listener;

    public CommunityPostDetailsInteractorImpl(Context context, BaseMultiLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void requestListDetails(Context context, int page, String id) {
        CommunityRequests.post(context, "api/community/comment/list", new PostRequest(id, page, null, null),
                new TypeToken<BaseResultEntity<ArrayList<CommunityPostDetailEntity>>>() {
                }.getType(), 1, listener);
    }

    @Override
    public void sendComment(Context context, String tieId, String content) {
        CommunityRequests.postForMessage(context, "api/community/comment/add", new PostRequest(tieId, 0, content, null),
                new TypeToken<BaseResultEntity<String>>() {
                }.getType(), 2, listener);
    }

    @Override
    public void sendReply(Context context, String tieId, String userId, String content) {
        CommunityRequests.postForMessage(context, "api/community/comment/reply", new PostRequest(tieId, 0, content, userId),
                new TypeToken<BaseResultEntity<String>>() {
                }.getType(), 5, listener);
    }

    @Override
    public void goZan(Context context, String tieId, String userId) {
        // PostRequest keeps pageNum whenever content and toUserId are both null, so this like body
        // carries tieziId plus pageNum 0.
        CommunityRequests.postForMessage(context, "api/community/tiezi/zan", new PostRequest(tieId, 0, null, null),
                new TypeToken<BaseResultEntity<Integer>>() {
                }.getType(), 3, listener);
    }

    @Override
    public void goFocus(Context context, String userId, boolean flag) {
        // Answers the follow state now stored, as a boxed Boolean, which the presenter casts
        // with (Boolean).
        CommunityRequests.post(context, "api/community/user/focus", new FocusRequest(userId, flag),
                new TypeToken<BaseResultEntity<Boolean>>() {
                }.getType(), 4, listener);
    }

    /** {"tieziId", "pageNum", "content", "toUserId"}; unset members are left out. */
    static class PostRequest {
        private final String tieziId;
        private final Integer pageNum;
        private final String content;
        private final String toUserId;

        /**
         * pageNum is boxed so it can be null, and it is kept only when content and toUserId are
         * both null, as in list queries. For example, ("7", 3, null, null) keeps 3, while ("7", 0,
         * "hi", null) and ("7", 0, "hi", "u1") both set it to null.
         */
        PostRequest(String tieziId, int pageNum, String content, String toUserId) {
            this.tieziId = tieziId;
            this.pageNum = content == null && toUserId == null ? Integer.valueOf(pageNum) : null;
            this.content = content;
            this.toUserId = toUserId;
        }
    }

    /** {"focusUserId", "focus"}: follow (true) or stop following (false) the user. */
    static class FocusRequest {
        private final String focusUserId;
        private final Boolean focus;

        /**
         * focus is a Boolean rather than a boolean so a caller can leave it null. goFocus always
         * passes a boxed true or false, while the fans interactor passes null.
         */
        FocusRequest(String focusUserId, Boolean focus) {
            this.focusUserId = focusUserId;
            this.focus = focus;
        }
    }
}
