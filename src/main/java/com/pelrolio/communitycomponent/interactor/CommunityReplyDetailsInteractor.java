package com.pelrolio.communitycomponent.interactor;

import android.content.Context;

/**
 * Likes on one comment, identified by commentCd, and replies to its writer (userId) under the
 * post (tieId).
 */
public interface CommunityReplyDetailsInteractor {

    void goZan(Context context, String commentCd, String flag);

    void sendReply(Context context, String tieId, String userId, String content);
}
