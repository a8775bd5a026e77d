/*
 * Presenter contract for on-demand audio: posting a comment, loading the comment list, and
 * requesting audio data with JSON parameters.
 */
package com.pelrolio.mediacomponent.presenter;

import android.content.Context;

/**
 * 点播的Presenter
 */
public interface MediaPointAudioPresenter {
    void requestComment(Context context, String requestTag, String MediaId, String detail, String replyId);

    void requestCommentList(Context context, boolean is0, String jsonParams, int requestMediaCommentRefresh);

    void requestAudio(Context context, String requestCatalogue, String jsonParams);
}
