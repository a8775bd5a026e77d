/*
 * Drives the personal-center screen: it shows either a login prompt or the logged-in user's name,
 * avatar, study time, punch-in streak and purchased-service rows, and sends each tap to another
 * screen, a dialog or a server request. Each time the fragment becomes visible it checks the
 * application's user id. It then fills the header from the profile cached by SerializeUtils and
 * refreshes it through the presenter and two HttpClient posts. Answers come back through the
 * MinePersonalView callbacks and the request listeners, which only set texts and row visibility.
 * Login and logout events on the event bus switch the header state, and logout posts that event
 * itself after clearing local data. Storage access for the package screens and the update download
 * is requested through EasyPermissions.
 */
package com.pelrolio.minecomponent.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.update.UpdateService;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.app.utils.WindowStateBarUtils;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.library.widgets.RoundImageView;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.activity.MineConsultActivity;
import com.pelrolio.minecomponent.activity.MineErrorActivity;
import com.pelrolio.minecomponent.activity.MineLittlePackageActivity;
import com.pelrolio.minecomponent.activity.MinePackageActivity;
import com.pelrolio.minecomponent.activity.MinePersonalNewActivity;
import com.pelrolio.minecomponent.activity.MineProperActivity;
import com.pelrolio.minecomponent.activity.MineSetSuggestActivity;
import com.pelrolio.minecomponent.activity.MineThreeHundredActivity;
import com.pelrolio.minecomponent.activity.MineUpdateAddressActivity;
import com.pelrolio.minecomponent.entity.IsCanUpdateAddressEntity;
import com.pelrolio.minecomponent.entity.MineRequestIdEntity;
import com.pelrolio.minecomponent.entity.MineRequestUpgradeEntity;
import com.pelrolio.minecomponent.entity.MineScoreEntity;
import com.pelrolio.minecomponent.entity.MineServerEntity;
import com.pelrolio.minecomponent.entity.MineUpgradeEntity;
import com.pelrolio.minecomponent.entity.RequestSignInEntity;
import com.pelrolio.minecomponent.entity.SignInEntity;
import com.pelrolio.minecomponent.presenter.MineGetPersonalPresenter;
import com.pelrolio.minecomponent.presenter.impl.MineGetPersonalPresenterImpl;
import com.pelrolio.minecomponent.utils.MineFileUtils;
import com.pelrolio.minecomponent.view.MinePersonalView;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own click listener for every row, as the presenter's view for profile and score
 * results, and as the EasyPermissions callback target. Views are looked up in initUi, so every
 * view field is null until initViewsAndEvents has run.
 */
public class MineHomeFragmentNew extends BaseFragment implements View.OnClickListener, MinePersonalView, EasyPermissions.PermissionCallbacks {
    private static final int RC_LOCATION_CONTACTS_PERM = 125;
    /**
     * Request code used by downloadTask when it asks for read and write storage before opening a
     * package screen.
     */
    private static final int RC_PACKAGE_STORAGE_PERM = 126;
    private LinearLayout llStudent;
    private LinearLayout llDownload;
    private LinearLayout llAddress;
    private RoundImageView icon;
    private RoundImageView toLogin;
    private TextView tvName;
    private RelativeLayout rlBigPackage;
    private RelativeLayout rlSmallPackage;
    private RelativeLayout rl360;
    private RelativeLayout rl360Class;
    private RelativeLayout rlBook;
    private RelativeLayout rlClear;
    private RelativeLayout rlPhone;
    private RelativeLayout rlProblem;
    private RelativeLayout rlUpdate;
    private RelativeLayout rlAbout;
    private RelativeLayout rlExit;
    /**
     * Written only by the login event handler from the cached profile; the other methods read the
     * profile through SerializeUtils or their own parameter instead of this field.
     */
    private UserInfoEntity infoEntity;
    private MineGetPersonalPresenter presenter;

