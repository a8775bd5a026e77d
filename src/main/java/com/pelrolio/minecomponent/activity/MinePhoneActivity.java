/*
 * Lets the user bind a phone number, or replace an already bound one, with SMS codes requested
 * from the server. The main button's label holds the flow's state. With no "bind_phone" extra it
 * reads 绑定 and submits one bind request. Otherwise it starts at 下一步, which checks a code sent to
 * the old number, then turns into 确定修改, which binds a new number. Both click targets read that
 * label to choose the endpoint and the code type. A shared 60-second timer locks the code button
 * after each successful code request and is cancelled on destroy.
 */
package com.pelrolio.minecomponent.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.base.PhoneRegular;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineRequestBindEntity;

/**
 * 绑定手机界面
 */

public class MinePhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone, etCode;
    private TextView tvCode;
    private Button bt;
    private RelativeLayout rlCode;
    private LinearLayout linearLayout;
    /**
     * Number supplied by the caller. Null or empty selects first-time binding; anything else
     * selects the change-number flow. It is never reassigned, so code requests for the new number
     * still take the non-empty branch in onClick.
     */
    private String bindPhone;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            bindPhone = extras.getString("bind_phone");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_phone;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Returns the container found in initUi, so it is null until initViewsAndEvents has run.
        return linearLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Must run before the branches below, which write to bt, etPhone and the title.
        initUi();
        if (TextUtils.isEmpty(bindPhone)) {
            bt.setText("绑定");
            textViewTitle.setText("绑定手机");
        } else {
            bt.setText("下一步");
            etPhone.setText(bindPhone);
            // Locks the prefilled old number so the first code is requested for the number the
            // caller supplied.
            etPhone.setFocusable(false);
            etPhone.setFocusableInTouchMode(false);
            textViewTitle.setText("验证当前账号");
        }
    }

    private void initUi() {
        textViewTitle.setTextColor(Color.WHITE);
        etPhone = (EditText) findViewById(R.id.mine_et_phone);
        etCode = (EditText) findViewById(R.id.mine_et_code);
        tvCode = (TextView) findViewById(R.id.tv_code);
        rlCode = (RelativeLayout) findViewById(R.id.rl_code);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        bt = (Button) findViewById(R.id.mine_bt);
        bt.setOnClickListener(this);
        rlCode.setOnClickListener(this);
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
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            // The format check comes first and the empty-code check second. Only when both pass is
            // a loading indicator shown and a request sent.
            boolean b = PhoneRegular.isMobileExact(phone, mContext);
            if (!b) {
                showToast("手机号格式不正确");
            } else if (TextUtils.isEmpty(code)) {
                showToast("验证码不能为空");
            } else {
                // The label picks the request. After a successful old-number check it reads 确定修改,
                // so the same click now binds the new number. newPhone and newCode re-read the
                // same fields as phone and code.
                String trim = bt.getText().toString();
                String newPhone = etPhone.getText().toString().trim();
                String newCode = etCode.getText().toString().trim();

                //绑定
                showLoading("", false);
                if (trim.equals("绑定")) {
                    bindPhone(phone, code);
                } else if (trim.equals("下一步")) {//验证旧手机
                    // Only the code is sent here; the old number is not part of the request.
                    checkPhone(newCode);
                } else if (trim.equals("确定修改")) {//绑定新手机
                    textViewTitle.setText("验证当前账号");
                    bindNewPhone(newPhone, newCode);
                }
            }
        } else if (id == R.id.rl_code) {
            String phone = etPhone.getText().toString().trim();
            boolean b = PhoneRegular.isMobileExact(phone, mContext);
            if (!b) {
                showToast("手机号格式不正确");
            } else {
                //获取验证码
                showLoading("", false);
                // Selects the code type passed to getCode: 1 for first-time binding, 2 for the old
                // number in step one, 3 for the new number in step two.
                if (TextUtils.isEmpty(bindPhone)) {
                    getCode(phone, 1);
                } else {
                    String trim = bt.getText().toString();
                    if (trim.equals("下一步")) {
                        getCode(phone, 2);
                    } else if (trim.equals("确定修改")) {
                        getCode(phone, 3);
                    }
                }
            }
        }
    }

    /**
     * Posts the new number and its code as JSON under the "data" parameter. A response with code
     * "1" and non-null data counts as success: the saved user info takes the new number and the
     * screen closes. Any other non-null response shows its message.
     */
    private void bindNewPhone(final String newPhone, String newCode) {
        MineRequestBindEntity entity = new MineRequestBindEntity();
        entity.setCode(newCode);
        entity.setMobile(newPhone);
        HttpClient client = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/sys/user/upd/bind/phone")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> entity) {
                hideLoading();
                if (entity != null) {
                    if (entity != null && "1".equals(entity.getCode()) && entity.getData() != null) {
                        Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                        UserInfoEntity info = SerializeUtils.getInfoEntity(mContext);
                        if (info != null) {
                            // Writes the number into the stored user info under setUserNmae, so
                            // the saved profile matches the new binding.
                            info.setUserNmae(newPhone);
                            SerializeUtils.setInfoEntity(mContext, info);
                        }
                        finish();
                    } else {
                        showToast(entity.getMessage());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Only the loading indicator is handled here; anything else is left to the
                // listener's own onError.
                super.onError(code, msg);
                hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                hideLoading();
            }
        });
    }

    /**
     * Sends only the code for the old number. On success it resets the form for step two: both
     * fields are cleared, the phone field is unlocked and focused, the code button is re-enabled
     * and the label becomes 确定修改. The new number can then get a fresh code at once.
     */
    private void checkPhone(String newCode) {
        MineRequestBindEntity entity = new MineRequestBindEntity();
        entity.setCode(newCode);
        HttpClient client = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/sys/user/check/old/phone")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> entity) {
                hideLoading();
                if (entity != null && "1".equals(entity.getCode()) && entity.getData() != null) {
                    etPhone.setText("");
                    etCode.setText("");
                    etPhone.setFocusableInTouchMode(true);
                    etPhone.setFocusable(true);
                    etPhone.requestFocus();
                    rlCode.setEnabled(true);
                    tvCode.setText("获取验证码");
                    bt.setText("确定修改");
                    textViewTitle.setText("修改手机号");
                    // CountDownTimer.cancel does not call onFinish, which is why the lines above
                    // restore the code button and its text by hand.
                    timer.cancel();
                } else if (entity != null) {
                    showToast(entity.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoading();
                // Unlike the other requests, this error path also shows the message as a long
                // toast.
                Toast.makeText(MinePhoneActivity.this, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                hideLoading();
            }
        });
    }

    /**
     * Maps type 1 to BIND and 2 to OLDBIND; every other value becomes NEWBIND. The phone number
     * and this type go out as JSON under "data".
     */
    private void getCode(String phone, int type) {
        MineRequestBindEntity entity = new MineRequestBindEntity();
        entity.setMobile(phone);
        if (type == 1) {
            entity.setType("BIND");
        } else if (type == 2) {
            entity.setType("OLDBIND");
        } else {
            entity.setType("NEWBIND");
        }
        HttpClient client = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/sys/get/phone/code")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> entity) {
                hideLoading();
                if (entity != null && "1".equals(entity.getCode()) && entity.getData() != null) {
                    // The countdown starts and the button is locked only after a successful reply,
                    // so a failed request can be retried right away.
                    timer.start();
                    rlCode.setEnabled(false);
                    showToast("发送成功");
                } else if (entity != null) {
                    showToast(entity.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                hideLoading();
            }
        });
    }

    /**
     * First-time binding. On a successful reply (code "1", non-null data) the number is saved as
     * the stored user name and the screen closes; otherwise the server's message is shown.
     */
    private void bindPhone(final String phone, String code) {
        MineRequestBindEntity entity = new MineRequestBindEntity();
        entity.setMobile(phone);
        entity.setCode(code);
        HttpClient client = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/sys/user/bind/phone")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> entity) {
                hideLoading();
                if (entity != null && "1".equals(entity.getCode()) && entity.getData() != null) {
                    Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                    UserInfoEntity info = SerializeUtils.getInfoEntity(mContext);
                    if (info != null) {
                        info.setUserNmae(phone);
                        SerializeUtils.setInfoEntity(mContext, info);
                    }
                    finish();
                } else if (entity != null) {
                    showToast(entity.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                hideLoading();
            }
        });
    }

    /**
     * Counts down 60000 ms in 1000 ms steps. onTick shows whole seconds by integer division, so
     * 45500 ms left shows "45秒". The views are read when each tick runs, not when the field is
     * built.
     */
    CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // The natural end of the countdown unlocks the code button and restores its text.
            rlCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelled before super so no later tick touches views of a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }
}
