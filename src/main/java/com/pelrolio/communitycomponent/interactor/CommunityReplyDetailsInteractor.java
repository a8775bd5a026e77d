package com.pelrolio.communitycomponent.interactor;

import android.content.Context;

/**
 * Likes and replies on one comment, identified by commentCd.
 */
public interface CommunityReplyDetailsInteractor {

    void goZan(Context context, String commentCd, String flag);

    void sendReply(Context context, String commentCd, String contents, String receiver);
}
