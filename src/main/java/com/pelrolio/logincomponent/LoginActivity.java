/*
 * Runs the login screen in two modes, phone plus password with an image captcha and phone plus SMS
 * code, with third-party sign-in through UMShareAPI alongside. Clicks are validated here and then
 * handed to LoginPresenter, which reports back through loginSuccess, codeSuccess and showError.
 * Third-party sign-in first sets threeType, passes a permission check, asks UMShareAPI for
 * platform info, and posts the returned id and token to the server in threeSubmit. The loginStyle
 * field is shared state: it decides which fields the login button checks and which panels the
 * keyboard listener restores.
 */
package com.pelrolio.logincomponent;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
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

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.app.base.PhoneRegular;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.MyCookieStore;
import com.pelrolio.app.http.OnResultBitmapListener;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.logincomponent.applike.LoginApplike;
import com.pelrolio.logincomponent.entity.RequestThreeEntity;
import com.pelrolio.logincomponent.loginstyle.LoginKeyboardLayout;
import com.pelrolio.logincomponent.loginstyle.LoginSoftKeyInputHidWidget;
import com.pelrolio.logincomponent.loginstyle.MD5;
import com.pelrolio.logincomponent.presenter.LoginPresenter;
import com.pelrolio.logincomponent.presenter.impl.LoginPresenterImpl;
import com.pelrolio.logincomponent.view.LoginView;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Reachable through the router path /loginHome; phoneNum is assigned from the "phoneNum" intent
 * extra by LoginActivity$$Router$$Autowired before initUI reads it.
 */
@RouteNode(path = "/loginHome", desc = "登录首页面")
public class LoginActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, View.OnClickListener, LoginView {

    private EditText etPassword;
    private EditText etPhone;
    private ImageView ivPassword;
    /**
     * Holds "QQ", "WX" or "WB" after a third-party entry is tapped; checkPermissions reads it, and
     * with the initial empty value it starts no sign-in.
     */
    private String threeType = "";
    // 密码是否显示
    private boolean isShowPassword = false;
    private LinearLayout llQQ;
    private LinearLayout llWX;
    private LinearLayout llWB;
    private LinearLayout llThree;
    private Button btLogin;
    private TextView tvForget;
    private TextView tvRegister;
    private LoginKeyboardLayout loginKeyboardLayout;
    private RelativeLayout loginRl;
    private LoginPresenter presenter;
    private ScrollView scrollview;
    private LinearLayout linearLayout;
    private EditText etCode;
    private TextView tvCode;
    private RelativeLayout rlCode;
    private TextView phoneLogin;
    /**
     * Either PHONELOGIN or CODELOGIN; set together with initVisibility so the visible fields and
     * the validation in onClick always refer to the same mode.
     */
    private int loginStyle;
    private static final int PHONELOGIN = 100;
    private static final int CODELOGIN = 101;
    private LinearLayout phoneEtLogin;
    private RelativeLayout phoneRlLogin;
    private ImageView phoneIvLogin;
    private TextView codeLogin;
    private LinearLayout codeEtLogin;
    private LinearLayout codeTvLogin;
    private LinearLayout imageVerificationLl;
    private EditText imageVerificationEt;
    private ImageView imageVereificationIv;
    private TextView userAgreement;
    /**
     * Last decoded captcha image, overwritten by each getImageCode2 response and recycled in
     * onDestroy.
     */
    private Bitmap bitmap = null;
    /**
     * Package-private so the injector in the same package can assign it; prefilled into the phone
     * field only when non-empty.
     */
    @Autowired
    String phoneNum;

