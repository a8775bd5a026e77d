package com.pelrolio.communitycomponent.presenter;

import android.content.Context;

/**
 * CommunityFriendPresenterImpl forwards both calls unchanged to CommunityFriendInteractorImpl.
 */
public interface CommunityFriendPresenter {

    /**
     * 请求动态内容
     *
     * @param id      对方用户id
     */
    void acquireAction(Context context, String id, int page);

    /**
     * 请求用户信息
     *
     * @param id      对方用户id
     */
    void acquireInfo(Context context, String id);
}
