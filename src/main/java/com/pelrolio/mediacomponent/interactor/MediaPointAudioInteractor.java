/*
 * Declares three tagged requests, each given a Context: audio by class id, a comment list by page,
 * and posting a comment.
 */
package com.pelrolio.mediacomponent.interactor;

import android.content.Context;

public interface MediaPointAudioInteractor {
    void requestAudio(Context context, String requestTag, String class_id);
    void requestCommentList(Context context, String requestTag, int page);
    void requestComment(Context context, String requestTag, String class_id, String flag_content, String flag_content_id);
}
