/*
 * Drives the sign-up screen. Phone, password and verification code are checked locally, then
 * passed to a LoginRegisterPresenter that answers through registerSuccess, codeSuccess or
 * showError. A successful registration stores the returned user and two preferences, posts two
 * EventBus events and calls exit() on LoginApplike. The screen uses the same 60-second code
 * countdown, password eye toggle and keyboard scrolling as the reset screen, and a text view opens
 * the user agreement in BaseWebActivity. initViewsAndEvents must run before any click so the views
 * and the presenter exist.
 */
package com.pelrolio.logincomponent;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.app.base.PhoneRegular;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.logincomponent.applike.LoginApplike;
import com.pelrolio.logincomponent.loginstyle.LoginKeyboardLayout;
import com.pelrolio.logincomponent.loginstyle.LoginSoftKeyInputHidWidget;
import com.pelrolio.logincomponent.loginstyle.MD5;
import com.pelrolio.logincomponent.presenter.LoginRegisterPresenter;
import com.pelrolio.logincomponent.presenter.impl.LoginRegisterPresenterImpl;
import com.pelrolio.logincomponent.view.LoginRegisterView;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, LoginRegisterView {

    private EditText etPhone;
    private EditText etPassword;
    private EditText etCode;
    private RelativeLayout rlCode;
    private TextView tvCode;
    private Button btRegister;
    private LoginRegisterPresenter presenter;
    private LoginKeyboardLayout loginKeyboardLayout;
    private ScrollView scrollView;
    /**
     * Here tv400 is a LinearLayout, hidden while the keyboard is open and shown again when it
     * closes.
     */
    private LinearLayout tv400;
    private LinearLayout linearLayout;
    private ImageView ivEye;
    private  boolean isShowPassword=false;//是否显示密码
    private TextView userAgreement;
    /**
     * Must be checked before registration is submitted. onClick only reads it, and no listener is
     * attached to it.
     */
    private CheckBox userAgreementCheckBox;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.login_activity_register;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Hands the base class the container found in initUi. It is null until initUi has run.
        return linearLayout;
    }

    @Override
    protected void initViewsAndEvents() {

        // Registers this activity with LoginApplike, whose exit() is called after a successful
        // registration. initUi must precede addLayoutListener, which uses loginKeyboardLayout.
        LoginApplike.getInstance().addActivity(this);
        initUi();
        addLayoutListener();
       // Created after the click listeners are attached. onClick relies on it being set before the
       // first click is handled.
       presenter=new LoginRegisterPresenterImpl(this, this);
    }



    /**
     * Styles the toolbar and title, looks up the views, and attaches this activity as click
     * listener to the register button, the code area, the eye icon and the agreement text.
     */
    private void initUi() {
        mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        textViewTitle.setText(R.string.login_register);
        textViewTitle.setTextColor(getResources().getColor(R.color.white));
        loginKeyboardLayout = (LoginKeyboardLayout) findViewById(R.id.keyboardLayout);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        tv400 = (LinearLayout) findViewById(R.id.register_et_400);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);

        btRegister = (Button) findViewById(R.id.register_bt);
        etPhone = (EditText) findViewById(R.id.register_et_phone);
        etPassword = (EditText) findViewById(R.id.register_et_password);
        etCode = (EditText) findViewById(R.id.register_et_code);
        rlCode = (RelativeLayout) findViewById(R.id.register_rl_code);
        tvCode = (TextView) findViewById(R.id.register_tv_code);
        ivEye = (ImageView) findViewById(R.id.register_iv_pw);
        userAgreement = (TextView) findViewById(R.id.user_agreement);
        userAgreementCheckBox = (CheckBox) findViewById(R.id.user_agreement_check_box);

        btRegister.setOnClickListener(this);
        rlCode.setOnClickListener(this);
        ivEye.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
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
    protected boolean isApplyKitKatTranslucency() {
        return true;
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
     * Dispatches on the clicked view's id. The trimmed phone is checked up front for the register
     * and code branches.
     */
    @Override
    public void onClick(View v) {
        String phone=etPhone.getText().toString().trim();
        boolean mobileExact=PhoneRegular.isMobileExact(phone, mContext);
        int id = v.getId();
        if (id == R.id.register_bt) {  //注册
                String password=etPassword.getText().toString().trim();
                String code=etCode.getText().toString().trim();

                // Checks run in the order phone, password, code, agreement, and only the first
                // failure is toasted. For example, a valid phone with an empty code and a
                // 4-character password shows only the password message, and all three fields valid
                // with the box unchecked shows the agreement message.
                if (!mobileExact){//手机验证
                    showToast(getString(R.string.login_phone_format));
                }else if (password.length()<6) {//密码验证
                    showToast(getString(R.string.login_password_format));
                }else if (TextUtils.isEmpty(code)){//验证码验证
                    showToast(getString(R.string.login_code_format));
                }else if (!userAgreementCheckBox.isChecked()) { //是否同意协议
                    showToast("请阅读并同意《隐私政策协议》");
                }else {
                    //注册
                    password= MD5.digest(password);//转成MD5
                    // The password handed to register is the MD5.digest value, not the typed text.
                    showLoading("",false);
                    presenter.register(phone,code,password);

                }
        } else if (id == R.id.register_rl_code) {//获取验证码

                    // The code button stays enabled until codeSuccess runs.
                    if (!mobileExact){
                       showToast(getString(R.string.login_phone_format));
                    }else {
                        //获取验证码
                        showLoading("",false);
                        presenter.codeAcquire(phone);
                    }

        } else if (id == R.id.register_iv_pw) {//显示/隐藏 密码
                    String pw=etPassword.getText().toString().trim();
                    // Changing the transformation method resets the cursor, so it is moved back to
                    // the end of the trimmed text. With empty text no selection is set.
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

        } else if (id == R.id.user_agreement) {

                      // Opens the agreement page in BaseWebActivity, passing its address under the
                      // key BUNDLE_KEY_URL.
                      Bundle bundle = new Bundle();
                      bundle.putString("BUNDLE_KEY_URL", "http://www.examprep.example/site/fs/resources/app/fsUser.html");
                      readyGo(BaseWebActivity.class,bundle);

        }

    }

    /**
     * Persists the returned user: the whole entity through SerializeUtils, its id under userId,
     * and login_type set to "1" in shared preferences. infoEntity must be non-null because getId
     * is called on it.
     */
    @Override
    public void registerSuccess(UserInfoEntity infoEntity) { //注册成功回调


          //信息保存
        SerializeUtils.setInfoEntity(this, infoEntity);
        SharePreferencesUtil.putPreferences("userId", infoEntity.getId(), this);
        SharePreferencesUtil.putPreferences("login_type", "1", mContext);

        // Posts two EventCenter events on the default EventBus, with codes 356 and 376 and each
        // carrying true. Both are posted before exit() is called.
        EventBus.getDefault().post(new EventCenter<Boolean>(356, true));
        EventBus.getDefault().post(new EventCenter<Boolean>(376, true));

        // Reads the entity back through SerializeUtils and logs it with TLog under the
        // UserInfoEntity tag.
        String s = SerializeUtils.getInfoEntity(this).toString();
        TLog.i("UserInfoEntity", s);

        // Calls exit() on the same LoginApplike instance this activity registered with in
        // initViewsAndEvents.
        LoginApplike.getInstance().exit();
    }

    @Override
    public void codeSuccess(String msg) { //获取验证码成功回调
        // Starts the countdown whose onFinish enables the code button again.
        timer.start();
        rlCode.setEnabled(false); //设置获取验证码按钮不可点击，避免重复获取
        showToast(msg);

    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
    /**
     * Declared below codeSuccess, but field initializers run when the activity is constructed, so
     * the timer exists before any callback. It ticks each second for 60 s, e.g. 12800 ms left
     * shows 12秒.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setText((millisUntilFinished / 1000)+ "秒");
        }

        @Override
        public void onFinish() {
            // Re-enables the code button disabled in codeSuccess and restores its label.
            rlCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }
    };


    @Override
    protected void onDestroy() {
        // Cancels the countdown before teardown so that onTick and onFinish cannot touch views of
        // a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * While the soft keyboard is shown, tv400 is hidden and the form scrolls to its end. When the
     * keyboard closes, tv400 is shown again.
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
     * Waits 100 ms for the layout to resize, then scrolls to the view's bottom plus the status bar
     * height. ScrollView clamps a target past the content end to its largest scroll.
     */
    private void scrollToBottom() {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, scrollView.getBottom() + LoginSoftKeyInputHidWidget.getStatusBarHeight(RegisterActivity.this));
            }
        }, 100);
    }
    }
