package com.pelrolio.app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;

import com.pelrolio.app.R;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.loading.VaryViewHelperController;
import com.pelrolio.library.widgets.timer.CountDownButton;

/**
 * Base of the app's fragments: the screen-state calls of the app's views (loading, error, no
 * network) over the loading target, a blocking loading dialog and the soft keyboard.
 */
public abstract class BaseFragment extends BaseLazyFragment {

    private Dialog loadingDialog;

    private long lastShakeTime = -1000;

    /**
     * The manager of the fragments nested in this one (pages of an inner pager).
     */
    public FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }

    public void showError(String msg) {
        toggleShowError(true, msg, null);
    }

    public void showException(String msg) {
        toggleShowError(true, msg, null);
    }

    public void showNetError() {
        toggleNetworkError(true, null);
    }

    /**
     * Shows the loading view over the loading target; coverTitle as in the loading view.
     */
    public void showLoading(String msg, boolean coverTitle) {
        toggleShowLoading(true, msg, coverTitle);
    }

    public void showCountdownLoading(String msg, boolean coverTitle, boolean countdown,
                                     CountDownButton.onFinishListener onFinishListener) {
        VaryViewHelperController controller = varyViewHelperController();
        if (controller != null) {
            controller.showCountdownLoading(msg, coverTitle, countdown, onFinishListener);
        }
    }

    public void hideLoading() {
        toggleRestore();
    }

    /**
     * A modal loading dialog over the whole screen.
     */
    public void showDialogLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(mContext, com.pelrolio.library.R.style.DialogStyle);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
        }
        if (isAdded()) {
            loadingDialog.show();
        }
    }

    public void hideDialogLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The loading dialog while a CC live room is being entered.
     */
    public void showCCLoading() {
        showDialogLoading();
    }

    public void hideCCLoading() {
        hideDialogLoading();
    }

    public void hideInputMethod() {
        View focus = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Guards against double taps: true, unless it already returned true less than a second ago.
     */
    protected boolean isFastDoubleShake() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastShakeTime < 1000) {
            return false;
        }
        lastShakeTime = now;
        return true;
    }

    @Override
    public void onDestroyView() {
        hideDialogLoading();
        super.onDestroyView();
    }
}