    private TextView tvBig;
    private TextView tvSmall;
    private TextView tv360;
    private TextView tv360Class;
    /**
     * Task selectors passed to downloadTask; each value picks one of the three package activities,
     * and any other value opens nothing even when permission is already held.
     */
    private final int PACKAGE = 1;
    private final int LITTLEPACKAGE = 2;
    private final int PROPER = 3;
    private TextView tvTime;
    private TextView tvClock;

    /**
     * Both directories are resolved once, when the fragment object is constructed, and are emptied
     * by the clear action together with the app databases folder and the cache directory.
     */
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hdfkdownload/";
    private String mediaPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pelrolio/";
    /**
     * Set only by a successful version check and read by goUpdate; within this fragment goUpdate
     * is reached only through updateTask, which the update dialogs call after this field has been
     * assigned.
     */
    private MineUpgradeEntity upgradeEntity;

    /**
     * Divider views shown and hidden together with their service rows, so a hidden row leaves no
     * separator behind.
     */
    private View lineBig, lineSmall, line360, line360Class;

    /**
     * Page name appended to the web base address when the about row opens the embedded web screen.
     */
    private final String url = "about_hd.html";

    @Override
    protected void onFirstUserVisible() {
        // The window belongs to the host activity, so the status bar style is set again on every
        // visibility rather than once.
        WindowStateBarUtils.setWindowStatus(getActivity().getWindow(), true);

        // An empty user id means nobody is logged in: only the login prompt is shown and no
        // request is made. With a user id, the cached profile fills the header at once, the
        // presenter is asked for profile and score, and purchased services and punch-in records
        // are requested.
        if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
            toLogin.setVisibility(View.VISIBLE);
            tvName.setText("立即登录");
            rlExit.setVisibility(View.GONE);
        } else {
            toLogin.setVisibility(View.GONE);
            rlExit.setVisibility(View.VISIBLE);
            initUserInfo();
            presenter.acquirePersonal();
            presenter.acquireScore();
            acquirePermission();
            // The punch-in query always sends the same fixed range; only the continuity count from
            // the answer is displayed.
            getListDate("2018-01-01", "2018-02-02");
        }
    }

    @Override
    protected void onUserVisible() {
        // Repeats the first-visible logic, so the header and the service rows are refreshed each
        // time the fragment becomes visible again.
        WindowStateBarUtils.setWindowStatus(getActivity().getWindow(), true);

        if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
            toLogin.setVisibility(View.VISIBLE);
            tvName.setText("立即登录");
            rlExit.setVisibility(View.GONE);
        } else {
            toLogin.setVisibility(View.GONE);
            rlExit.setVisibility(View.VISIBLE);
            initUserInfo();
            presenter.acquirePersonal();
            presenter.acquireScore();
            acquirePermission();

            getListDate("2018-01-01", "2018-02-02");

        }

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return view.findViewById(R.id.linearLayout);
    }

    @Override
    protected void initViewsAndEvents() {
        // The null check keeps a single presenter for the fragment's lifetime even if
        // initViewsAndEvents runs again.
        if (presenter == null) {
            presenter = new MineGetPersonalPresenterImpl(mContext, this);
        }
        initUi();
    }

    private void initUi() {
        // Every clickable view below is registered with this fragment and onClick dispatches on
        // the view id, so a new row needs both a lookup here and a branch there.
        icon = (RoundImageView) view.findViewById(R.id.mine_rIcon);
        tvName = (TextView) view.findViewById(R.id.mine_name);
        tvClock = (TextView) view.findViewById(R.id.mine_clock);
        tvTime = (TextView) view.findViewById(R.id.mine_time);
        llStudent = (LinearLayout) view.findViewById(R.id.mine_student);
        llDownload = (LinearLayout) view.findViewById(R.id.mine_download);
        llAddress = (LinearLayout) view.findViewById(R.id.mine_address);
        rlBigPackage = (RelativeLayout) view.findViewById(R.id.mine_big_package);
        rlSmallPackage = (RelativeLayout) view.findViewById(R.id.mine_small_package);

        rl360 = (RelativeLayout) view.findViewById(R.id.mine_360);
        rl360Class = (RelativeLayout) view.findViewById(R.id.mine_360_class);
        rlBook = (RelativeLayout) view.findViewById(R.id.mine_book);

        rlClear = (RelativeLayout) view.findViewById(R.id.mine_clear);
        rlPhone = (RelativeLayout) view.findViewById(R.id.mine_phone);
        rlProblem = (RelativeLayout) view.findViewById(R.id.mine_problem);
        rlUpdate = (RelativeLayout) view.findViewById(R.id.mine_update);
        rlAbout = (RelativeLayout) view.findViewById(R.id.mine_about);
        rlExit = (RelativeLayout) view.findViewById(R.id.mine_exit);
        toLogin = (RoundImageView) view.findViewById(R.id.mine_login);
        tvBig = (TextView) view.findViewById(R.id.mine_tv_big);
        tvSmall = (TextView) view.findViewById(R.id.mine_tv_small);
        tv360 = (TextView) view.findViewById(R.id.mine_tv_360);
        tv360Class = (TextView) view.findViewById(R.id.mine_tv_360class);
        TextView versionName = (TextView) view.findViewById(R.id.version_name);
        // The version label is filled once from the installed package version, prefixed with "v".
        versionName.setText("v" + CommonUtils.getVersionName(mContext));
        lineBig = view.findViewById(R.id.mine_view1);
        lineSmall = view.findViewById(R.id.mine_view2);
        line360 = view.findViewById(R.id.mine_view3);
        line360Class = view.findViewById(R.id.mine_view4);

        icon.setOnClickListener(this);
        llStudent.setOnClickListener(this);
        llDownload.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        rlBigPackage.setOnClickListener(this);
        rlSmallPackage.setOnClickListener(this);
        rl360.setOnClickListener(this);
        rl360Class.setOnClickListener(this);
        rlBook.setOnClickListener(this);
        rlClear.setOnClickListener(this);
        rlPhone.setOnClickListener(this);
        rlProblem.setOnClickListener(this);
        rlUpdate.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlExit.setOnClickListener(this);
        toLogin.setOnClickListener(this);

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_fragment_home;
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Event 356 carries a Boolean; when true the header switches to the logged-in state using
        // the profile cached by getPersonal, and the shown name stays unchanged if the cached
        // nickname is empty. The cast and unboxing need the event data to be a non-null Boolean.
        if (eventCenter.getEventCode() == 356) {
            Boolean isLogin = (Boolean) eventCenter.getData();
            if (isLogin) {
                toLogin.setVisibility(View.GONE);
                rlExit.setVisibility(View.VISIBLE);

                infoEntity = SerializeUtils.getInfoEntity(mContext);
                if (infoEntity != null) {
                    if (!TextUtils.isEmpty(infoEntity.getNcName())) {
                        tvName.setText(infoEntity.getNcName());
                    }
                    GlideUtils.imageLoader(mContext, infoEntity.getLoadImage(), icon);
                }
            }

        } else if (eventCenter.getEventCode() == 366) {
            // Event 366 is posted by clearPreferences during logout; with true it restores the
            // login prompt and hides all four service rows and their dividers, which
            // acquirePermission can show again after the next login.
            Boolean isLogout = (Boolean) eventCenter.getData();
            if (isLogout) {
                toLogin.setVisibility(View.VISIBLE);
                rlExit.setVisibility(View.GONE);
                rlBigPackage.setVisibility(View.GONE);
                lineBig.setVisibility(View.GONE);
                rlSmallPackage.setVisibility(View.GONE);
                lineSmall.setVisibility(View.GONE);
                rl360.setVisibility(View.GONE);
                line360.setVisibility(View.GONE);
                rl360Class.setVisibility(View.GONE);
                line360Class.setVisibility(View.GONE);
                tvName.setText("立即登录");
            }

        }
    }


    @Override
    protected boolean isBindEventBusHere() {
        // Returning true registers the fragment on the event bus, which onEventComming depends on
        // to receive the login and logout events.
        return true;
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when the user has chosen never to be asked again; an
        // ordinary denial shows nothing, and the next tap on a package row asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            dialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onClick(View v) {
        // Each branch opens a screen, a router destination, a dialog or a server call; the router
        // URIs name destinations in other components and are resolved by UIRouter.
        int id = v.getId();
        if (id == R.id.mine_rIcon) {
            readyGo(MinePersonalNewActivity.class);
        } else if (id == R.id.mine_login) {
            UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", null);
        } else if (id == R.id.mine_student) {
            UIRouter.getInstance().openUri(mContext, "DDComp://app/mediaHistory", new Bundle());
        } else if (id == R.id.mine_download) {
            UIRouter.getInstance().openUri(mContext, "DDComp://download/DownloadController", new Bundle());
        } else if (id == R.id.mine_address) {
            updateAddress();
        } else if (id == R.id.mine_big_package) {
            System.out.println("大包服务");
            // Package rows go through downloadTask, which checks storage permission before opening
            // the matching screen.
            downloadTask(PACKAGE);
        } else if (id == R.id.mine_small_package) {
            System.out.println("小包服务");
            downloadTask(LITTLEPACKAGE);
        } else if (id == R.id.mine_360) {
            // 请求权限，写SD卡
            downloadTask(PROPER);
        } else if (id == R.id.mine_360_class) {
            readyGo(MineThreeHundredActivity.class);
        } else if (id == R.id.mine_book) {
            readyGo(MineErrorActivity.class);
        } else if (id == R.id.mine_clear) {

            // Clearing runs only after confirmation and works in this order: finished download
            // tasks are restored from the download database and each is removed with its file,
            // then the two download folders, the app databases folder and the cache directory are
            // emptied.
            Dialog.showSelectDialog(mContext, "确定要清除所有已下载课件及记录吗？", new Dialog.DialogClickListener() {
                @Override
                public void confirm() {

                    // restore builds task objects for the finished records; remove(true) deletes
                    // the downloaded file as well as the record, while iterator.remove only drops
                    // the task from this local list.
                    List<DownloadTask> downloadListAll = OkDownload.restore(DownloadManager.getInstance().getFinished());
                    if (downloadListAll.size() > 0) {
                        Iterator<DownloadTask> iterator = downloadListAll.iterator();
                        while (iterator.hasNext()) {
                            iterator.next().remove(true);
                            iterator.remove();
                        }
                    }
                    //清除缓存的目的地:path，这里是绝对路径
                    CleanUtils.cleanCustomDir(path);
                    CleanUtils.cleanCustomDir(mediaPath);
                    // The path is built from the package name, so it points at this app's own
                    // databases folder inside its private data directory.
                    CleanUtils.cleanCustomDir(new File("/data/data/" + mContext.getPackageName() + "/databases").getPath());
                    MineFileUtils.delete(mContext.getCacheDir());
                    showToast("清除成功");
                }

                @Override
                public void cancel() {

                }
            });

        } else if (id == R.id.mine_phone) {
            readyGo(MineConsultActivity.class);
        } else if (id == R.id.mine_problem) {
            // Suggestions need a logged-in user; without a user id the login screen opens instead.
            if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", null);
            } else {
                readyGo(MineSetSuggestActivity.class);
            }
        } else if (id == R.id.mine_update) {
            // The loading indicator shown here is hidden again in every callback of checkVersions.
            showLoading("", false);
            checkVersions();
        } else if (id == R.id.mine_about) {
            // The web screen reads its title, bottom-bar flag and address from these bundle keys.
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_TITLE", "关于示例");
            bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
            bundle.putString("BUNDLE_KEY_URL", "http://cms.example/site/fs/resources/app/" + url);
            readyGo(BaseWebActivity.class, bundle);
        } else if (id == R.id.mine_exit) {
            Dialog.showSelectDialog(mContext, "确定退出吗？", new Dialog.DialogClickListener() {
                @Override
                public void confirm() {
                    // Local state is cleared first. The logout response clears the cookie, only
                    // produces a toast when it fails and never restores the session.
                    clearPreferences();
                    logOut();
                }

                @Override
                public void cancel() {

                }
            });

        }
    }

    /**
     * Presenter callback with a fresh profile; caching it through SerializeUtils is what lets
     * initUserInfo, showError and the login event fill the header later without a request.
     */
    @Override
    public void getPersonal(UserInfoEntity infoEntity) {
        toLogin.setVisibility(View.GONE);
        tvName.setText(infoEntity.getNcName());
        GlideUtils.imageLoader(getActivity(), infoEntity.getLoadImage(), icon);
        SerializeUtils.setInfoEntity(mContext, infoEntity);
    }

    @Override
    public void getScore(MineScoreEntity scoreEntity) {
        // Learning time arrives in seconds and is turned into day, hour, minute and second parts
        // by formatSeconds.
        tvTime.setText("已经学习" + formatSeconds(scoreEntity.getSjLearnTime()));
    }

    @Override
    public void showError(String msg) {
        // On a failed or thrown request the header falls back to the last cached profile instead
        // of being cleared.
        initUserInfo();
    }

    @Override
    public void showException(String msg) {
        initUserInfo();
    }

    private void initUserInfo() {
        // Keeps whatever name is already shown when there is no cached profile or its nickname is
        // empty; the avatar is loaded whenever a cached profile exists.
        UserInfoEntity infoEntity = SerializeUtils.getInfoEntity(mContext);
        if (infoEntity != null) {
            if (!TextUtils.isEmpty(infoEntity.getNcName())) {
                tvName.setText(infoEntity.getNcName());
            }
            GlideUtils.imageLoader(getActivity(), infoEntity.getLoadImage(), icon);
        }

    }

    public void downloadTask(int typeTask) {
        // Both read and write storage must be granted before a package screen opens; otherwise
        // EasyPermissions shows the rationale and sends the request with RC_PACKAGE_STORAGE_PERM.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // Already have permission, do the thing
            if (typeTask == PACKAGE) {
                readyGo(MinePackageActivity.class);
            } else if (typeTask == LITTLEPACKAGE) {
                readyGo(MineLittlePackageActivity.class);
            } else if (typeTask == PROPER) {
                readyGo(MineProperActivity.class);
            }

        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_sd),
                    RC_PACKAGE_STORAGE_PERM, perms);
        }

    }

    /**
     * Shown only after a permanent denial; confirming opens the system details page for this app
     * so the user can grant storage access there.
     */
    private void dialog() {
        Dialog.showSelectDialog(mContext, getString(R.string.title_settings_dialog), getString(R.string.rationale_ask_again), new Dialog.DialogClickListener() {
            @Override
            public void confirm() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package-scheme URI carrying this app's package name tells the settings
                // screen which app to show.
                Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                intent.setData(uri);
                mContext.startActivity(intent);
            }

            @Override
            public void cancel() {

            }
        });

    }

    //检查升级
    public void checkVersions() {
        //接口请求
        MineRequestUpgradeEntity entity = new MineRequestUpgradeEntity();
        // The request sends the app name, platform and installed version code as one JSON string
        // in the data parameter.
        entity.setName("hdfs");
        entity.setSystem("ANDROID");
        entity.setVersionSort(AppUtils.getAppVersionCode());
        final HttpClient buildCheckVersions = new HttpClient.Builder()
                .url("api/other/appinfo/anon/check/version/update")
                .tag(TAG_LOG)
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<MineUpgradeEntity>>() {
                }.getType())
                .build();

        buildCheckVersions.post(mContext, new OnResultListener<BaseResultEntity<MineUpgradeEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MineUpgradeEntity> result) {
                hideLoading();
                if (result != null) {
                    // A response code of "1" with data counts as success. Within the payload, code
                    // 1 only shows the latest-version toast, while code 2 and any other code both
                    // show the update dialog, differing only in the final boolean passed to it.
                    if ("1".equals(result.getCode()) && result.getData() != null) {
                        upgradeEntity = result.getData();

                        if (upgradeEntity.getCode() == 1) {
                            showToast(getString(R.string.mine_latest_version));

                        } else if (upgradeEntity.getCode() == 2) {
                            Dialog.ShowUpdateVersionDialog(mContext, upgradeEntity.getRemarks(), new Dialog.DialogClickListener() {
                                @Override
                                public void confirm() {
                                    updateTask();
                                }

                                @Override
                                public void cancel() {

                                }
                            }, false);

                        } else {
                            Dialog.ShowUpdateVersionDialog(mContext, upgradeEntity.getRemarks(), new Dialog.DialogClickListener() {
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
                        // Non-success codes show the server's own message; a null result or a
                        // transport error shows the generic friendly message.
                        showToast(result.getMessage());
                    }
                } else {
                    showToast(getString(R.string.common_error_friendly_msg));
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

    @AfterPermissionGranted(RC_LOCATION_CONTACTS_PERM)
    public void updateTask() {
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            goUpdate();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_sd),
                    RC_LOCATION_CONTACTS_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public void goUpdate() {
        // The service receives a display name made of the app name plus the new version, and the
        // file address from the version check; upgradeEntity must already be set or this throws.
        String INFO_NAME = AppUtils.getAppName() + upgradeEntity.getVersion();
        Intent intent = new Intent(mContext, UpdateService.class);
        intent.putExtra("Key_App_Name", INFO_NAME);
        intent.putExtra("Key_Down_Url", upgradeEntity.getFile());
        mContext.startService(intent);
    }

    /**
     * Clears the cached profile, the in-memory user id and the stored login keys, then posts the
     * logout event that this fragment itself receives to reset the header, and finally wipes the
     * whole preference store.
     */
    private void clearPreferences() {
        SerializeUtils.setInfoEntity(mContext, null);
        AppApplication.getInstance().setUserId(null);
        SharePreferencesUtil.putPreferences("userId", "", mContext);
        SharePreferencesUtil.putPreferences("login_type", "", mContext);
        SharePreferencesUtil.putPreferences("sign_date", "", mContext);
        EventBus.getDefault().post(new EventCenter<>(366, true));
        SharePreferencesUtil.clear();
    }

    private void logOut() {
        // Runs after local state is already gone: every callback clears the HTTP cookie, and a
        // success with a non-"1" code or no data only shows the server message.
        final HttpClient build = new HttpClient.Builder()
                .url("api/sys/anon/logout")
                .tag(TAG_LOG)
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        build.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                HttpClient.clearCookie();
                if (result != null) {
                    if (!"1".equals(result.getCode()) || result.getData() == null) {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast(getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int code, String message) {
                HttpClient.clearCookie();
                showToast(getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                HttpClient.clearCookie();
                showToast(getString(R.string.common_error_friendly_msg));
            }
        });
    }

    /**
     * 验证服务状态
     */
    private void acquirePermission() {
        // Asks the server which services the current user bought; a non-empty list goes to
        // setMineServer, and every other outcome, including errors and failures, hides all four
        // service rows and their dividers.
        MineRequestIdEntity entity = new MineRequestIdEntity();
        entity.setUserId(AppApplication.getInstance().getUserId_2());
        // Unlike the other requests this one uses Guava's TypeToken; only the resulting Type
        // reaches the builder, so the parsed type is still BaseResultEntity of MineServerEntity.
        final HttpClient build = new HttpClient.Builder()
                .url("api/center/sysUserPower/MY_2")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new com.google.common.reflect.TypeToken<BaseResultEntity<MineServerEntity>>() {
                }.getType())
                .build();
        build.post(mContext, new OnResultListener<BaseResultEntity<MineServerEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MineServerEntity> result) {
                // CommonUtils.isSuccess decides success here, whereas the other requests compare
                // the code with "1" directly.
                if (result != null && result.getData() != null) {
                    if (CommonUtils.isSuccess(result.getCode())) {
                        MineServerEntity resultData = result.getData();
                        if (resultData.getBuyServicesList() != null && resultData.getBuyServicesList().size() > 0) {
                            setMineServer(resultData.getBuyServicesList());
                        } else {
                            rlBigPackage.setVisibility(View.GONE);
                            rlSmallPackage.setVisibility(View.GONE);
                            rl360.setVisibility(View.GONE);
                            rl360Class.setVisibility(View.GONE);
                            line360.setVisibility(View.GONE);
                            line360Class.setVisibility(View.GONE);
                            lineSmall.setVisibility(View.GONE);
                            lineBig.setVisibility(View.GONE);
                        }
                    } else {
                        rlBigPackage.setVisibility(View.GONE);
                        rlSmallPackage.setVisibility(View.GONE);
                        rl360.setVisibility(View.GONE);
                        rl360Class.setVisibility(View.GONE);
                        line360.setVisibility(View.GONE);
                        line360Class.setVisibility(View.GONE);
                        lineSmall.setVisibility(View.GONE);
                        lineBig.setVisibility(View.GONE);
                    }
                } else {
                    rlBigPackage.setVisibility(View.GONE);
                    rlSmallPackage.setVisibility(View.GONE);
                    rl360.setVisibility(View.GONE);
                    rl360Class.setVisibility(View.GONE);
                    line360.setVisibility(View.GONE);
                    line360Class.setVisibility(View.GONE);
                    lineSmall.setVisibility(View.GONE);
                    lineBig.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String message) {
                rlBigPackage.setVisibility(View.GONE);
                rlSmallPackage.setVisibility(View.GONE);
                rl360.setVisibility(View.GONE);
                rl360Class.setVisibility(View.GONE);
                line360.setVisibility(View.GONE);
                line360Class.setVisibility(View.GONE);
                lineSmall.setVisibility(View.GONE);
                lineBig.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String message) {
                rlBigPackage.setVisibility(View.GONE);
                rlSmallPackage.setVisibility(View.GONE);
                rl360.setVisibility(View.GONE);
                rl360Class.setVisibility(View.GONE);
                line360.setVisibility(View.GONE);
                line360Class.setVisibility(View.GONE);
                lineSmall.setVisibility(View.GONE);
                lineBig.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only turns rows on. Id "1" shows the big package row and "2" the small one, while "3" and
     * "4" both show the two 360 rows and fill the first or second label. Each entry's power text
     * becomes the label, and entries with other ids are ignored. Example: a list holding only id
     * "3" shows both 360 rows but sets text on tv360 alone.
     */
    private void setMineServer(List<MineServerEntity.BuyServicesListBean> buyServicesList) {
        if (buyServicesList != null && buyServicesList.size() > 0) {
            for (int i = 0; i < buyServicesList.size(); i++) {
                buyServicesList.get(i).getType();
                String id = buyServicesList.get(i).getId();
                if ("2".equals(id)) {
                    rlSmallPackage.setVisibility(View.VISIBLE);
                    lineSmall.setVisibility(View.VISIBLE);
                    tvSmall.setText(buyServicesList.get(i).getPower());
                } else if ("3".equals(id)) {
                    rl360.setVisibility(View.VISIBLE);
                    rl360Class.setVisibility(View.VISIBLE);
                    line360.setVisibility(View.VISIBLE);
                    line360Class.setVisibility(View.VISIBLE);
                    tv360.setText(buyServicesList.get(i).getPower());
                } else if ("4".equals(id)) {
                    rl360.setVisibility(View.VISIBLE);
                    rl360Class.setVisibility(View.VISIBLE);
                    line360.setVisibility(View.VISIBLE);
                    line360Class.setVisibility(View.VISIBLE);
                    tv360Class.setText(buyServicesList.get(i).getPower());
                } else if ("1".equals(id)) {
                    rlBigPackage.setVisibility(View.VISIBLE);
                    lineBig.setVisibility(View.VISIBLE);
                    tvBig.setText(buyServicesList.get(i).getPower());
                }
            }
        }
    }


    /**
     * Splits a count of seconds into larger units, adding hours only once minutes exceed 60 and
     * days only once hours exceed 24. Example: 3725 gives 62 minutes, which exceeds 60, so minutes
     * become 2 and hours 1, returning "1小时2分5秒"; 90061 gives 1501 minutes and 25 hours, so
     * "1天1小时1分1秒"; 45 stays "45秒".
     */
    public String formatSeconds(long mss) {
        String timeStr = mss + "秒";

        if (mss > 60) {
            long second = mss % 60;
            long min = mss / 60;
            timeStr = min + "分" + second + "秒";
            if (min > 60) {
                min = (mss / 60) % 60;
                long hour = (mss / 60) / 60;
                timeStr = hour + "小时" + min + "分" + second + "秒";
                if (hour > 24) {
                    hour = ((mss / 60) / 60) % 24;
                    long day = ((mss / 60) / 60) / 24;
                    timeStr = day + "天" + hour + "小时" + min + "分" + second + "秒";
                }
            }
        }
        return timeStr;
    }

    /**
     * Posts the date range as JSON; on success with code "1" and data the streak label shows the
     * continuity count, and nothing else changes. Errors first run the listener's default
     * handling, then hide any loading indicator.
     */
    private void getListDate(String startTime, String endTime) {
        RequestSignInEntity entity = new RequestSignInEntity();
        entity.setStartTime(startTime);
        entity.setEndTime(endTime);
        final HttpClient build = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/sys/sysusersign/punch/records")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<SignInEntity>>() {
                }.getType())
                .build();

        build.post(mContext, new OnResultListener<BaseResultEntity<SignInEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<SignInEntity> result) {
                if (result != null) {
                    if ("1".equals(result.getCode())) {
                        if (result.getData() == null) {
                            return;
                        }
                        SignInEntity signInEntity = result.getData();
                        tvClock.setText("已经连续打卡" + signInEntity.getContinuityCount() + "天");
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                hideLoading();
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                hideLoading();
            }
        });

    }

    /**
     * 获取是否可以更新地址
     */
    private void updateAddress() {
        // Asks whether address changes are still open: flag "1" opens the address screen, any
        // other flag shows a closing notice, and a non-"1" code is logged and reported with a
        // retry message, as are errors and failures.
        final HttpClient build = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/sp/order/spUpdateAddress/anon/getUpdateAddressFlag")
                .bodyType(3, new TypeToken<BaseResultEntity<IsCanUpdateAddressEntity>>() {
                }.getType())
                .build();

        build.post(mContext, new OnResultListener<BaseResultEntity<IsCanUpdateAddressEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<IsCanUpdateAddressEntity> result) {
                if (result.getCode().equals("1")) {
                    if (result.getData().getFlag().equals("1")) {
                        readyGo(MineUpdateAddressActivity.class);
                    } else {
                        showToast("更新地址已采集结束，如需帮助，请拨打4000000000-0");
                    }

                } else {
                    Log.e("getExpressList: ", result.getMessage());
                    showToast("获取采集时间错误，请稍后再试");
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                showToast("获取采集时间错误，请稍后再试");
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                showToast("获取采集时间错误，请稍后再试");
            }
        });
    }
}
