/*
 * Builds status screens for network failure, errors, empty data, loading and a countdown loading
 * state, and hands each one to an IVaryViewHelper to show over the host content. Every show method
 * inflates a fresh layout, fills its message from the caller or from string resources, and then
 * calls showLayout. restore asks the helper to bring back the original view. The helper is fixed
 * at construction, either by wrapping a View in VaryViewHelper or by injecting it directly.
 */
package com.pelrolio.library.loading;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.library.R;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.library.widgets.timer.CountDownButton;

public class VaryViewHelperController {

    private IVaryViewHelper helper;

    /**
     * Convenience path that wraps the given view in the default VaryViewHelper.
     */
    public VaryViewHelperController(View view) {
        this(new VaryViewHelper(view));
    }

    /**
     * Accepts any IVaryViewHelper, so callers can supply their own way of swapping views.
     */
    public VaryViewHelperController(IVaryViewHelper helper) {
        this.helper = helper;
    }

    /**
     * 网络不可用
     */
    public void showNetworkError(View.OnClickListener onClickListener) {

        // 根据viewId得到载入的view
        View layout = helper.inflate(R.layout.message);
        //设置提示信息
        TextView msgInfo = (TextView) layout.findViewById(R.id.message_info);
        msgInfo.setText(helper.getContext().getResources().getString(R.string.common_no_network_msg));
        //设置提示图标
        ImageView msgIcon = (ImageView) layout.findViewById(R.id.message_icon);
        msgIcon.setImageResource(R.drawable.common_no_wifi);

        //添加点击事件
        if (onClickListener != null)
            layout.setOnClickListener(onClickListener);
        // coverTitle is always true here, as in showError and showEmpty, while the loading methods
        // let the caller choose.
        helper.showLayout(layout, true);
    }

    /**
     * 错误
     *
     * @param errorMsg
     */
    public void showError(String errorMsg, View.OnClickListener onClickListener) {

        // 根据viewId得到载入的view
        View layout = helper.inflate(R.layout.message);
        //设置提示信息
        TextView msgInfo = (TextView) layout.findViewById(R.id.message_info);

        // A caller message is shown as written only when TLog logging is enabled; otherwise a
        // generic friendly message replaces it. A null or empty message falls back to the plain
        // error text.
        if (!CommonUtils.isEmpty(errorMsg)) {
            if (TLog.isLogEnable) {
                msgInfo.setText(errorMsg);
            } else {
                msgInfo.setText(helper.getContext().getResources().getString(R.string.common_error_friendly_msg));
            }

        } else {
            msgInfo.setText(helper.getContext().getResources().getString(R.string.common_error_msg));
        }

        //设置提示图标
        ImageView msgIcon = (ImageView) layout.findViewById(R.id.message_icon);
        // The error screen uses the same icon as the no-network screen.
        msgIcon.setImageResource(R.drawable.common_no_wifi);


        //添加点击事件
        if (onClickListener != null)
            layout.setOnClickListener(onClickListener);
        helper.showLayout(layout, true);
    }

    /**
     * 显示空
     *
     * @param emptyMsg
     */
    public void showEmpty(String emptyMsg, View.OnClickListener onClickListener) {

        // 根据viewId得到载入的view
        View layout = helper.inflate(R.layout.message);
        TextView msgInfo = (TextView) layout.findViewById(R.id.message_info);
        // Unlike showError, a non-empty caller message is always shown here, whatever the log
        // setting.
        if (!CommonUtils.isEmpty(emptyMsg)) {
            msgInfo.setText(emptyMsg);
        } else {
            msgInfo.setText(helper.getContext().getResources().getString(R.string.common_empty_msg));
        }
        ImageView msgIcon = (ImageView) layout.findViewById(R.id.message_icon);
        if (onClickListener != null)
            layout.setOnClickListener(onClickListener);
        helper.showLayout(layout, true);

    }

    /**
     * 显示加载
     */
    public void showLoading(String msg, boolean coverTitle) {

        // 根据viewId得到载入的view
        View layout = helper.inflate(R.layout.loading);
        // With no message, the loading layout keeps the text defined in its own resource.
        if (!CommonUtils.isEmpty(msg)) {
            TextView loadingMsg = (TextView) layout.findViewById(R.id.loading_msg);
            loadingMsg.setText(msg);
        }
        // coverTitle is passed to the helper unchanged.
        helper.showLayout(layout, coverTitle);

    }

    /**
     * 显示倒计时 loading
     * @param msg
     * @param coverTitle
     * @param countdown
     * @param onFinishListener
     */
    public void showCountdownLoading(String msg, boolean coverTitle, boolean countdown, CountDownButton.onFinishListener onFinishListener) {

        // 根据viewId得到载入的view
        View layout = helper.inflate(R.layout.loading_time);
        TextView loadingMsg = (TextView) layout.findViewById(R.id.loading_msg);
        CountDownButton countDownButton = (CountDownButton) layout.findViewById(R.id.cd_tv);
        // The countdown can start only when a message is given. An empty message always shows
        // plain text and attaches no finish listener.
        if (!CommonUtils.isEmpty(msg)) {
            loadingMsg.setText(msg);
            // Uses 0 as the default, so a missing out_time key gives the plain-message branch
            // instead of a timer.
            int out_time = SharePreferencesUtil.getPreferences("out_time", 0, helper.getContext());
            if (out_time > 0) {
                loadingMsg.setVisibility(View.GONE);
                countDownButton.setVisibility(View.VISIBLE);
                // out_time and the 1000 step are passed as read, and CountDownButton fills the %d
                // in the format.
                countDownButton.setCountDown(out_time, 1000, "老师判卷倒计时 %ds");
            }else {
                loadingMsg.setVisibility(View.VISIBLE);
                countDownButton.setVisibility(View.GONE);
            }
            // The finish listener is attached even when out_time is 0 and the button stays hidden.
            countDownButton.setOnFinishListener(onFinishListener);
        }else {
            // Makes the plain text visible and hides the timer, so the inflated layout's default
            // visibility does not matter.
            loadingMsg.setVisibility(View.VISIBLE);
            countDownButton.setVisibility(View.GONE);
        }
        helper.showLayout(layout, coverTitle);

    }
    /**
     * 恢复
     */
    public void restore() {
        // Hands control back to the helper to put the original content in place of whatever status
        // layout was shown.
        helper.restoreView();
    }
}