    /**
     * Receives the result of getPlatformInfo, which threeLogin starts; onActivityResult must
     * forward to UMShareAPI for these callbacks to arrive.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Clears the loading shown in checkPermissions before each branch shows a
            // non-cancelable one for the server request.
            hideLoading();
            if (platform == SHARE_MEDIA.QQ) {
                showLoading(getString(R.string.login_loading), false);
                // The user id key differs per platform: "uid" for QQ, "openid" for WEIXIN and "id"
                // otherwise.
                threeSubmit("QQ", data.get("accessToken"), data.get("uid"), data);
                TLog.i("QQ", data.get("uid"));
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                showLoading(getString(R.string.login_loading), false);
                threeSubmit("WX", data.get("accessToken"), data.get("openid"), data);
            } else {
                showLoading(getString(R.string.login_loading), false);
                threeSubmit("WB", data.get("accessToken"), data.get("id"), data);
                TLog.i("WB", data.get("id"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideLoading();
            // The toast shows the action code appended to the failure text.
            Toast.makeText(getApplicationContext(), "授权失败" + action, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoading();
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.login_activity_login;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Null until initUI has run, since linearLayout is only looked up there.
        return linearLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        // initUI must run before addLayoutListener, because the keyboard listener uses views that
        // initUI looks up.
        initUI();
        LoginApplike.getInstance().addActivity(this);
        UMShareAPI.get(this);

        UMShareConfig config = new UMShareConfig();
        // Asks UMShareAPI to authorize again when fetching user info, so onComplete receives an
        // access token.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        addLayoutListener();
        presenter = new LoginPresenterImpl(this, this);
    }

    private void initUI() {
        // The login layout supplies its own header, so the base toolbar is hidden.
        mToolbar.setVisibility(View.GONE);
        llThree = (LinearLayout) findViewById(R.id.login_ll_three);
        llQQ = (LinearLayout) findViewById(R.id.login_ll_qq);
        llWX = (LinearLayout) findViewById(R.id.login_ll_wx);
        llWB = (LinearLayout) findViewById(R.id.login_ll_wb);
        btLogin = (Button) findViewById(R.id.login_bt);
        tvForget = (TextView) findViewById(R.id.login_tv_pw);
        tvRegister = (TextView) findViewById(R.id.login_tv_register);
        etPassword = (EditText) findViewById(R.id.login_et_password);
        etPhone = (EditText) findViewById(R.id.login_et_tel);
        ivPassword = (ImageView) findViewById(R.id.login_iv_pw);
        loginKeyboardLayout = (LoginKeyboardLayout) findViewById(R.id.login_keyboardLayout);
        loginRl = (RelativeLayout) findViewById(R.id.login_rl);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        linearLayout = (LinearLayout) findViewById(R.id.login_linearLayout);

        etCode = (EditText) findViewById(R.id.login_et_code);
        tvCode = (TextView) findViewById(R.id.login_tv_code);
        rlCode = (RelativeLayout) findViewById(R.id.login_rl_code);

        imageVerificationLl = (LinearLayout) findViewById(R.id.login_ll_image_verification);
        imageVerificationEt = (EditText) findViewById(R.id.login_et_image_verification);
        imageVereificationIv = (ImageView) findViewById(R.id.login_image_verification);

        phoneLogin = (TextView) findViewById(R.id.login_phone);
        phoneEtLogin = (LinearLayout) findViewById(R.id.login_ll_pw);
        phoneRlLogin = (RelativeLayout) findViewById(R.id.login_login_style_rl_three);
        phoneIvLogin = (ImageView) findViewById(R.id.login_iv_phone);

        codeLogin = (TextView) findViewById(R.id.login_code);
        codeEtLogin = (LinearLayout) findViewById(R.id.login_ll_code);
        codeTvLogin = (LinearLayout) findViewById(R.id.login_tv_400);

        userAgreement = (TextView) findViewById(R.id.user_agreement);

        llQQ.setOnClickListener(this);
        llWX.setOnClickListener(this);
        llWB.setOnClickListener(this);
        btLogin.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        ivPassword.setOnClickListener(this);
        phoneLogin.setOnClickListener(this);
        codeLogin.setOnClickListener(this);
        rlCode.setOnClickListener(this);
        imageVereificationIv.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        // Starts in phone-plus-password mode, which also fetches the first captcha image.
        loginStyle = PHONELOGIN;
        initVisibility(PHONELOGIN);
        // Must follow initVisibility, which clears etPhone; done the other way round, the injected
        // number would be erased.
        if (!TextUtils.isEmpty(phoneNum)) {
            etPhone.setText(phoneNum);
            etPhone.setSelection(phoneNum.length());
        }
    }

    /**
     * Switches the visible panels to a mode and clears the phone field and that mode's secret
     * field; phone mode also requests a new captcha every time it is entered, while code mode
     * hides the captcha row.
     */
    private void initVisibility(int style) {
        if (style == PHONELOGIN) {
            etPhone.setText("");
            etPassword.setText("");
            // The phone field hint differs per mode.
            etPhone.setHint(getResources().getString(R.string.login_phone_name));
            phoneLogin.setTextColor(getResources().getColor(R.color.login_text));
            codeLogin.setTextColor(getResources().getColor(R.color.login_text_tv));
            phoneEtLogin.setVisibility(View.VISIBLE);
            phoneRlLogin.setVisibility(View.VISIBLE);
            phoneIvLogin.setVisibility(View.VISIBLE);
            codeEtLogin.setVisibility(View.GONE);
            codeTvLogin.setVisibility(View.GONE);
            imageVerificationLl.setVisibility(View.VISIBLE);
            getImageCode2();
        } else {
            etPhone.setText("");
            etCode.setText("");
            etPhone.setHint(getResources().getString(R.string.login_phone));
            phoneIvLogin.setVisibility(View.GONE);
            phoneLogin.setTextColor(getResources().getColor(R.color.login_text_tv));
            codeLogin.setTextColor(getResources().getColor(R.color.login_text));
            phoneEtLogin.setVisibility(View.GONE);
            phoneRlLogin.setVisibility(View.GONE);
            codeEtLogin.setVisibility(View.VISIBLE);
            codeTvLogin.setVisibility(View.VISIBLE);
            imageVerificationLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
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
     * 友盟授权登录
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void threeLogin(SHARE_MEDIA platform) {
        UMShareAPI.get(this).getPlatformInfo(this, platform, umAuthListener);
    }

    private static final int RC_CAMERA_PERM = 123;

    /**
     * EasyPermissions calls this method again once every permission requested with RC_CAMERA_PERM
     * is granted, so threeType must still hold the chosen platform at that point.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void checkPermissions() {
        //进行权限的申请
        String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //具有权限
            if (threeType.endsWith("QQ")) {
                showLoading(getString(R.string.login_loading), false);
                threeLogin(SHARE_MEDIA.QQ);
            } else if (threeType.endsWith("WB")) {
                showLoading(getString(R.string.login_loading), false);
                threeLogin(SHARE_MEDIA.SINA);
            } else if (threeType.endsWith("WX")) {
                showLoading(getString(R.string.login_loading), false);
                threeLogin(SHARE_MEDIA.WEIXIN);
            }
        } else {
            //不具有权限，进行申请
            EasyPermissions.requestPermissions(this, "没有权限", RC_CAMERA_PERM, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the settings dialog; the post delays it until the
        // current callback has finished, and it is skipped if the activity is already finishing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            findViewById(R.id.login_ll_three).post(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        dialog();
                    }

                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions dispatch to onPermissionsGranted, onPermissionsDenied
        // and the AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void dialog() {
        Dialog.showSelectDialog(this, getString(R.string.title_settings_dialog), getString(R.string.rationale_ask_again), new Dialog.DialogClickListener() {
            @Override
            public void confirm() {
                // 用户默认权限被锁，跳转到手机设置页面
                Intent intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Opens this app's details page in system settings, where the user can grant the
                // denied permissions by hand.
                Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                intent.setData(uri);
                mContext.startActivity(intent);
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_iv_pw) {
            // The cursor goes to the length of the trimmed text, which is the end of the field
            // unless the password has leading or trailing spaces.
            String s = etPassword.getText().toString().trim();
            if (isShowPassword) {
                // Masks the characters again; the else branch swaps in
                // HideReturnsTransformationMethod, which shows them as typed.
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                if (!TextUtils.isEmpty(s)) {
                    etPassword.setSelection(s.length());
                }
                ivPassword.setImageResource(R.mipmap.login_close_eye);
                isShowPassword = false;
            } else {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                if (!TextUtils.isEmpty(s)) {
                    etPassword.setSelection(s.length());
                }
                ivPassword.setImageResource(R.mipmap.login_open_eye);
                isShowPassword = true;
            }
        } else if (id == R.id.login_tv_pw) {
            readyGo(ForgetActivity.class);
        } else if (id == R.id.login_tv_register) {
            readyGo(RegisterActivity.class);
        } else if (id == R.id.login_ll_qq) {
            threeType = "";
            threeType = "QQ";
            checkPermissions();
        } else if (id == R.id.login_ll_wx) {
            threeType = "";
            threeType = "WX";
            checkPermissions();
        } else if (id == R.id.login_ll_wb) {
            threeType = "";
            threeType = "WB";
            checkPermissions();
        } else if (id == R.id.login_bt) {
            //登录
            hideInputMethod();
            String phone = etPhone.getText().toString().trim();
            // The phone number is checked once and used by both modes.
            boolean mobile = PhoneRegular.isMobileExact(phone, mContext);
            if (loginStyle == PHONELOGIN) {
                String password = etPassword.getText().toString().trim();
                String code = imageVerificationEt.getText().toString().trim();
                // Only this digest is passed to the presenter; it is computed before validation
                // but used only when all checks pass.
                String passwordMD5 = MD5.digest(password);
                if (!mobile) {
                    showToast(getString(R.string.login_phone_format));
                } else if (password.length() < 6) {
                    showToast(getString(R.string.login_password_format));
                } else if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.login_image_code));
                } else {
                    showLoading("正在登录中...", false);
                    // Phone mode sends the phone number, the password digest and the captcha text;
                    // the result comes back through loginSuccess or showError.
                    presenter.phoneLogin(phone, passwordMD5, code);
                }
            } else {
                String code = etCode.getText().toString().trim();
                if (!mobile) {
                    showToast(getString(R.string.login_phone_format));
                } else if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.login_code_format));
                } else {
                    showLoading("正在登录中...", false);
                    presenter.codeLogin(phone, code);
                }
            }
        } else if (id == R.id.login_phone) {
            // Tapping the current mode again still clears its fields and, in phone mode, reloads
            // the captcha.
            loginStyle = PHONELOGIN;
            initVisibility(PHONELOGIN);
        } else if (id == R.id.login_code) {
            loginStyle = CODELOGIN;
            initVisibility(CODELOGIN);
        } else if (id == R.id.login_rl_code) {
            //短信验证码
            hideInputMethod();
            String phone = etPhone.getText().toString().trim();
            boolean mobile = PhoneRegular.isMobileExact(phone, mContext);
            if (!mobile) {
                showToast(getString(R.string.login_phone_format));
            } else {
                showLoading("", false);
                // The result arrives in codeSuccess, which starts the countdown.
                presenter.codeAcquire(phone);
            }
        } else if (id == R.id.login_image_verification) {
            //图形验证码
            getImageCode2();
        } else if (id == R.id.user_agreement) {
            //用户协议
            Bundle bundle = new Bundle();
            // Opens the user agreement page in BaseWebActivity, which reads the address from
            // BUNDLE_KEY_URL.
            bundle.putString("BUNDLE_KEY_URL", "http://www.app.example/site/fs/resources/app/fsUser.html");
            readyGo(BaseWebActivity.class, bundle);
        }
    }

    /**
     * 键盘监听
     */
    public void addLayoutListener() {
        //设置监听
        loginKeyboardLayout.setKeyboardListener(new LoginKeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                // While the keyboard is up, the third-party row and the code-mode footer are
                // hidden so the input fields fit; once it closes, only the panel that belongs to
                // loginStyle is shown again.
                if (isActive) {
                    phoneRlLogin.setVisibility(View.GONE);
                    codeTvLogin.setVisibility(View.GONE);
                    scrollToBottom();
                } else {
                    if (loginStyle == PHONELOGIN) {
                        phoneRlLogin.setVisibility(View.VISIBLE);
                        codeTvLogin.setVisibility(View.GONE);
                    } else {
                        phoneRlLogin.setVisibility(View.GONE);
                        codeTvLogin.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void scrollToBottom() {
        // The 100 ms delay lets the layout settle after the keyboard change before scrolling.
        scrollview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The target is the view's bottom plus the status bar height, so the scroll goes
                // as far down as the content allows.
                scrollview.smoothScrollTo(0,
                        scrollview.getBottom() + LoginSoftKeyInputHidWidget.getStatusBarHeight(LoginActivity.this));
            }
        }, 100);
    }

    /**
     * 登录回调
     */
    @Override
    public void loginSuccess(BaseResultEntity<UserInfoEntity> userInfoEntityBaseResultEntity) {
        // Stores the user entity, the user id and login_type "1" (third-party sign-in stores "2"),
        // posts EventCenter events with codes 356 and 376, and only then calls LoginApplike exit.
        if (CommonUtils.isSuccess(userInfoEntityBaseResultEntity.getCode())) {
            UserInfoEntity infoEntity = userInfoEntityBaseResultEntity.getData();
            SerializeUtils.setInfoEntity(this, infoEntity);
            //保存用户id
            SharePreferencesUtil.putPreferences("userId", infoEntity.getId(), this);
            // Stored under mContext while the lines above pass this.
            SharePreferencesUtil.putPreferences("login_type", "1", mContext);

            EventBus.getDefault().post(new EventCenter<>(356, true));
            EventBus.getDefault().post(new EventCenter<>(376, true));
            TLog.i("UserInfoEntity", SerializeUtils.getInfoEntity(this).toString());
            //关闭登录页面
            LoginApplike.getInstance().exit();
        } else {
            //登录失败
            showToast(userInfoEntityBaseResultEntity.getMessage());
            // 这两个错误码需要刷新图形验证码
            if (userInfoEntityBaseResultEntity.getCode().equals("1004") || userInfoEntityBaseResultEntity.getCode().equals("1025")) {
                getImageCode2();
            }
        }
    }

    @Override
    public void showError(String errMessage) {
        // Shown as a toast.
        showToast(errMessage);
    }

    /**
     * 第三方登录请求
     */
    private void threeSubmit(String type, String accessToken, String openid, Map<String, String> data) {
        // Stored cookies are cleared through HttpClient before this request is built.
        HttpClient.clearCookie();
        RequestThreeEntity entity = new RequestThreeEntity();
        // The type is the "QQ", "WX" or "WB" string chosen in umAuthListener.onComplete.
        entity.setRegWayId(type);
        entity.setRegSystem("ANDROID");
        entity.setOpenId(openid);
        entity.setAccessToken(accessToken);
        // The entity is sent as JSON in a "data" parameter, and the TypeToken tells HttpClient to
        // parse the reply as BaseResultEntity<UserInfoEntity>.
        HttpClient httpClient =
                new HttpClient.Builder()
                        .url("api/sys/anon/third/login")
                        .params("data", GsonUtils.getJson(entity))
                        .bodyType(3, new TypeToken<BaseResultEntity<UserInfoEntity>>() {
                        }.getType()).build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<UserInfoEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<UserInfoEntity> result) {
                hideLoading();
                // A null result only hides the loading; so does a reply whose code is not a
                // success code.
                if (result == null) {
                    return;
                }
                if (CommonUtils.isSuccess(result.getCode())) {
                    UserInfoEntity resultData = result.getData();
                    SerializeUtils.setInfoEntity(mContext, resultData);
                    // With an empty user name, the user entity is still saved but userId and
                    // login_type are not, and BindCodeActivity opens while the login pages stay
                    // open.
                    if (!TextUtils.isEmpty(resultData.getUserName())) {
                        //保存用户id
                        SharePreferencesUtil.putPreferences("userId", resultData.getId(), mContext);
                        SharePreferencesUtil.putPreferences("login_type", "2", mContext);
                        EventBus.getDefault().post(new EventCenter<>(356, true));
                        EventBus.getDefault().post(new EventCenter<>(376, true));
                        //关闭登录页面
                        LoginApplike.getInstance().exit();
                    } else {
                        readyGo(BindCodeActivity.class);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                // Both error paths show the same generic message and drop the server's code and
                // text.
                showError(getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                showError(getString(R.string.common_error_friendly_msg));
            }
        });
    }

    /**
     * 获取验证码成功
     */
    @Override
    public void codeSuccess(String msg) {
        //设置不能点击
        rlCode.setEnabled(false);
        timer.start();
        showToast(msg);
    }

    /**
     * Runs 60000 ms with 1000 ms ticks; onTick shows whole seconds left, so 42500 ms remaining
     * displays as "42秒".
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            tvCode.setText((l / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            rlCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelled first so the timer cannot touch tvCode or rlCode after the activity is gone.
        timer.cancel();
        super.onDestroy();
        // Frees the last captcha bitmap when the activity is destroyed.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * 获取图形验证码
     */
    private void getImageCode() {
        new AsyncTask<String, Void, Bitmap>() {

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                imageVereificationIv.setImageBitmap(bitmap);
            }

            @Override
            protected Bitmap doInBackground(String... strings) {
                URL url;
                Bitmap bitmap = null;
                try {
                    String path = strings[0];
                    url = new URL(path);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestProperty("Cookie", MyCookieStore.getCookies());
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    connection.disconnect();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bitmap;
            }
        }.execute(HttpClient.BASE_URL + "api/sys/anon/validateCode?" + System.currentTimeMillis());
    }

    /**
     * The current time in the query makes every captcha request URL distinct, so each call asks
     * the server for a new image.
     */
    private void getImageCode2() {
        HttpClient httpClient =
                new HttpClient.Builder()
                        .url("api/sys/anon/validateCode?" + System.currentTimeMillis())
                        .build();
        httpClient.getInputStream(mContext, new OnResultBitmapListener() {
            @Override
            public void onSuccess(byte[] result) {
                // Null or empty bytes show a toast; bytes that do not decode leave the previous
                // image on screen without any message.
                if (result != null && result.length > 0) {
                    // Replaces the field, so onDestroy recycles only the newest image.
                    bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
                    if (bitmap != null) {
                        imageVereificationIv.setImageBitmap(bitmap);
                    }
                } else {
                    showToast("获取图形验证码错误，请稍后重试");
                }
            }
        });
    }
}
