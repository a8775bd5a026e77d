/*
 * Declares two invitation list requests, a home variant and a general one, each taking a tag and a
 * page number.
 */
package com.pelrolio.communitycomponent.presenter;

import android.content.Context;

public interface CommunityInvitationPresenter {

    /**
     * 首页发帖所用
     */
    void requestInvitationHome(Context context, String tag, int page);

    /**
     * 发帖所用
     */
    void requestInvitation(Context context, String tag, int page);

}
