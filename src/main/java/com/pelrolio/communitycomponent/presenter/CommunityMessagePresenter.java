package com.pelrolio.communitycomponent.presenter;

import android.content.Context;

/**
 * Results come back through the view, via getListMessage for messages or onSuccessReply for
 * replies.
 */
public interface CommunityMessagePresenter {

    /**
     * 请求消息内容
     */
    void requestMessage(Context context, int page);

    /**
     * 发表回复
     *
     * @param tieziId 帖子ID
     * @param userId  用户ID
     * @param content 内容
     */
    void requestReply(Context context, String tieziId, String userId, String content);
}
