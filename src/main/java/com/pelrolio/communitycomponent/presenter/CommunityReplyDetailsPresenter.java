package com.pelrolio.communitycomponent.presenter;

import android.content.Context;

/**
 * Results come back through CommunityReplyDetailView, via onSuccessReply for replies and
 * onSuccessZan for likes.
 */
public interface CommunityReplyDetailsPresenter {

    /**
     * 发起回复事件
     *
     * @param tieId   帖子id
     * @param userId  用户id
     * @param content 内容
     */
    void sendReply(Context context, String tieId, String userId, String content);

    void sendUser(Context context, String tieId, String userId, String content);

    /**
     * 点赞事件
     *
     * @param tieId   帖子id
     * @param userId  点赞的用户Id
     */
    void goZan(Context context, String tieId, String userId);
}
