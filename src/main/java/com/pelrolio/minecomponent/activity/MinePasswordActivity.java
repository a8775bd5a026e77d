/*
 * Lets the user change their password: the submit button checks the three fields, hashes the old
 * and new passwords to MD5 hex and posts them as JSON to the password update endpoint. A loading
 * view covers the screen from submit until one of the three callbacks hides it. Success closes the
 * screen, and every other outcome shows a message. The request is tagged with TAG_LOG so onDestroy
 * can cancel it, and finish hides the keyboard for each field before closing.
 */
package com.pelrolio.minecomponent.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineRequestPasswordEntity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MinePasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText etOld;
    private EditText etNew;
    private EditText etAgain;
    private LinearLayout linearLayout;

    //显示隐藏按钮默认状态
    private boolean isShowOld = false;
    private boolean isShowNew = false;
    private boolean isShowAgain = false;
    /**
     * Kept so onDestroy can cancel the latest request; it stays null until the first submit.
     */
    private HttpClient httpClient;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_password;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return linearLayout;
    }

    //入口方法
    @Override
    protected void initViewsAndEvents() {
        initUi();
    }

    private void initUi() {
        textViewTitle.setText("修改密码");
        textViewTitle.setTextColor(Color.WHITE);
        etOld = (EditText) findViewById(R.id.mine_et_old_password);
        etNew = (EditText) findViewById(R.id.mine_et_new_password);
        etAgain = (EditText) findViewById(R.id.mine_et_again_password);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        Button bt = (Button) findViewById(R.id.mine_bt);
        bt.setOnClickListener(this);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.mine_bt) {//提交按钮
            // Inputs are trimmed, so leading or trailing spaces are neither checked nor hashed: "
            // abc123 " is handled as "abc123".
            String oldPassword = etOld.getText().toString().trim();
            String newPassword = etNew.getText().toString().trim();
            String again = etAgain.getText().toString().trim();
            // Checks run in order and stop at the first failure: empty fields, then new equal to
            // old, then a mismatch, then length. Example: if the new password and its repeat are
            // both "12345", differ from the old one and match each other, only the length check
            // fails, and the too-short message shows.
            if (oldPassword.equals("")) {
                showToast("请输入原密码");
            } else if (newPassword.equals("")) {
                showToast("请输入新密码");
            } else if (again.equals("")) {
                showToast("请再次输入新密码");
            } else if (newPassword.equals(oldPassword)) {
                showToast("新密码不能与旧密码相同");
            } else if (!newPassword.equals(again)) {
                showToast("两次输入的密码不一致");
            } else if (newPassword.length() < 6 || again.length() < 6) {
                showToast("密码不能少于6位");
            } else {
                showLoading("",false);
                // Both passwords are handed to submit only as their digests.
                submit(digest(oldPassword), digest(newPassword));
            }
        }
    }

    private void submit(String oldPassword, String newPassword) {
        MineRequestPasswordEntity entity = new MineRequestPasswordEntity();
        entity.setPassword(oldPassword);
        entity.setNewPassword(newPassword);
        // The entity is turned into JSON and sent as the single "data" parameter; the TypeToken
        // tells the client to parse the reply into BaseResultEntity<String>.
        httpClient = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/sys/user/update/pwd")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3,
                        new TypeToken<BaseResultEntity<String>>() {
                        }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<String>>() {

            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                hideLoading();
                // Success needs the string code "1" and a non-null data field. Any other reply
                // shows the server's message, or the generic error text when the reply itself is
                // null.
                if (result != null && "1".equals(result.getCode()) && result.getData() != null) {
                    Toast.makeText(mContext, "密码修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    showToast(result != null ? result.getMessage() : getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                showToast(getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                showToast(getString(R.string.common_error_friendly_msg));
            }
        });
    }

    @Override
    public void finish() {
        //返回时隐藏输入法
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard may belong to any of the three fields, so each window token is passed. This
        // runs both when going back and after a successful change, since both paths go through
        // finish.
        imm.hideSoftInputFromWindow(etOld.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etNew.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etAgain.getWindowToken(), 0);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag stops a late response from running its callbacks against a destroyed
        // activity.
        if (httpClient != null) {
            httpClient.cancel(TAG_LOG);
        }
        super.onDestroy();
    }

    /**
     * Returns the MD5 of the string's bytes, in the platform default charset, as 32 lowercase hex
     * characters. Each byte is masked with 0xFF so a negative byte becomes 128 to 255 instead of a
     * sign-extended int, and one-digit values get a leading zero: byte -1 gives "ff" and byte 10
     * gives "0a". Every Java platform must provide MD5, so the checked exception is only rethrown
     * unchecked.
     */
    public String digest(String number) {
        try {
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            byte[] result = digest.digest(number.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    sb.append("0" + hex);
                } else {
                    sb.append(hex);
                }
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
