/*
 * Requests messages by flag, and sends reply content to a user under an id.
 */
package com.pelrolio.communitycomponent.interactor;

import android.content.Context;

public interface CommunityMessageInteractor {
    void requestMessage(Context context, int flag);

    void requestReply(Context context, String replyId, String userId, String content);
}
