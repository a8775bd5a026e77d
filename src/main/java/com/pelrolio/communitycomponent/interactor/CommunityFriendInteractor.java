/*
 * Requests a user's info by id, and performs an action code on that user.
 */
package com.pelrolio.communitycomponent.interactor;

import android.content.Context;

public interface CommunityFriendInteractor {
    void acquireInfo(Context context,String userId);

    void acquireAction(Context context,String userId,int action);
}
