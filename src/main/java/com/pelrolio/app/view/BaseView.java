package com.pelrolio.app.view;

import com.pelrolio.library.widgets.timer.CountDownButton;

/**
 * Screen-state callbacks a presenter drives: error text, the no-network state, and a loading
 * overlay. The overlay is either plain or a countdown whose end goes to the given listener.
 */
public interface BaseView {
    /**
     * @param responseMessage --> error code
     * @desc error info get
     */
    void showError(String responseMessage);

    /**
     * @param errorMessage --> error string
     * @desc internal error occur
     */
    void showException(String errorMessage);

    /**
     * @desc network none state
     */
    void showNetError();

    /**
     * @desc show loading ui
     * @param tittle --> loading tittle
     * @param cancelable --> can be calceled only press the button back
     */
    void showLoading(String tittle, boolean cancelable);
    /**
     * @desc show countdown loading ui
     * @param tittle --> loading tittle
     * @param cancelable --> can be calceled only press the button back
     * @param canceledOnTouchOutside --> the dialog can be touched to cancel
     */
    void showCountdownLoading(String tittle, boolean cancelable, boolean canceledOnTouchOutside, CountDownButton.onFinishListener onFinishListener);

    /**
     * @desc hide loading ui
     */
    void hideLoading();
}
