/*
 * Requests fan and friend lists by type, and a focus request for one user.
 */
package com.pelrolio.communitycomponent.interactor;

import android.content.Context;

public interface CommunityFansInteractor {
    void requestFansAndFriend(Context context, String type);

    void requestFocus(Context context, String userId);
}
