/*
 * Drives the password-reset screen, where the user enters a phone number, requests a verification
 * code, then submits the code with a new password. Clicks are checked locally and, when valid,
 * passed to a LoginForgetPresenter, which answers through forgetSuccess, codeSuccess or showError
 * on this activity. After a code is sent, a 60-second CountDownTimer locks the code button. A
 * keyboard listener hides tv400 and scrolls the form while the soft keyboard is open.
 * initViewsAndEvents must run before any click so the views and the presenter exist.
 */
package com.pelrolio.logincomponent;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.PhoneRegular;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.logincomponent.applike.LoginApplike;
import com.pelrolio.logincomponent.loginstyle.LoginKeyboardLayout;
import com.pelrolio.logincomponent.loginstyle.LoginSoftKeyInputHidWidget;
import com.pelrolio.logincomponent.loginstyle.MD5;
import com.pelrolio.logincomponent.presenter.LoginForgetPresenter;
import com.pelrolio.logincomponent.presenter.impl.LoginForgetPresenterImpl;
import com.pelrolio.logincomponent.view.LoginForgetView;

/**
 * 忘记密码
 */
public class ForgetActivity  extends BaseActivity implements View.OnClickListener,LoginForgetView{

    /**
     * Tracks whether the password field shows plain text. False stands for the masked state, and
     * every eye-icon click flips it.
     */
    private  boolean isShowPassword=false;

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private Button forgetBt;
    private ImageView ivEye;
    private RelativeLayout rlCode;
    private TextView tvCode;
    private LoginForgetPresenter presenter;
    private ScrollView scrollView;
    private LinearLayout linearLayout;
    private TextView tv400;
    private LoginKeyboardLayout loginKeyboardLayout;

