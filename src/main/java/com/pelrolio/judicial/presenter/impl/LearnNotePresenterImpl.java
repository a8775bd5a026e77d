/*
 * Backs a study-notes screen. loadData fetches all notes behind a loading indicator, while
 * loadPdfUrl sends the given request entity to the interactor to obtain a PDF address without
 * showing one. Both answers come back through the same untyped listener and are split by the
 * number passed to onSuccess.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.LearnNoteEntityAll;
import com.pelrolio.judicial.entity.RequestOutNoteEntity;
import com.pelrolio.judicial.interactor.LearnNoteInteractor;
import com.pelrolio.judicial.interactor.impl.LearnNoteInteractorImpl;
import com.pelrolio.judicial.presenter.LearnNotePresenter;
import com.pelrolio.judicial.view.LearnNoteView;

/**
 * 学习笔记的数据的获取
 */

public class LearnNotePresenterImpl implements LearnNotePresenter, BaseMultiLoadedListener {
    private LearnNoteInteractor learnNoteInteractor;
    private LearnNoteView learnNoteView;
    private Context mContext;

    public LearnNotePresenterImpl(Context mContext, LearnNoteView learnNoteView) {
        this.mContext = mContext;
        this.learnNoteView = learnNoteView;
        learnNoteInteractor = new LearnNoteInteractorImpl(mContext, this);
    }

    @Override
    public void loadData(String requestTag) {
        learnNoteView.showLoading("", true);
        learnNoteInteractor.loadData(requestTag);
    }

    @Override
    public void loadPdfUrl(String requestTag, RequestOutNoteEntity entity) {
        learnNoteInteractor.loadPdfUrl(requestTag, entity);
    }

    @Override
    public void onSuccess(int addOrDel, Object data) {
        // Called on every success before dispatch, so the PDF result also calls hideLoading,
        // although loadPdfUrl never showed the indicator.
        learnNoteView.hideLoading();
        // 0 yields a LearnNoteEntityAll and 1 a String address; for other numbers only the
        // indicator is hidden.
        if (addOrDel == 0) {
            learnNoteView.getData((LearnNoteEntityAll) data);
        } else if (addOrDel == 1) {
            learnNoteView.getPdfUrl((String) data);
        }
    }

    @Override
    public void onError(String msg) {
        learnNoteView.hideLoading();
        learnNoteView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        learnNoteView.hideLoading();
        learnNoteView.showError(msg);
    }
}
