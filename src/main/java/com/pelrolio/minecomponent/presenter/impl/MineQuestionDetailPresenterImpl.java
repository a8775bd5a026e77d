/*
 * Drives a consultation detail screen: loading its list, appending a question, and sending a
 * favorite flag, all through one interactor. Every result arrives in onSuccess as an untyped
 * payload, and an integer tag alone tells which operation finished. Loading is hidden on every
 * callback, though this presenter never shows it.
 */
package com.pelrolio.minecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.entity.MineQuestionDetailEntity;
import com.pelrolio.minecomponent.interactor.MineQuestionDetailInteractor;
import com.pelrolio.minecomponent.interactor.impl.MineQuestionDetailInteractorImpl;
import com.pelrolio.minecomponent.presenter.MineQuestionDetailPresenter;
import com.pelrolio.minecomponent.view.MineQuestionDetailView;

public class MineQuestionDetailPresenterImpl implements MineQuestionDetailPresenter, BaseMultiLoadedListener {
    Context context;
    MineQuestionDetailView view;
    private final MineQuestionDetailInteractor interactor;

    public MineQuestionDetailPresenterImpl(Context context, MineQuestionDetailView view) {

        this.context = context;
        this.view = view;
        // The view is not given to the interactor; the presenter hears back only through this
        // listener.
        interactor = new MineQuestionDetailInteractorImpl(context, this);
    }

    @Override
    public void requestListData(Context context, String consultationId) {
        interactor.requestListData(context, consultationId);
    }

    @Override
    public void requestQuestion(Context context, String userId, String consultationId, String title, String appendContent) {
        // The five strings are forwarded in the order received.
        interactor.requestQuestion(context, userId, consultationId, title, appendContent);

    }

    @Override
    public void requestCollect(Context context, String userId, String consultationId, String resultId, String favorite, String flag) {
        interactor.requestCollect(context, userId, consultationId, resultId, favorite, flag);

    }

    @Override
    public void onSuccess(int tag, Object obj) {
        view.hideLoading();
        // Tags 0 to 2 report question outcomes with an empty message; tags 3 and 4 call
        // onSuccessCollect with true and false; tags 5 and 6 call onSuccessEvaluate with true and
        // false.
        if (tag == 0) {
            view.onSuccessUpdateQuestion(""); //修改问题
        } else if (tag == 1) {
            view.onSuccessQuestion("");
        } else if (tag == 2) {
            view.onSuccessCancleQuestion("");
        } else if (tag == 3) {
            view.onSuccessCollect(true);
        } else if (tag == 4) {
            view.onSuccessCollect(false);
        } else if (tag == 5) {
            view.onSuccessEvaluate(true);
        } else if (tag == 6) {
            view.onSuccessEvaluate(false);
        } else if (tag == 7) {
            // Only tag 7 uses the payload, cast to MineQuestionDetailEntity; tags outside 0 to 7
            // fall through with loading already hidden.
            view.getListData((MineQuestionDetailEntity) obj);
        }
    }

    @Override
    public void onError(String msg) {
        view.hideLoading();
        view.showError(msg);
    }

    @Override
    public void onException(String msg) {
        view.hideLoading();
        // Exceptions go to showException, while errors go to showError.
        view.showException(msg);
    }
}
