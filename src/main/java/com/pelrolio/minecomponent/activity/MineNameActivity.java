/*
 * Lets the user change their nickname and save it to the server. initViewsAndEvents reads the
 * stored user info, fills the field with the current nickname, and sets up a TextWatcher. The
 * watcher keeps the submit button disabled and greyed while the text matches that stored name. A
 * click checks the trimmed text with MineRegexUtils and then posts it. On success the activity
 * writes the new name into the stored user info and closes. finish hides the keyboard first, and
 * onDestroy cancels any pending request by TAG_LOG.
 */
package com.pelrolio.minecomponent.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.pelrolio.minecomponent.widgets.MineRegexUtils;

/**
 * 修改昵称
 */
public class MineNameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The stored nickname, read once at start and never updated here; it is the baseline that
     * decides whether the button is enabled.
     */
    private String nickName;
    private UserInfoEntity infoEntity;
    /**
     * Null until the first submit and replaced on each one, so onDestroy can only cancel through
     * the latest client.
     */
    private HttpClient httpClient;
    private ClearEditText etName;
    private LinearLayout linearLayout;
    private Button bt;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_name;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * linearLayout is assigned in initUi, so this returns null if called before initViewsAndEvents
     * has run.
     */
    @Override
    protected View getLoadingTargetView() {
        return linearLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        // When no user info is stored, infoEntity is null and nickName stays null.
        infoEntity = SerializeUtils.getInfoEntity(this);
        if (infoEntity != null) {
            nickName = infoEntity.getNcName();
        }
        initUi();
    }

    private void initUi() {
        textViewTitle.setText("修改昵称");
        textViewTitle.setTextColor(Color.WHITE);
        etName = findViewById(R.id.mine_et_nickname);
        linearLayout = findViewById(R.id.linearLayout);
        bt = findViewById(R.id.mine_bt);
        // Prefills the field only with a non-empty stored name; otherwise the field keeps its
        // layout text.
        if (!TextUtils.isEmpty(nickName))
            etName.setText(nickName);
        //对比以前，未作改变时
        if (etName.getText().toString().trim().equals(nickName)) {
            // The initial check compares the trimmed text; with a null nickName equals is false,
            // so the button starts enabled.
            bt.setEnabled(false);
            bt.setBackground(getResources().getDrawable(R.drawable.mine_bg_name_bt_9));
        }
        bt.setOnClickListener(this);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This compares the untrimmed text, so "Tom " against a stored "Tom" enables the
                // button. When nickName is empty neither branch runs and the button keeps its
                // current state.
                if (!TextUtils.isEmpty(nickName)) {
                    if (nickName.equals(s.toString())) {
                        bt.setEnabled(false);
                        bt.setBackground(getResources().getDrawable(R.drawable.mine_bg_name_bt_9));
                    } else {
                        bt.setEnabled(true);
                        bt.setBackground(getResources().getDrawable(R.drawable.mine_bg_name_bt));
                    }
                }
            }
        });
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
        int id = v.getId();
        if (id == R.id.mine_bt) {
            final String name = etName.getText().toString().trim();
            // The trimmed name must pass isUsername; on failure a toast shows the nickname rules
            // and no request is sent.
            boolean nameExact = MineRegexUtils.isUsername(name);
            if (nameExact) {
                // Each callback path below calls hideLoading, so the overlay never outlives the
                // request.
                showLoading(getResources().getString(R.string.loading), false);
                submitNickname(name);
            } else {
                showToast(getResources().getString(R.string.mine_nickname_stipulation));
            }
        }
    }

    public void submitNickname(final String name) {
        // The request body is this entity serialized to JSON under the "data" param: the app-level
        // user id, type "0" and the new name.
        MineRequestInfoEntity entity = new MineRequestInfoEntity();
        entity.setId(AppApplication.getInstance().getUserId_2());
        entity.setType("0");
        entity.setNcName(name);
        httpClient = new HttpClient.Builder()
                .url("api/center/sysUserPower/MY_18")
                .tag(TAG_LOG)
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        // Responses are parsed as BaseResultEntity<String>, as declared by the TypeToken in the
        // builder.
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                hideLoading();
                if (result != null) {
                    // Success needs code "1" and non-null data; any other code shows the server
                    // message. A null result only hides the loading, and the screen stays open.
                    if ("1".equals(result.getCode()) && result.getData() != null) {
                        // The stored entity is read again, not taken from the field, and the new
                        // name is written back so the saved user info matches the server.
                        UserInfoEntity infoEntity = SerializeUtils.getInfoEntity(mContext);
                        if (infoEntity != null) {
                            infoEntity.setNcName(name);
                            SerializeUtils.setInfoEntity(mContext, infoEntity);
                        }
                        // This goes through the overridden finish, so the keyboard is hidden as
                        // well.
                        finish();
                    } else {
                        showToast(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(int error_code, String error_msg) {
                hideLoading();
                showToast(getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                showToast(getString(R.string.common_error_friendly_msg));
            }
        });
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This uses etName's window token, so it relies on initUi having assigned etName.
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);

    }

    @Override
    public void finish() {
        // The keyboard is hidden on every close path, including after a successful submit.
        hideKeyboard();
        super.finish();
    }


    @Override
    protected void onDestroy() {
        // Cancels requests tagged TAG_LOG, but only once a submit has created a client.
        if (null != httpClient)
            httpClient.cancel(TAG_LOG);
        super.onDestroy();
    }
}
