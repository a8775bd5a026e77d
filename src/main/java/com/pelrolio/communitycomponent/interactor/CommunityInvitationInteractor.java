/*
 * Two invitation requests, each taking a type string and a start value.
 */
package com.pelrolio.communitycomponent.interactor;

import android.content.Context;

public interface CommunityInvitationInteractor {
    void requestInvitation(Context context, String type, int start);

    void requestInvitationHome(Context context, String type, int start);

}
