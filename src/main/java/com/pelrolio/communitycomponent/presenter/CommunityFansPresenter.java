package com.pelrolio.communitycomponent.presenter;

import android.content.Context;

/**
 * Implemented by CommunityFansPresenterImpl, which forwards each call unchanged to
 * CommunityFansInteractorImpl.
 */
public interface CommunityFansPresenter {

    /**
     * 请求列表内容
     *
     * @param type  1 关注, 2 粉丝, 3 好友
     */
    void requestFansAndFriend(Context context, String type);

    /**
     * 请求关注
     *
     * @param userId  用户id
     */
    void requestFocus(Context context, String userId);
}
