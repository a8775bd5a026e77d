package com.pelrolio.minecomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.minecomponent.entity.MineQuestionDetailEntity;

/**
 * A question's thread: receives the thread and the outcome of each action on it.
 */
public interface MineQuestionDetailView extends BaseView {
    void getListData(MineQuestionDetailEntity entity);

    void onSuccessQuestion(String msg);

    void onSuccessCancleQuestion(String msg);

    void onSuccessUpdateQuestion(String msg);

    void onSuccessCollect(boolean flag);

    void onSuccessEvaluate(boolean state);
}
