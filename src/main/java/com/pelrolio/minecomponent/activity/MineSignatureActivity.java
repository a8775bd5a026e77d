/*
 * Lets the user edit a personal signature stored as the introduction in the saved user info. On
 * setup, the stored info is read once and the editor is prefilled when the introduction is
 * non-empty. The button posts the trimmed text with the user id as JSON under "data". On a code of
 * "1" with non-null data, the stored info is updated and the screen closes; otherwise the server
 * message is shown. finish is overridden to hide the soft keyboard first, and onDestroy cancels
 * the pending request by tag.
 */
package com.pelrolio.minecomponent.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.ClearEditText;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineRequestInfoEntity;

/**
 * 修改签名
 */
public class MineSignatureActivity extends BaseActivity implements View.OnClickListener {
    private ClearEditText editText;
    private Button bt;
    /**
     * Snapshot read once in initViewsAndEvents and used only for prefilling; onSuccess reads the
     * stored info again instead of reusing this.
     */
    private UserInfoEntity infoEntity;
    private String info;
    private HttpClient httpClient;
    private LinearLayout linearLayout;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_signature;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
    /**
     * Returns linearLayout, which is null until initUi runs.
     */
    @Override
    protected View getLoadingTargetView() {
        return linearLayout;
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
    protected void initViewsAndEvents() {
        // Loaded before initUi because initUi reads it; it may be null, which initUi checks.
        infoEntity = SerializeUtils.getInfoEntity(this);
        initUi();
    }

    private void initUi() {
        textViewTitle.setText("修改个人签名");
        textViewTitle.setTextColor(Color.WHITE);
        editText = (ClearEditText) findViewById(R.id.mine_et_signature);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        bt = (Button) findViewById(R.id.mine_bt);
        bt.setOnClickListener(this);
        // The button is enabled with a fixed background whatever the field holds, so the
        // empty-text check happens only in onClick.
        bt.setEnabled(true);
        bt.setBackground(getResources().getDrawable(R.drawable.mine_bg_name_bt));
        if (infoEntity != null) {
            info = infoEntity.getIntroduction();
            // A null or empty introduction leaves the editor with its layout default.
            if (!TextUtils.isEmpty(info)) {
                editText.setText(info);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_bt) {
            // Whitespace-only input trims to empty and gets the toast instead of a request.
            final String trim = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                showLoading("", false);
                submit(trim);
            } else {
                showToast("你还没有输入签名呢");
            }
        }
    }

    private void submit(final String trim) {
        MineRequestInfoEntity entity = new MineRequestInfoEntity();
        // The request carries a fixed type "0", the user id as id and the text as introduction,
        // serialized to JSON under "data".
        entity.setType("0");
        entity.setId(AppApplication.getInstance().getUserId_2());
        entity.setIntroduction(trim);
        httpClient = new HttpClient.Builder()
                .url("api/center/sysUserPower/MY_18")
                .tag(TAG_LOG)
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<String>>() {


            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                hideLoading();
                // A null result only hides the loader; no message and no close.
                if (result != null) {
                    // Success here requires the code to be exactly "1" and the data to be
                    // non-null. The stored user info, when present, is then reread, updated with the
                    // new text and saved back before the screen closes.
                    if ("1".equals(result.getCode()) && result.getData() != null) {
                        UserInfoEntity infoEntity = SerializeUtils.getInfoEntity(mContext);
                        if (infoEntity != null) {
                            infoEntity.setIntroduction(trim);
                            SerializeUtils.setInfoEntity(mContext, infoEntity);
                        }
                        finish();
                    } else {
                        // Any other code, or a null data, keeps the screen open and shows the
                        // server's own message.
                        showToast(result.getMessage());
                    }
                }
            }

            // Error and failure both hide the loader and show the same friendly message, leaving
            // the text in place for another try.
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

    /**
     * 收起键盘
     */
    public void hideKeyboard() {
        // Uses editText's window token, so it needs initUi to have assigned editText; finish calls
        // it on every close.
        InputMethodManager imm = (InputMethodManager) mContext.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void finish() {
        // The keyboard is hidden before super.finish, while the editor still holds its window
        // token.
        hideKeyboard();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // httpClient is null if no send happened, so the cancel is guarded.
        if (httpClient != null) {
            httpClient.cancel(TAG_LOG);
        }
        super.onDestroy();
    }
}
