package com.pelrolio.communitycomponent.presenter;

import android.content.Context;

/**
 * Results reach the view, not a return value. The implementation routes them by event tag to
 * getListComment, onSuccessComment, onSuccessZan, onSuccessFocus or onSuccessReply.
 */
public interface CommunityPostDetailsPresenter {

    /**
     * 列表和详情
     */
    void requestListDetails(Context context, int page,String id);

    /**
     * 发起评论事件
     *
     * @param tieId   帖子id
     * @param content 内容
     */
    void sendComment(Context context, String tieId, String content);

    /**
     * 发起回复事件
     *
     * @param tieId   帖子id
     * @param userId  用户id
     * @param content 内容
     */
    void sendReply(Context context,String tieId, String userId, String content);

    /**
     * 点赞事件
     *
     * @param tieId   帖子id
     * @param userId  点赞的用户Id
     */
    void goZan(Context context, String tieId, String userId);

    /**
     * @param userId  被点击的用户Id
     * @param focus   是否关注
     */
    void goFocus(Context context, String userId, boolean focus);


}
