/*
 * Drives the signed-in user's home screen. It shows either a login row or the cached profile, asks
 * the presenter for a fresh profile and score, and posts the user id to a server endpoint whose
 * list of bought services decides which service rows are visible. Clicks go to activities or
 * router URIs, and three of the rows first need storage permission through EasyPermissions. Event
 * codes 356 and 366 switch the screen between its logged-in and logged-out states. Two retry
 * flags, set by presenter callbacks, decide what onUserVisible asks for again.
 */
package com.pelrolio.minecomponent.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.library.widgets.RoundImageView;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.activity.MineConsultActivity;
import com.pelrolio.minecomponent.activity.MineErrorActivity;
import com.pelrolio.minecomponent.activity.MineLittlePackageActivity;
import com.pelrolio.minecomponent.activity.MineLotteryActivity;
import com.pelrolio.minecomponent.activity.MineOrderActivity;
import com.pelrolio.minecomponent.activity.MinePackageActivity;
import com.pelrolio.minecomponent.activity.MinePersonalNewActivity;
import com.pelrolio.minecomponent.activity.MineProperActivity;
import com.pelrolio.minecomponent.activity.MineRemarkActivity;
import com.pelrolio.minecomponent.activity.MineSetActivity;
import com.pelrolio.minecomponent.activity.MineThreeHundredActivity;
import com.pelrolio.minecomponent.entity.MineRequestIdEntity;
import com.pelrolio.minecomponent.entity.MineScoreEntity;
import com.pelrolio.minecomponent.entity.MineServerEntity;
import com.pelrolio.minecomponent.presenter.MineGetPersonalPresenter;
import com.pelrolio.minecomponent.presenter.impl.MineGetPersonalPresenterImpl;
import com.pelrolio.minecomponent.view.MinePersonalView;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MineHomeFragment extends BaseFragment implements View.OnClickListener, MinePersonalView, EasyPermissions.PermissionCallbacks {
    /**
     * Request code passed to EasyPermissions.requestPermissions in downloadTask;
     * onPermissionsDenied does not check it, so any denial result is treated the same way.
     */
    private static final int RC_LOCATION_CONTACTS_PERM = 125;
    private RoundImageView roundImageView;
    private RelativeLayout rlInfo;
    private RelativeLayout rl300;
    private RelativeLayout littlePackage;
    private RelativeLayout studyPackage;
    private RelativeLayout rlError;
    private RelativeLayout rlRemark;
    private TextView studyTime;
    private TextView score;
    private UserInfoEntity infoEntity;
    private LinearLayout llNickname;
    private RelativeLayout rlLogin;
    private TextView tvNickName;
    private TextView tvInfo;
    private MineGetPersonalPresenter presenter;
    private LinearLayout scoreParent;
    /**
     * Set to true by getScore and by showError; while true, every later onUserVisible requests the
     * score again.
     */
    private boolean flag = false;
    /**
     * Set to true by showException and cleared by getPersonal, so the profile is only requested
     * again after a failed profile call.
     */
    private boolean flagInfo = false;
    private RelativeLayout rlZS360;
    private TextView tv360;
    private TextView tvZS;
    private TextView tvPackage;
    private TextView tvLittlePackage;
    private View line;
    private View line360;

    /**
     * Request code for the lottery screen; onActivityResult only hands the result to the
     * superclass.
     */
    private static final int REQUEST_CODE = 0x1111;
    /**
     * PACKAGE, LITTLEPACKAGE and PROPER are the type codes onClick passes to downloadTask to pick
     * the activity to open once storage permission is held.
     */
    private final int PACKAGE = 1;
    private final int LITTLEPACKAGE = 2;
    private final int PROPER = 3;

    @Override
    protected void onFirstUserVisible() {
        // An empty user id is read as logged out. Only the logged-in branch fills the profile from
        // cache and starts the profile, score and service requests.
        if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
            rlLogin.setVisibility(View.VISIBLE);
            llNickname.setVisibility(View.GONE);
        } else {
            rlLogin.setVisibility(View.GONE);
            llNickname.setVisibility(View.VISIBLE);
            initUserInfo();
            presenter.acquirePersonal();
            presenter.acquireScore();
            //权限
            acquirePermission();
        }
    }

    /**
     * Posts the user id, serialized to JSON under the key "data", and passes the returned service
     * list to setMineServer only when both the body and its data are non-null and the code counts
     * as success. Every other outcome (non-success code, empty body, error or failure) hides all
     * four service rows and both dividers, so nothing from an earlier response stays shown.
     */
    private void acquirePermission() {
        MineRequestIdEntity requestIdEntity = new MineRequestIdEntity();
        requestIdEntity.setUserId(AppApplication.getInstance().getUserId_2());
        HttpClient client = new HttpClient.Builder()
                .url("api/center/sysUserPower/MY_2")
                .params("data", GsonUtils.getJson(requestIdEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<MineServerEntity>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<MineServerEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MineServerEntity> result) {
                if (result != null && result.getData() != null) {
                    if (CommonUtils.isSuccess(result.getCode())) {
                        MineServerEntity resultData = result.getData();
                        List<MineServerEntity.BuyServicesListBean> buyServicesList = resultData.getBuyServicesList();
                        setMineServer(buyServicesList);
                    } else {
                        littlePackage.setVisibility(View.GONE);
                        rl300.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        line360.setVisibility(View.GONE);
                        studyPackage.setVisibility(View.GONE);
                        rlZS360.setVisibility(View.GONE);
                    }
                } else {
                    littlePackage.setVisibility(View.GONE);
                    rl300.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    studyPackage.setVisibility(View.GONE);
                    rlZS360.setVisibility(View.GONE);
                    line360.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String message) {
                littlePackage.setVisibility(View.GONE);
                rl300.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                studyPackage.setVisibility(View.GONE);
                rlZS360.setVisibility(View.GONE);
                line360.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String message) {
                littlePackage.setVisibility(View.GONE);
                rl300.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                studyPackage.setVisibility(View.GONE);
                rlZS360.setVisibility(View.GONE);
                line360.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only ever makes rows visible and sets their text; hiding is done by the failure branches of
     * acquirePermission and by the logout event.
     */
    private void setMineServer(List<MineServerEntity.BuyServicesListBean> buyServicesList) {
        // Maps each entry's id to one row: "1" shows the package row, "2" the little-package row,
        // "3" rlZS360 with line360 and tvZS, and "4" rl300 with line and tv360. Each row's text
        // comes from the entry's power. Example: entries with ids "3" and "1" show the 360 row
        // with its divider and the package row, and an id of "5" changes nothing.
        for (int i = 0; i < buyServicesList.size(); i++) {
            buyServicesList.get(i).getType();
            String id = buyServicesList.get(i).getId();
            if ("2".equals(id)) {
                littlePackage.setVisibility(View.VISIBLE);
                tvLittlePackage.setText(buyServicesList.get(i).getPower());
            } else if ("3".equals(id)) {
                rlZS360.setVisibility(View.VISIBLE);
                line360.setVisibility(View.VISIBLE);
                tvZS.setText(buyServicesList.get(i).getPower());
            } else if ("4".equals(id)) {
                rl300.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tv360.setText(buyServicesList.get(i).getPower());
            } else if ("1".equals(id)) {
                studyPackage.setVisibility(View.VISIBLE);
                tvPackage.setText(buyServicesList.get(i).getPower());
            }
        }
    }

    @Override
    protected void onUserVisible() {
        if (!TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
            initUserInfo();
            //权限
            acquirePermission();
            // The score is re-requested when flag is set, and the profile whenever a profile retry
            // is pending. flag is only ever set to true in this class.
            if (flag) {
                presenter.acquireScore();
            }
            if (flagInfo) {
                presenter.acquirePersonal();
            }
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        presenter = new MineGetPersonalPresenterImpl(mContext, this);
        initUi();
    }

    private void initUi() {
        // Reads from the inflated view, which the layout from getContentViewLayoutID supplies, and
        // turns on the mine_old_page container.
        view.findViewById(R.id.mine_old_page).setVisibility(View.VISIBLE);
        roundImageView = (RoundImageView) view.findViewById(R.id.mine_iv_default);
        line = view.findViewById(R.id.line);
        rlInfo = (RelativeLayout) view.findViewById(R.id.mine_rl);
        studyTime = (TextView) view.findViewById(R.id.studyTime);
        score = (TextView) view.findViewById(R.id.score);
        rlLogin = (RelativeLayout) view.findViewById(R.id.mine_rl_login);
        tvNickName = (TextView) view.findViewById(R.id.mine_tv_nickname);
        tvInfo = (TextView) view.findViewById(R.id.mine_tv_info);
        llNickname = (LinearLayout) view.findViewById(R.id.mine_ll_nickname);
        rl300 = (RelativeLayout) view.findViewById(R.id.mine_rl_300);
        littlePackage = (RelativeLayout) view.findViewById(R.id.mine_rl_little_package);
        studyPackage = (RelativeLayout) view.findViewById(R.id.mine_rl_package);
        rlError = (RelativeLayout) view.findViewById(R.id.mine_rl_error);
        rlRemark = (RelativeLayout) view.findViewById(R.id.mine_rl_remark);
        scoreParent = (LinearLayout) view.findViewById(R.id.score_p);
        line360 = view.findViewById(R.id.view_360);
        tvZS = (TextView) view.findViewById(R.id.tv_zs);
        tvPackage = (TextView) view.findViewById(R.id.tv_package);
        tvLittlePackage = (TextView) view.findViewById(R.id.tv_little_package);
        tv360 = (TextView) view.findViewById(R.id.tv_360);
        rlZS360 = (RelativeLayout) view.findViewById(R.id.mine_rl_360);
        // Rows that only need a click listener stay local. Rows whose visibility or text changes
        // later are kept in fields.
        RelativeLayout rlLottery = (RelativeLayout) view.findViewById(R.id.rl_lottery);
        RelativeLayout rlConsult = (RelativeLayout) view.findViewById(R.id.mine_rl_consult);
        RelativeLayout rlSet = (RelativeLayout) view.findViewById(R.id.mine_set);
        RelativeLayout rlNews = (RelativeLayout) view.findViewById(R.id.rl_news);
        RelativeLayout orderRl = (RelativeLayout) view.findViewById(R.id.rl_order);
        scoreParent.setOnClickListener(this);
        rlLottery.setOnClickListener(this);
        rlInfo.setOnClickListener(this);
        rl300.setOnClickListener(this);
        littlePackage.setOnClickListener(this);
        studyPackage.setOnClickListener(this);
        rlError.setOnClickListener(this);
        rlRemark.setOnClickListener(this);
        rlConsult.setOnClickListener(this);
        rlSet.setOnClickListener(this);
        rlNews.setOnClickListener(this);
        orderRl.setOnClickListener(this);
        rlZS360.setOnClickListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_fragment_home;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 356) {
            Boolean isLogin = (Boolean) eventCenter.getData();
            if (isLogin) {
                rlLogin.setVisibility(View.GONE);
                llNickname.setVisibility(View.VISIBLE);
                infoEntity = SerializeUtils.getInfoEntity(mContext);
                if (infoEntity != null) {
                    if (!TextUtils.isEmpty(infoEntity.getNcName())) {
                        tvNickName.setText(infoEntity.getNcName());
                    }
                    if (!TextUtils.isEmpty(infoEntity.getIntroduction())) {
                        tvInfo.setText(infoEntity.getIntroduction());
                    } else {
                        // Fixed placeholder shown when the cached introduction is empty.
                        // initUserInfo and getPersonal use the same text.
                        tvInfo.setText("暂无简介");
                    }
                }
            }
        } else if (eventCenter.getEventCode() == 366) {
            Boolean isLogout = (Boolean) eventCenter.getData();
            if (isLogout) {
                roundImageView.setImageResource(R.drawable.default_picture);
                rlLogin.setVisibility(View.VISIBLE);
                llNickname.setVisibility(View.GONE);
                studyPackage.setVisibility(View.GONE);
                littlePackage.setVisibility(View.GONE);
                rl300.setVisibility(View.GONE);
                rlZS360.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                line360.setVisibility(View.GONE);
                tvInfo.setText("");
                tvNickName.setText("");
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.mine_rl) {
            if (rlLogin.getVisibility() == View.VISIBLE) {
                goLogin();
            } else {
                readyGo(MinePersonalNewActivity.class);
            }
        } else if (i == R.id.mine_rl_300) {
            readyGo(MineThreeHundredActivity.class);
        } else if (i == R.id.mine_rl_package) {
            downloadTask(PACKAGE);
        } else if (i == R.id.mine_rl_little_package) {
            downloadTask(LITTLEPACKAGE);
        } else if (i == R.id.mine_rl_360) {
            downloadTask(PROPER);
        } else if (i == R.id.mine_rl_error) {
            readyGo(MineErrorActivity.class);
        } else if (i == R.id.mine_rl_remark) {
            readyGo(MineRemarkActivity.class);
        } else if (i == R.id.mine_rl_consult) {
            readyGo(MineConsultActivity.class);
        } else if (i == R.id.mine_set) {
            readyGo(MineSetActivity.class);
        } else if (i == R.id.score_p) {
            //抽奖（登录进入）
            if (!TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                readyGoForResult(MineLotteryActivity.class, REQUEST_CODE);
            } else {
                UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", null);
            }
        } else if (i == R.id.rl_news) {
            UIRouter.getInstance().openUri(mContext, "DDComp://community/communityHome", null);
        } else if (i == R.id.rl_order) {
            if (!TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                readyGo(MineOrderActivity.class);
            } else {
                UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the same login route that onClick uses inline for the score and order rows.
     */
    private void goLogin() {
        UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", null);
    }

    /**
     * Fills the views from the serialized profile. If nothing is cached, no view changes. An empty
     * nickname or study time keeps the text already shown, an empty introduction shows the
     * placeholder, and the avatar is reloaded every time.
     */
    private void initUserInfo() {
        UserInfoEntity infoEntity = SerializeUtils.getInfoEntity(mContext);
        if (infoEntity != null) {
            if (!TextUtils.isEmpty(infoEntity.getNcName())) {
                tvNickName.setText(infoEntity.getNcName());
            }
            if (!TextUtils.isEmpty(infoEntity.getIntroduction())) {
                tvInfo.setText(infoEntity.getIntroduction());
            } else {
                tvInfo.setText("暂无简介");
            }
            if (!TextUtils.isEmpty(infoEntity.getStudyTime())) {
                studyTime.setText(infoEntity.getStudyTime());
            }
            GlideUtils.imageLoader(getActivity(), infoEntity.getLoadImage(), roundImageView);
        }
    }

    @Override
    public void getPersonal(UserInfoEntity infoEntity) {
        flagInfo = false;
        rlLogin.setVisibility(View.GONE);
        llNickname.setVisibility(View.VISIBLE);
        tvNickName.setText(infoEntity.getNcName());
        if (!TextUtils.isEmpty(infoEntity.getIntroduction())) {
            tvInfo.setText(infoEntity.getIntroduction());
        } else {
            tvInfo.setText("暂无简介");
        }
        GlideUtils.imageLoader(getActivity(), infoEntity.getLoadImage(), roundImageView);
        SerializeUtils.setInfoEntity(mContext, infoEntity);
    }

    @Override
    public void getScore(MineScoreEntity scoreEntity) {
        // Setting flag here means the score is fetched again on every later visibility, not only
        // after errors.
        flag = true;
        // The points text and the stored integrals both come from the same StringEmptyUtils
        // conversion. The stored value is then parsed with Integer.parseInt.
        score.setText(StringEmptyUtils.isEmptyResuleStringInt(scoreEntity.getIntegrals()));
        // Learning time is turned into text by formatSeconds.
        studyTime.setText(formatSeconds(scoreEntity.getSjLearnTime()));
        UserInfoEntity infoEntity = SerializeUtils.getInfoEntity(mContext);
        if (infoEntity != null) {
            // Writes only the points into the cached profile and keeps the other cached fields
            // unchanged.
            infoEntity.setIntegrals(Integer.parseInt(StringEmptyUtils.isEmptyResuleStringInt(scoreEntity.getIntegrals())));
            SerializeUtils.setInfoEntity(mContext, infoEntity);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when Android will no longer show the system prompt for
        // some permission. After an ordinary denial nothing happens, and the user can tap the row
        // again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            dialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void dialog() {
        // On confirm, opens the system app-details settings screen for this package so the user
        // can grant the storage permissions there. Cancel does nothing.
        Dialog.showSelectDialog(mContext, getString(R.string.title_settings_dialog), getString(R.string.rationale_ask_again), new Dialog.DialogClickListener() {
            @Override
            public void confirm() {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                intent.setData(uri);
                mContext.startActivity(intent);
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * Needs both external-storage read and write. With both granted, the activity for the type
     * opens at once. Otherwise a request with the rationale string starts, and because
     * onPermissionsGranted is empty the original tap is not replayed: the user must tap the row
     * again after granting. A type other than the three codes does nothing.
     */
    public void downloadTask(int type) {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            if (type == PACKAGE) {
                readyGo(MinePackageActivity.class);
            } else if (type == LITTLEPACKAGE) {
                readyGo(MineLittlePackageActivity.class);
            } else if (type == PROPER) {
                readyGo(MineProperActivity.class);
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_sd), RC_LOCATION_CONTACTS_PERM, perms);
        }
    }

    @Override
    public void showError(String msg) {
        flag = true;
        initUserInfo();
    }

    @Override
    public void showException(String msg) {
        // Falls back to the cached profile and marks the profile to be requested again on the next
        // visibility.
        flagInfo = true;
        initUserInfo();
    }

    /**
     * Splits a count of seconds into day, hour, minute and second parts. A larger unit is added
     * only when the unit below it is strictly greater than its limit. Example: 3725 gives second 5
     * and min 62; since 62 > 60, min becomes 2 and hour 1, giving "1小时2分5秒". Exactly 3600 keeps
     * min at 60 and gives "60分0秒".
     */
    public String formatSeconds(long seconds) {
        // Used unchanged for 60 or fewer seconds, including zero and negative values.
        String timeStr = seconds + "秒";
        if (seconds > 60) {
            long second = seconds % 60;
            long min = seconds / 60;
            timeStr = min + "分" + second + "秒";
            if (min > 60) {
                min = (seconds / 60) % 60;
                long hour = (seconds / 60) / 60;
                timeStr = hour + "小时" + min + "分" + second + "秒";
                // Example: 90061 gives second 1, 1501 minutes and 25 hours. Since 25 > 24, hour
                // becomes 1 and day 1, giving "1天1小时1分1秒". Exactly 24 hours stays in hours.
                if (hour > 24) {
                    hour = ((seconds / 60) / 60) % 24;
                    long day = ((seconds / 60) / 60) / 24;
                    timeStr = day + "天" + hour + "小时" + min + "分" + second + "秒";
                }
            }
        }
        return timeStr;
    }
}
