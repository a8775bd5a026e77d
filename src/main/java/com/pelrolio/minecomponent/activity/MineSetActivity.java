/*
 * Settings screen for the profile, password change, cache clearing, feedback, the about page, the
 * update check and logout. initUi points every row at onClick and hides the logout button when no
 * user id is stored. It hides the password row unless the stored login type ends with "1". onClick
 * dispatches on the view id and sends guests to the login route for the profile and feedback rows.
 * Logout posts to the server, then clearPreferences wipes the local session whatever the reply.
 * The update check sends the installed version code; its dialog's confirm runs through the
 * storage-permission flow into UpdateService.
 */
package com.pelrolio.minecomponent.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.update.UpdateService;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineRequestUpgradeEntity;
import com.pelrolio.minecomponent.entity.MineUpgradeEntity;
import com.pelrolio.minecomponent.utils.MineFileUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MineSetActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * httpClient carries the logout request and client the version check; both are kept so
     * onDestroy can cancel them.
     */
    private HttpClient httpClient, client;

    private LinearLayout linearLayout;
    // 资源路径
    private String path = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/hdfkdownload/";
    // 视频路径
    private String mediaPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/pelrolio/";
    // 关于页面的网址
    private final String url = "about_hd.html";
    // 升级实体类
    private MineUpgradeEntity upgradeEntity;
    // 请求访问外部存储
    private static final int RC_LOCATION_CONTACTS_PERM = 125;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_set;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return linearLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        textViewTitle.setText("设置");
        textViewTitle.setTextColor(Color.WHITE);
        initUi();
        // The utility and download libraries are initialised with the application context before
        // any row can use AppUtils, CleanUtils or OkDownload.
        Utils.init(getApplication());
        OkGo.getInstance().init(getApplication());
    }

    private void initUi() {
        // 基本资料
        RelativeLayout info = (RelativeLayout) findViewById(R.id.mine_rl_info);
        // 修改密码
        RelativeLayout pd = (RelativeLayout) findViewById(R.id.mine_rl_pd);
        // 清空缓存
        RelativeLayout cache = (RelativeLayout) findViewById(R.id.mine_rl_clear);
        // 意见反馈
        RelativeLayout question = (RelativeLayout) findViewById(R.id.mine_rl_question);
        // 关于我们
        RelativeLayout hd = (RelativeLayout) findViewById(R.id.mine_rl_hd);
        // 检查更新
        RelativeLayout update = (RelativeLayout) findViewById(R.id.mine_rl_update);
        // 退出按钮
        Button btOut = (Button) findViewById(R.id.mine_bt);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        // 线
        View line = findViewById(R.id.line);
        info.setOnClickListener(this);
        pd.setOnClickListener(this);
        cache.setOnClickListener(this);
        question.setOnClickListener(this);
        hd.setOnClickListener(this);
        btOut.setOnClickListener(this);
        update.setOnClickListener(this);
        // 判断是否登录
        if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
            btOut.setVisibility(View.GONE);
        } else {
            btOut.setVisibility(View.VISIBLE);
        }
        // 取出登录方式，决定是否显示修改密码
        String loginType = SharePreferencesUtil.getPreferences("login_type", "", mContext);
        if (!TextUtils.isEmpty(loginType)) {
            if (loginType.endsWith("1")) {
                line.setVisibility(View.VISIBLE);
                pd.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
                pd.setVisibility(View.GONE);
            }
        }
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
        // The profile and feedback rows need a logged-in user; guests are routed to the login
        // component's URI instead.
        if (id == R.id.mine_rl_info) {
            if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", null);
            } else {
                readyGo(MinePersonalNewActivity.class);
            }
        } else if (id == R.id.mine_rl_pd) {
            readyGo(MineForgetActivity.class);
        } else if (id == R.id.mine_rl_question) {
            if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", null);
            } else {
                readyGo(MineSetSuggestActivity.class);
            }
        } else if (id == R.id.mine_rl_clear) {
            // Only confirm acts. It empties both download directories and the app's databases
            // directory, built from the package name. It then removes all OkDownload tasks and
            // deletes the cache directory, and nothing here can be undone.
            Dialog.showSelectDialog(mContext, "确定要清除所有已下载课件及记录吗？", new Dialog.DialogClickListener() {
                @Override
                public void confirm() {
                    CleanUtils.cleanCustomDir(path);
                    CleanUtils.cleanCustomDir(mediaPath);
                    CleanUtils.cleanCustomDir(new File("/data/data/" + mContext.getPackageName() + "/databases").getPath());
                    OkDownload.getInstance().removeAll();
                    MineFileUtils.delete(mContext.getCacheDir());
                }

                @Override
                public void cancel() {

                }
            });
        } else if (id == R.id.mine_rl_hd) {
            // The about page opens in BaseWebActivity with a fixed title, no bottom bar, and the
            // base address joined with url.
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_TITLE", "关于示例");
            bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
            bundle.putString("BUNDLE_KEY_URL", "http://cms.example/site/fs/resources/app/" + url);
            readyGo(BaseWebActivity.class, bundle);
        } else if (id == R.id.mine_bt) {
            Dialog.showSelectDialog(mContext, "确定退出吗？", new Dialog.DialogClickListener() {
                @Override
                public void confirm() {
                    logOut();
                }

                @Override
                public void cancel() {

                }
            });
        } else if (id == R.id.mine_rl_update) {
            // Every checkVersions callback hides this loading view again.
            showLoading("", false);
            checkVersions();
        }
    }

    /**
     * 登出方法
     */
    private void logOut() {
        // The logout request carries no parameters, and its response parses as
        // BaseResultEntity<String>.
        httpClient = new HttpClient.Builder()
                .url("api/sys/anon/logout")
                .tag(TAG_LOG)
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> responseEntity) {
                // A successful reply is silent; only a failure code or null data shows the
                // server's message.
                if (responseEntity != null) {
                    if (!"1".equals(responseEntity.getCode()) || responseEntity.getData() == null) {
                        showToast(responseEntity.getMessage());
                    }
                } else {
                    showToast(getString(R.string.common_error_friendly_msg));
                }
                // clearPreferences runs in all three callbacks, so the local logout happens even
                // when the server call fails.
                clearPreferences();
            }

            @Override
            public void onError(int errorCode, String error) {
                showToast(getString(R.string.common_error_friendly_msg));
                clearPreferences();
            }

            @Override
            public void onFailure(String error) {
                showToast(getString(R.string.common_error_friendly_msg));
                clearPreferences();
            }
        });
    }

    /**
     * Clears the session in steps: the cookie, the serialised user info and the in-memory user id,
     * then all downloads and the userId, login_type and sign_date preferences. It then posts event
     * 366 with true on the default EventBus, opens the login route and closes this screen.
     */
    private void clearPreferences() {
        HttpClient.clearCookie();
        SerializeUtils.setInfoEntity(mContext, null);
        AppApplication.getInstance().setUserId(null);
        OkDownload.getInstance().removeAll();
        SharePreferencesUtil.putPreferences("userId", "", mContext);
        SharePreferencesUtil.putPreferences("login_type", "", mContext);
        SharePreferencesUtil.putPreferences("sign_date", "", mContext);
        EventBus.getDefault().post(new EventCenter<>(366, true));
        UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", null);
        finish();
    }

    /**
     * 检测更新的方法
     */
    public void checkVersions() {
        // The request names the app and platform with fixed strings and sends the installed
        // version code, which the server compares.
        MineRequestUpgradeEntity entity = new MineRequestUpgradeEntity();
        entity.setName("hdsk");
        entity.setSystem("ANDROID");
        entity.setVersionSort(AppUtils.getAppVersionCode());
        client = new HttpClient.Builder()
                .url("api/other/appinfo/anon/check/version/update")
                .tag(TAG_LOG)
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<MineUpgradeEntity>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<MineUpgradeEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MineUpgradeEntity> responseEntity) {
                hideLoading();
                if (responseEntity != null) {
                    if ("1".equals(responseEntity.getCode()) && responseEntity.getData() != null) {
                        upgradeEntity = responseEntity.getData();
                        // A returned code of 1 means no update and gives a toast. Code 2 shows the
                        // update dialog with false as its last argument, and any other code shows
                        // it with true. In both dialogs confirm starts updateTask and cancel does
                        // nothing.
                        if (upgradeEntity.getCode() == 1) {
                            showToast(getString(R.string.mine_latest_version));
                        } else if (upgradeEntity.getCode() == 2) {
                            Dialog.ShowUpdateVersionDialog(mContext, upgradeEntity.getRemarks(),
                                    new Dialog.DialogClickListener() {
                                        @Override
                                        public void confirm() {
                                            updateTask();
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    }, false);
                        } else {
                            Dialog.ShowUpdateVersionDialog(mContext, upgradeEntity.getRemarks(),
                                    new Dialog.DialogClickListener() {
                                        @Override
                                        public void confirm() {
                                            updateTask();
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    }, true);
                        }

                    } else {
                        showToast(responseEntity.getMessage());
                    }
                } else {
                    showToast(getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                hideLoading();
                showToast(getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                showToast(getString(R.string.common_error_friendly_msg));
            }
        });
    }

    /**
     * 更新检测自带授权方法
     */
    @AfterPermissionGranted(RC_LOCATION_CONTACTS_PERM)
    public void updateTask() {
        // With write access already granted the download starts at once. Otherwise the permission
        // is requested with a rationale, and the annotation re-runs this method after the grant.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            goUpdate();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_sd),
                    RC_LOCATION_CONTACTS_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }

    public void goUpdate() {
        // The service gets a name made of the app name followed by the new version, so app "Demo"
        // with version "2.1" gives "Demo2.1". It also gets the download address from the check
        // result.
        final String INFO_NAME = AppUtils.getAppName() + upgradeEntity.getVersion();
        Intent intent = new Intent(mContext, UpdateService.class);
        intent.putExtra("Key_App_Name", INFO_NAME);
        intent.putExtra("Key_Down_Url",
                upgradeEntity.getFile());
        startService(intent);
    }

    /**
     * Left empty because the annotated updateTask already continues the flow after a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing more; only a permanent denial leads to the dialog that
        // points to system settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            dialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, MineSetActivity.this);
    }

    private void dialog() {
        Dialog.showSelectDialog(mContext, getString(R.string.title_settings_dialog),
                getString(R.string.rationale_ask_again), new Dialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        // Confirm opens the system's app-details settings page for this package,
                        // where the user can grant the permission by hand.
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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
    protected void onDestroy() {
        // Both requests share TAG_LOG, and each client is cancelled only if it was ever built.
        if (httpClient != null)
            httpClient.cancel(TAG_LOG);
        if (client != null)
            client.cancel(TAG_LOG);
        super.onDestroy();
    }

}
