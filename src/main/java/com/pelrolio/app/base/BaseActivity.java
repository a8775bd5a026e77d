package com.pelrolio.app.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.R;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.loading.VaryViewHelperController;
import com.pelrolio.library.widgets.timer.CountDownButton;

/**
 * Base of the app's activities. Every content view is put under the shared title bar
 * (common_toolbar): a back button that closes the screen, the title (the activity's title), and
 * a left text, right texts and buttons that subclasses show when they need them. It also gives
 * the screen-state calls of the app's views (loading, error, no network) over the loading target,
 * a blocking loading dialog, the soft keyboard and the status bar colour.
 */
public abstract class BaseActivity extends BaseAppCompatActivity {

    protected Toolbar mToolbar;
    protected ImageButton leftBtn;
    protected TextView leftText;
    protected TextView textViewTitle;
    protected TextView rightText;
    protected ImageButton rightBtn;
    protected ImageButton rightBtn2;
    protected TextView tagNum;
    protected View rightTab;
    protected TextView rightTabMessage;

    private Dialog loadingDialog;

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = newRoot();
        getLayoutInflater().inflate(layoutResID, root, true);
        super.setContentView(root);
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = newRoot();
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    /**
     * A vertical layout holding the title bar, to which the content is added below it.
     */
    private LinearLayout newRoot() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        getLayoutInflater().inflate(R.layout.common_toolbar, root, true);
        mToolbar = root.findViewById(R.id.common_toolbar);
        leftBtn = root.findViewById(R.id.ib_leftbtn);
        leftText = root.findViewById(R.id.tv_toolbar_left);
        textViewTitle = root.findViewById(R.id.tv_toolbar);
        rightText = root.findViewById(R.id.ib_rightTxt);
        rightBtn = root.findViewById(R.id.ib_rightbtn);
        rightBtn2 = root.findViewById(R.id.ib_rightbtn2);
        tagNum = root.findViewById(R.id.tv_tag_num);
        rightTab = root.findViewById(R.id.ll_toolbar_right_tab);
        rightTabMessage = root.findViewById(R.id.tv_toolbar_right_tab);
        textViewTitle.setText(getTitle());
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return root;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (textViewTitle != null) {
            textViewTitle.setText(title);
        }
    }

    public AppApplication getBaseApplication() {
        return (AppApplication) getApplication();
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
            loadingDialog = new Dialog(this, com.pelrolio.library.R.style.DialogStyle);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideDialogLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideInputMethod() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showInputMethod() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Puts the status bar back to the primary colour.
     */
    protected void refreshStatusBar() {
        refreshStatusBar(R.color.colorPrimary);
    }

    protected void refreshStatusBar(int colorRes) {
        setSystemBarTintDrawable(getResources().getDrawable(colorRes));
    }

    /**
     * Dims the whole window behind a popup: below 1 while it is open, 1 after it closes.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        hideDialogLoading();
        super.onDestroy();
    }
}
