package com.pelrolio.communitycomponent.interactor;

import android.content.Context;

/**
 * Post detail calls: paged comments for a post, likes, follow toggle, replying to a comment,
 * commenting on a post.
 */
public interface CommunityPostDetailsInteractor {
    void requestListDetails(Context context, int page, String postId);

    void goZan(Context context,String id,String flag);

    void goFocus(Context context,String userId,boolean focus);

    void sendReply(Context context, String tieId, String userId, String content);

    void sendComment(Context context, String tieId, String content);

}
