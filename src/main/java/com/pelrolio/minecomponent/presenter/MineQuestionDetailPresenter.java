/*
 * Declares three consultation calls: load its detail list, append a question to it, and send a
 * favorite flag for an answer.
 */
package com.pelrolio.minecomponent.presenter;

import android.content.Context;

public interface MineQuestionDetailPresenter {
    void requestListData(Context context, String consultationId);

    void requestQuestion(Context context, String consultationId, String title, String resultId, String appendContent);

    void requestCollect(Context context, String userId, String consultationId, String resultId, String favorite, String flag);
}
