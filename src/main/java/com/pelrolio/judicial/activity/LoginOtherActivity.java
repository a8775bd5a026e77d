/*
 * Runs a third-party sign-in for the platform named by the "loginType" extra, then exchanges the
 * result with the backend for an app session. initViewsAndEvents calls login, which picks the
 * ShareSDK platform, drops any saved authorization and starts authorize. On completion the
 * listener passes the platform's token and user id to submit, which posts them to the login
 * endpoint. A success stores the user and posts two EventBus events. A platform error or cancel
 * shows a toast and closes the screen, and the loading view from onResume stays up until onPause
 * or a network failure hides it.
 */
package com.pelrolio.judicial.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.login.VerificationUtil;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.app.utils.WindowStateBarUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.logincomponent.entity.RequestThreeEntity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 第三方登录
 */
@RouteNode(path = "/login", desc = "第三方登录")
public class LoginOtherActivity extends BaseActivity {
    /**
     * Each code is matched against the "loginType" extra and is also sent to the backend as the
     * registration way.
     */
    private static String TYPE_QQ = "QQ";
    private static String TYPE_WX = "WX";
    private static String TYPE_WB = "WB";
    /**
     * Stays null when the extra is absent; then, or for any value other than the three codes,
     * login returns without starting authorization.
     */
    private String loginType = null;

    @Override
    protected void getBundleExtras(Bundle extras) {
        loginType = extras.getString("loginType");
    }

    @Override
    protected void initViewsAndEvents() {
        setSystemBarTintDrawable(getResources().getDrawable(R.color.write));
        WindowStateBarUtils.setWindowStatus(getWindow(), true);
        mToolbar.setVisibility(View.GONE);
        login();
    }


    private void login() {
        // Null survives the chain below only when loginType matches none of the codes, which ends
        // login early.
        Platform platform = null;
        if (TextUtils.equals(loginType, TYPE_WX)) {
            platform = ShareSDK.getPlatform(Wechat.NAME);
        } else if (TextUtils.equals(loginType, TYPE_QQ)) {
            platform = ShareSDK.getPlatform(QQ.NAME);
        } else if (TextUtils.equals(loginType, TYPE_WB)) {
            platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        }
        if (platform == null) {
            return;
        }
        // Removing a still-valid account means authorize performs a new sign-in instead of reusing
        // the stored token.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.SSOSetting(false);

        PlatformActionListener paListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                //这里可以登录，跳后台
                String result = "";
                // Token and user id come from the platform's stored record after authorization,
                // not from the data map.
                String accessToken = platform.getDb().getToken();
                String openId = platform.getDb().getUserId();
                result = accessToken + "---" + openId;
                // Dispatches on the activity's loginType field, so the same code that chose the
                // platform is forwarded to submit.
                if (TextUtils.equals(loginType, TYPE_WX)) {
                    submit(TYPE_WX, accessToken, openId);
                } else if (TextUtils.equals(loginType, TYPE_QQ)) {
                    submit(TYPE_QQ, accessToken, openId);
                } else if (TextUtils.equals(loginType, TYPE_WB)) {
                    submit(TYPE_WB, accessToken, openId);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                showToast("登录失败");
                finish();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                showToast("用户取消登录");
                finish();
            }
        };
        // The listener is attached before authorize so every outcome reaches one of the three
        // callbacks.
        platform.setPlatformActionListener(paListener);
        platform.authorize();
    }

    private void submit(final String loginType, final String token, final String openId) {
        // Cookies are dropped before the anonymous login call so no earlier session's cookies go
        // with it.
        HttpClient.clearCookie();
        RequestThreeEntity threeEntity = new RequestThreeEntity();
        threeEntity.setRegWayId(loginType);
        threeEntity.setRegSystem("ANDROID");
        threeEntity.setOpenId(openId);
        threeEntity.setAccessToken(token);
        // The TypeToken keeps the full generic type so the response parses into
        // BaseResultEntity<UserInfoEntity>.
        Type jsonType = new TypeToken<BaseResultEntity<UserInfoEntity>>() {
        }.getType();
        new HttpClient.Builder()
                .url("api/sys/anon/third/login/new2")
                .params("data", GsonUtils.getJson(threeEntity))
                .bodyType(3, jsonType)
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<UserInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<UserInfoEntity> data) {
                        // A null body neither shows anything nor finishes, leaving the screen and
                        // its loading view in place.
                        if (data != null) {
                            if (CommonUtils.isSuccess(data.getCode())) {
                                JAnalyticsUtil.onLoginEvent("微信登录", true);
                                VerificationUtil.cancel();
                                //成功登录
                                UserInfoEntity userInfoEntity = data.getData();
                                SerializeUtils.setInfoEntity(mContext, userInfoEntity);
                                // The user id is written to preferences as well as to the
                                // serialized user entity.
                                SharePreferencesUtil.putPreferences("userId", userInfoEntity.getId(), mContext);
                                EventBus.getDefault().post(new EventCenter<>(356, true));
                                EventBus.getDefault().post(new EventCenter<>(357, true));
                            } else {
                                //失败登录
                                //跳转绑定
                                if (TextUtils.equals(data.getCode(), "1091")) {
                                    VerificationUtil.cancel();
                                    UIRouter.getInstance().openUri(mContext, "DDComp://login/BindCode", null);
                                } else {
                                    showToast(data.getMessage());
                                }
                            }
                            // Reached for both success and failure codes, so the screen closes
                            // once the backend has answered.
                            finish();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Network or server errors hide loading and show the error view but keep
                        // the screen open.
                        hideLoading();
                        showError(getString(R.string.common_error_friendly_msg));
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideLoading();
                        showError(getString(R.string.common_error_friendly_msg));
                    }
                });
    }


    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.share_parent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_share;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown on every resume, so the loading view covers the screen when the platform's sign-in
        // returns control here.
        showLoading("", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hidden when paused, for example while the platform's authorization screen is in front.
        hideLoading();
    }
}
