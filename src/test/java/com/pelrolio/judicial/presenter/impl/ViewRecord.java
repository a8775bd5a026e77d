package com.pelrolio.judicial.presenter.impl;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.library.widgets.timer.CountDownButton;

/**
 * What a presenter hands the screen-state calls of its view: the error shown and whether loading
 * is still shown. The presenter tests' views extend it.
 */
abstract class ViewRecord implements BaseView {
    String error;
    boolean loading;

    @Override
    public void showError(String responseMessage) {
        error = responseMessage;
    }

    @Override
    public void showException(String errorMessage) {
        error = errorMessage;
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showLoading(String tittle, boolean cancelable) {
        loading = true;
    }

    @Override
    public void showCountdownLoading(String tittle, boolean cancelable, boolean canceledOnTouchOutside,
                                     CountDownButton.onFinishListener onFinishListener) {
    }

    @Override
    public void hideLoading() {
        loading = false;
    }
}
