/*
 * Declares three context-taking requests: a list load by imid, a collect call with login name, lid
 * and type, and a question call by questionId and type.
 */
package com.pelrolio.minecomponent.interactor;

import android.content.Context;

public interface MineQuestionDetailInteractor {
    void requestListData(Context context, String imid);

    void requestCollect(Context context, String requestTag, String imid, String loginName, String lid, String type);

    void requestQuestion(Context context, String requestTag, String imid, String questionId, String type);
}
