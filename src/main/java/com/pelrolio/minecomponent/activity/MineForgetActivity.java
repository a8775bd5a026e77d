/*
 * Password form that reads old, new and confirmation fields, checks them in a fixed order and
 * passes the old and new values to submit only when every check passes. Each tap shows at most one
 * toast, for the first failed check.
 */
package com.pelrolio.minecomponent.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.minecomponent.R;

/**
 * 描述：忘记密码
 */

public class MineForgetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Root layout of the form, used as the loading overlay target; initUi assigns it.
     */
    private LinearLayout linearLayout;
    private EditText etOldPassword;//旧密码
    private EditText etNewPassword;//新密码
    private EditText againPassword;//确认密码

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_forget;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return linearLayout;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        textViewTitle.setText("修改密码");
        textViewTitle.setTextColor(Color.WHITE);
        initUi();
    }

    private void initUi() {
        linearLayout = (LinearLayout) findViewById(R.id.activity_personal_password);
        etOldPassword = (EditText) findViewById(R.id.et_old_password);
        etNewPassword = (EditText) findViewById(R.id.et_new_password);
        againPassword = (EditText) findViewById(R.id.et_again_password);
        Button btPassword = (Button) findViewById(R.id.bt_password);
        btPassword.setOnClickListener(this);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_password) {
            String oldPassword = etOldPassword.getText().toString().trim();
            String newPassword = etNewPassword.getText().toString().trim();
            String again = againPassword.getText().toString().trim();
            // Values are trimmed first, so a field holding only spaces counts as empty.
            if (oldPassword.equals("")) {
                showToast("密码不能为空");
            } else if (newPassword.equals("")) {
                showToast("密码不能为空");
            } else if (again.equals("")) {
                showToast("密码不能为空");
            } else if (!newPassword.equals(again)) {
                showToast("两次输入的密码不一致");
            } else if (newPassword.length()<6 || again.length()<6){
                showToast("密码不能少于6位");
            }else{
                submit(oldPassword, newPassword);
            }
        }
    }

    private void submit(String oldPassword, String newPassword) {
        showToast(oldPassword + "--" + newPassword);
    }
}