    /**
     * Counts down 60 seconds in 1-second steps after a code is sent. onTick shows whole seconds
     * left, e.g. 45300 ms remaining gives 45300 / 1000 = 45 and the label reads 45秒.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setText((millisUntilFinished / 1000)+ "秒");
        }

        @Override
        public void onFinish() {
            // Enables the code button again after codeSuccess disabled it, so a new code can only
            // be requested once the full countdown has ended.
            rlCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.login_activity_forget;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Hands the base class the form container found in initUi. It is null until initUi has run.
     */
    @Override
    protected View getLoadingTargetView() {
        return linearLayout;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {

        // Registers this screen with LoginApplike. initUi must come before addLayoutListener,
        // because the listener is set on loginKeyboardLayout, which initUi looks up.
        LoginApplike.getInstance().addActivity(this);
        initUi();
        addLayoutListener();
        // The presenter is created after the click listeners are attached, and onClick relies on
        // it being set before the first click is handled.
        presenter=new LoginForgetPresenterImpl(this, this);
    }

    /**
     * Styles the toolbar and title from the base class, looks up the views, and attaches this
     * activity as click listener to the reset button, the eye icon and the code area.
     */
    private void initUi() {
        mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        textViewTitle.setText(R.string.login_forget_pw);
        textViewTitle.setTextColor(getResources().getColor(R.color.white));
        forgetBt = (Button) findViewById(R.id.forget_bt);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        loginKeyboardLayout = (LoginKeyboardLayout) findViewById(R.id.keyboardLayout);

        etPhone = (EditText) findViewById(R.id.forget_et_phone);
        etCode = (EditText) findViewById(R.id.forget_et_code);
        etPassword = (EditText) findViewById(R.id.forget_et_password);
        ivEye = (ImageView) findViewById(R.id.forget_iv_pw);
        rlCode = (RelativeLayout) findViewById(R.id.forget_rl_code);
        tvCode = (TextView) findViewById(R.id.forget_tv_code);
        tv400 = (TextView) findViewById(R.id.forget_et_400);
        linearLayout = (LinearLayout) findViewById(R.id.login_forget_linearLayout);

        forgetBt.setOnClickListener(this);
        ivEye.setOnClickListener(this);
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

    /**
     * Dispatches on the clicked view's id. The trimmed phone is checked up front and shared by the
     * reset and code branches; the eye branch ignores it.
     */
    @Override
    public void onClick(View v) {
        String phone=etPhone.getText().toString().trim();
        boolean mobileExact=PhoneRegular.isMobileExact(phone, mContext);
        int id = v.getId();
        if (id == R.id.forget_bt) {  //重置密码
            String code=etCode.getText().toString().trim();
            String password=etPassword.getText().toString().trim();
            // Checks run in the order phone, code, password, and only the first failure is
            // toasted. For example, a valid phone with an empty code and a 3-character password
            // shows only the code message, and a password of "  ab12  " trims to 4 characters and
            // is rejected.
            if (!mobileExact){//手机验证
                showToast(getString(R.string.login_phone_format));
            }else if (TextUtils.isEmpty(code)){//验证码验证
                showToast(getString(R.string.login_code_format));
            }else if (password.length()<6) {//密码验证
                showToast(getString(R.string.login_password_format));
            }else{
                // Hides the keyboard, then replaces the password with its MD5.digest value, so the
                // typed text is not what reaches the presenter, and shows loading until the
                // presenter answers.
                hideInputMethod();
                password= MD5.digest(password);//转成MD5
                //重置密码
                showLoading("",false);
                presenter.reset(phone,code,password);
            }
        } else if (id == R.id.forget_rl_code) {//获取验证码
            if (!mobileExact){
                showToast(getString(R.string.login_phone_format));
            }else {
                //获取验证码
                showLoading("",false);
                // The code button stays enabled until codeSuccess runs.
                presenter.codeAcquire(phone);
            }
        } else if (id == R.id.forget_iv_pw) {//显示/隐藏 密码
            String pw=etPassword.getText().toString().trim();
            // Changing the transformation method resets the cursor, so it is put back at the end
            // of the trimmed text. With empty text no selection is set.
            if (isShowPassword){
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                if (!TextUtils.isEmpty(pw)) {
                    etPassword.setSelection(pw.length());
                }
                ivEye.setImageResource(R.mipmap.login_close_eye);
                isShowPassword=false;
            }else {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                if (!TextUtils.isEmpty(pw)) {
                    etPassword.setSelection(pw.length());
                }
                ivEye.setImageResource(R.mipmap.login_open_eye);
                isShowPassword=true;
            }
        }

    }

    /**
     * Called by the presenter after a successful reset. It toasts the server message, which must
     * be non-null because toString is called on it, and opens LoginActivity.
     */
    @Override
    public void forgetSuccess(Object message) { //重置密码成功回调

        Toast.makeText(mContext, message.toString(), Toast.LENGTH_SHORT).show();
        readyGo(LoginActivity.class);
    }

    /**
     * Starts the 60-second countdown and disables the code button. Only the timer's onFinish
     * enables it again.
     */
    @Override
    public void codeSuccess(String msg) { //获取验证码成功回调
        timer.start();
        rlCode.setEnabled(false);
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
    /**
     * Cancels the countdown first so that onTick and onFinish cannot update views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * While the soft keyboard is shown, tv400 is hidden and the form scrolls to its end. When the
     * keyboard closes, tv400 reappears.
     */
    public void addLayoutListener() {
        loginKeyboardLayout.setKeyboardListener(new LoginKeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(final boolean isActive, int keyboardHeight) {
                if (isActive) {
                    tv400.setVisibility(View.GONE);
                    scrollToBottom();
                } else {
                    tv400.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Gives the layout 100 ms to resize for the keyboard, then scrolls to a target past the
     * content end: the view's bottom plus the status bar height. ScrollView clamps this to its
     * largest scroll, so the form lands at the very bottom.
     */
    private void scrollToBottom() {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, scrollView.getBottom() + LoginSoftKeyInputHidWidget.getStatusBarHeight(ForgetActivity.this));
            }
        }, 100);
    }
}
