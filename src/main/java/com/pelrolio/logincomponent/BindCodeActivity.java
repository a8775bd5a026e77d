/*
 * A screen where a user binds a phone number by requesting an SMS code and then submitting it.
 * onClick checks the phone field, then getCode or bindPhone posts a JSON-wrapped request through
 * HttpClient, with a loading view shown before the request and hidden in every callback. A
 * successful code request starts a 60-second timer that keeps the code button disabled. A
 * successful bind stores the phone and login details, posts two events and calls LoginApplike's
 * exit. Leaving by the back key or the title's left button instead clears all stored login state.
 * The client field holds the latest request so onDestroy can cancel it by tag.
 */
package com.pelrolio.logincomponent;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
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
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.logincomponent.applike.LoginApplike;
import com.pelrolio.logincomponent.entity.RequestBindEntity;
import com.pelrolio.logincomponent.entity.RequestCodeEntity;

import org.greenrobot.eventbus.EventBus;

public class BindCodeActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etCode;
    private RelativeLayout rlCode;
    private HttpClient client;
    private TextView tvCode;
    private Button bt;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_code;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.linearLayout);
    }

    @Override
    protected void initViewsAndEvents() {
        // Registered with LoginApplike, whose exit() is called after a successful bind and on
        // leaving.
        LoginApplike.getInstance().addActivity(this);
        textViewTitle.setText("登录验证");
        initUi();
    }

    private void initUi() {
        etPhone  = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        rlCode = (RelativeLayout) findViewById(R.id.rl_code);
        tvCode  = (TextView) findViewById(R.id.tv_code);
        bt = (Button)findViewById(R.id.bt);
        bt.setOnClickListener(this);
        rlCode.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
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
    public void onClick(View view) {
        int id = view.getId();
        // The phone is read and checked on every click, including the back button, though only the
        // two request paths use it.
        String phone = etPhone.getText().toString().trim();
        boolean mobileExact = PhoneRegular.isMobileExact(phone,mContext);
        if (id == R.id.rl_code) {
            // The code request checks for an empty field first to show its own message; the bind
            // path relies only on the format check.
            if (!TextUtils.isEmpty(phone)) {
                if (!mobileExact) {
                    showToast(getString(R.string.login_phone_format));
                }else{
                    // Each callback of the request hides this loading view again.
                    showLoading("", false);
                    getCode(phone);
                }
            }else{
                showToast("手机号不能为空");
            }
        }else if(id == R.id.bt){
            String trim = etCode.getText().toString().trim();
            if (!mobileExact) {
                showToast(getString(R.string.login_phone_format));
            }else{
                if(TextUtils.isEmpty(trim)){
                    showToast(getString(R.string.login_code_format));
                }else{
                    showLoading("", false);
                    bindPhone(phone,trim);
                }
            }

        }else if(id == R.id.ib_leftbtn){
            exit();
        }
    }

    private void bindPhone(final String phone, String code) {
        RequestBindEntity entity=new RequestBindEntity();
        entity.setMobile(phone);
        entity.setCode(code);
        // Both requests wrap their entity as JSON under the "data" parameter and expect a
        // BaseResultEntity<String>; the tag lets onDestroy cancel the request.
        client = new HttpClient.Builder()
                .url("api/sys/user/bind/phone")
                .tag(TAG_LOG)
                .params("data",GsonUtils.getJson(entity))
                .bodyType(3,new TypeToken<BaseResultEntity<String>>() {}.getType()).build();
        client.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> data) {
                hideLoading();
                // A null response only hides the loading view; a non-success code shows the
                // server's message.
                if(data != null && CommonUtils.isSuccess(data.getCode())){
                    // The cached user info is updated with the bound phone as its user name and
                    // saved back before its id goes to preferences.
                    UserInfoEntity infoEntity = SerializeUtils.getInfoEntity(mContext);
                    infoEntity.setUserName(phone);
                    SerializeUtils.setInfoEntity(mContext, infoEntity);
                    SharePreferencesUtil.putPreferences("userId", infoEntity.getId(), mContext);
                    SharePreferencesUtil.putPreferences("login_type", "2", mContext);

                    // Event codes 356 and 376 are posted to the default EventBus before
                    // LoginApplike's exit is called.
                    EventBus.getDefault().post(new EventCenter<>(356,true));
                    EventBus.getDefault().post(new EventCenter<>(376,true));
                    LoginApplike.getInstance().exit();
                }else if(data != null){
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoading();
                showToast(getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String e) {
                hideLoading();
                showToast(getString(R.string.common_error_friendly_msg));
            }
        });
    }

    /**
     * Runs for 60 s, ticking each second; e.g. 42300 ms left shows "42秒". It is started only after
     * a successful code request, and onFinish re-enables the code area.
     */
    CountDownTimer timer  = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            rlCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }
    };

    private void getCode(String phone) {
        RequestCodeEntity codeEntity=new RequestCodeEntity();
        codeEntity.setMobile(phone);
        codeEntity.setType("BIND");
        client = new HttpClient.Builder()
                .url("api/sys/get/phone/code")
                .tag(TAG_LOG)
                .params("data",GsonUtils.getJson(codeEntity))
                .bodyType(3,new TypeToken<BaseResultEntity<String>>() {}.getType()).build();
        client.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> data) {
                TLog.i("listener", "----dadad");
                hideLoading();
                // A null response only hides the loading view.
                if(data != null ){
                    if(CommonUtils.isSuccess(data.getCode())){
                        showToast("发送成功");
                        timer.start();
                        // The area stays disabled until the timer's onFinish, which blocks a new
                        // request for 60 s.
                        rlCode.setEnabled(false);
                    }else{
                        showToast(data.getMessage());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoading();
                showToast(getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String e) {
                hideLoading();
                showToast(getString(R.string.common_error_friendly_msg));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // client is null if no request was ever sent; otherwise requests tagged TAG_LOG are
        // cancelled.
        if(client != null){
            client.cancel(TAG_LOG);
        }
        // Stopped so onTick no longer updates the views after the screen is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Leaving without binding logs the user out: cookies, cached user info, the app-level user id
     * and all preferences are cleared before LoginApplike's exit is called.
     */
    public void exit() {
        HttpClient.clearCookie();
        SerializeUtils.setInfoEntity(mContext, null);
        AppApplication.getInstance().setUserId(null);
        SharePreferencesUtil.clear();
        LoginApplike.getInstance().exit();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through exit(), so leaving this way always clears
        // the login state.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
