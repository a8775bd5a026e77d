/*
 * Runs the home screen: a bottom tab strip drives a pager whose fragments arrive through
 * initializeViews. A round icon over the strip spins during media playback and reopens the last
 * played item when tapped. initViewsAndEvents builds the tabs, wires clicks and registers a local
 * download receiver, then posts background HTTP requests for the exam countdown, version check,
 * cart flag, daily punch and question-bank sync. Their results are cached in SharedPreferences
 * keys that later calls read back; for example goSignIn writes "sign_date" and getCurrentDate
 * compares it with today. Event codes arriving in onEventComming re-run these steps or switch
 * tabs.
 */
package com.pelrolio.judicial.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import androidx.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.bokecc.dwlivedemo.hd.VerticalLiveLoginUtil;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.db.PracticeViewModel;
import com.pelrolio.app.entity.PlayerStatusEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.update.UpdateService2;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.adapter.FragmentAdapter;
import com.pelrolio.judicial.entity.DataUpdateEntity;
import com.pelrolio.judicial.entity.HomeNumEntity;
import com.pelrolio.judicial.entity.QuestionSynchronizationEntity;
import com.pelrolio.judicial.entity.RequestTypeEntity;
import com.pelrolio.judicial.entity.RequestUpgradeEntity;
import com.pelrolio.judicial.entity.TabEntity;
import com.pelrolio.judicial.entity.TimeUpdateDateEntity;
import com.pelrolio.judicial.entity.UpgradeEntity;
import com.pelrolio.judicial.presenter.HomeMainPresenter;
import com.pelrolio.judicial.presenter.impl.HomePresenterImpl;
import com.pelrolio.judicial.view.HomeMainView;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetStateReceiver;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.library.widgets.RoundImageView;
import com.pelrolio.library.widgets.XViewPager;
import com.jcodeing.kmedia.IPlayer;
import com.jcodeing.kmedia.definition.IMediaQueue;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.componentservice.readerbook.ReadDownloadBroadcastService;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */
@RouteNode(desc = "首页", path = "/mainActivity")
public class MainActivity extends BaseActivity implements HomeMainView, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Paging host for the tab fragments; swiping is turned off in initializeViews, so the page
     * changes only from code (tab selection, event 436 or a preset currentItem).
     */
    @BindView(R.id.home_container)
    XViewPager homeContainer;

    //初始选中的页面
    private int currentItem = -1;
    //viewPager适配器
    private FragmentAdapter vpFragmentAdapter;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; onKeyDown compares
     * against it to detect a second press within 1000 ms.
     */
    private long time = 0;

    private static long DOUBLE_CLICK_TIME = 0;

    private LinearLayout addGroup;

    private IMediaQueue mediaQueue;

    private IPlayer playerVoice;
    @BindView(R.id.tl_bottom)
    CommonTabLayout tlBottom;
    @BindView(R.id.rl_bottom)
    RelativeLayout linearLayout;
    @BindView(R.id.rl_root)
    RelativeLayout relativeLayout;

    /**
     * getTime sets these when the server's update stamp for the area table (areaFlag) or the phone
     * rule (phoneFlag) differs from the cached one. Being fields, they keep their last value for
     * any type missing from a later response.
     */
    boolean areaFlag = false;
    boolean phoneFlag = false;

    private HomeMainPresenter mHomePresenter;

    @BindView(R.id.hometab_right_sign_in)
    LinearLayout homeSignIn;
    @BindView(R.id.hometab_right_message)
    LinearLayout homeMessage;
    @BindView(R.id.image_icon)
    RoundImageView imageIcon;
    @BindView(R.id.iv_icon)
    ImageView ivTabBg;

    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Last tab index that switched the pager; the blank middle tab (index 2) never updates it.
     */
    private int currentPosition;
    private static final int RC_LOCATION_CONTACTS_PERM = 124;//存储权限请求码
    /**
     * Latest answer from checkVersions, kept so goUpdate can read its file link and version after
     * the permission round trip.
     */
    private UpgradeEntity upgradeEntity;
    private ObjectAnimator animator;
    /**
     * Parallel to the two icon arrays: entry i of each builds tab i. Slot 2 has no title and the
     * same white drawable in both states, and onTabSelect does not change the page for it.
     */
    private String[] mTitles = {"首页", "在线网课", "", "厚大商城", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.tab_home_normal, R.mipmap.tab_free_normal,
            R.drawable.tab_bg_white, R.mipmap.tab_shoppe_normal, R.mipmap.tab_my_normal};
    private int[] mIconSelectIds = {
            R.mipmap.tab_home_pressed, R.mipmap.tab_free_pressed,
            R.drawable.tab_bg_white, R.mipmap.tab_shoppe_presses, R.mipmap.tab_my_pressed};
    /**
     * Filled once in initViewsAndEvents from the three arrays above, then handed to tlBottom.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver object that registLocalReciver registered, so
        // broadcastReceiver must keep that instance for the activity's whole life.
        mLocalBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A non-empty SYSTEM_BUNDLE_ID opens its detail screen at once on top of this one. A
        // "from" of payResult presets tab 3, which initViewsAndEvents applies through currentItem.
        if (extras != null) {
            String id = extras.getString("SYSTEM_BUNDLE_ID");
            if (!TextUtils.isEmpty(id)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("SYSTEM_BUNDLE_ID", id);
                readyGo(SystemDetailActivity.class, bundle2);
            }
            String from = extras.getString("from");
            if (!TextUtils.isEmpty(from)) {
                if (from.equals("payResult")) {
                    currentItem = 3;
                }
            }
        }

    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }


    /**
     * 事件接收
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onEventComming(EventCenter eventCenter) {
        // Codes are checked in order and only the first match acts. 356 with true reloads the
        // countdown and punches in; 366 with true refreshes the punch label; 436 with true shows
        // tab 1; 446 spins or pauses the centre icon per its Boolean; 476 sets the playing image.
        if (eventCenter != null && eventCenter.getEventCode() == 356 && (boolean) eventCenter.getData()) {
            loadNumInfo();
            goSignIn();
        } else if (eventCenter != null && eventCenter.getEventCode() == 366 && (boolean) eventCenter.getData()) {
            setSignlnStatus();
        } else if (eventCenter != null && eventCenter.getEventCode() == 436 && (boolean) (eventCenter.getData())) {
            // All three are set so the page, the toolbar visibility and the highlighted tab stay
            // in step.
            homeContainer.setCurrentItem(1);
            initTitle(1);
            tlBottom.setCurrentTab(1);
        } else if (eventCenter != null && eventCenter.getEventCode() == 446) {
            Boolean status = (Boolean) eventCenter.getData();
            if (status) {
                startRotation(true);
            } else {
                startRotation(false);

            }
        } else if (eventCenter != null && eventCenter.getEventCode() == 476) {
            imageIcon.setImageResource(R.mipmap.tab_playing);
        }
    }


    @Override
    protected View getLoadingTargetView() {
        return relativeLayout;
    }


    @Override
    protected void initViewsAndEvents() {
        //动画
        animator = ObjectAnimator.ofFloat(imageIcon, "rotation", 0f, 360f);
        setSystemBarTintDrawable(getResources().getDrawable(R.color.colorPrimary));
        // The centre icon is sized from the screen width before the tabs are built.
        // initTitleContent also looks up addGroup and makes this activity its click listener.
        initImageWithAndHeight();
        initTitleContent();
        setClick();
        registLocalReciver();
        // Builds one TabEntity per title, so both icon arrays must be at least as long as mTitles.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        NetStateReceiver.registerNetworkStateReceiver(mContext);
        tlBottom.setTabData(mTabEntities);
        tlBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Index 2 is the blank middle slot. It leaves the pager and toolbar as they are,
                // yet still reaches the status-bar colour step below and gets the primary colour.
                if (position != 2) {
                    currentPosition = position;
                    homeContainer.setCurrentItem(position, false);
                    initTitle(position);
                }
                // Tab 4 uses a white status bar; every other tab, the blank slot included,
                // restores the primary colour.
                if (position == 4) {
                    setSystemBarTintDrawable(getResources().getDrawable(R.color.write));
                } else {
                    setSystemBarTintDrawable(getResources().getDrawable(R.color.colorPrimary));
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // -1 means no preset tab; getBundleExtras sets 3 when returning from payment.
        if (currentItem != -1)
            homeContainer.setCurrentItem(currentItem, false);


        // The presenter gets this activity both as context and as the HomeMainView whose
        // initializeViews receives the fragment list.
        mHomePresenter = new HomePresenterImpl(this, this);
        mHomePresenter.initialized();
        // Startup requests: countdown text, version check and cart flag for everyone, and the
        // daily punch only when getUserId_2 is non-empty.
        loadNumInfo();
        checkVersions();
        whetherShowCart();

        if (!TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
            goSignIn();
        }

        // The tablet notice and the question sync come last; the notice posts itself to the tab
        // strip so it shows after layout.
        showPadDialog();

        updateQuestionDB();

    }

    private void whetherShowCart() {
        //先置否
        SharePreferencesUtil.putPreferences("whetherShowCart", false, mContext);

        // The flag is reset to false before the request, so a failed call or a response other than
        // "0" or "1" leaves the cart hidden.
        HttpClient httpClient = new HttpClient.Builder().tag(TAG_LOG).
                url("api/sp/config/spDicConfig/anon/getShoppingCartFlag").
                bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                Log.e("whetherShowCart", result.getCode());
                // Data "0" means show and "1" means hide; any other data keeps the false written
                // above.
                if (CommonUtils.isSuccess(result.getCode())) {
                    if (result.getData().equals("0")) {
                        //显示
                        SharePreferencesUtil.putPreferences("whetherShowCart", true, mContext);
                    } else if (result.getData().equals("1")) {
                        //不显示
                        SharePreferencesUtil.putPreferences("whetherShowCart", false, mContext);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
            }
        });
    }

    /**
     * 设置点击事件
     */
    private void setClick() {
        // Only these three views and addGroup use this activity as their listener; an id that
        // onClick does not list does nothing.
        homeSignIn.setOnClickListener(this);
        homeMessage.setOnClickListener(this);
        imageIcon.setOnClickListener(this);
    }

    /**
     * Public so event 356 and others can refresh the countdown. The exam time replaces leftText
     * only when the code is "1" and data is present; otherwise the previous text stays, which at
     * start is the empty text from initTitleContent.
     */
    public void loadNumInfo() {
        HttpClient httpClient = new HttpClient.Builder().tag(TAG_LOG).
                url("api/other/examinecountdown/anon/get").
                bodyType(3, new TypeToken<BaseResultEntity<HomeNumEntity>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<HomeNumEntity>>() {

            @Override
            public void onSuccess(BaseResultEntity<HomeNumEntity> result) {
                if (result != null && "1".equals(result.getCode()) && result.getData() != null) {
                    leftText.setText(result.getData().getExamTime());
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
            }
        });
    }

    private void registLocalReciver() {
        // The receiver comes from a component service looked up by its simple class name. When no
        // such service is registered, broadcastReceiver keeps its initial value.
        Router router = Router.getInstance();
        if (router.getService(ReadDownloadBroadcastService.class.getSimpleName()) != null) {
            ReadDownloadBroadcastService service = (ReadDownloadBroadcastService) router
                    .getService(ReadDownloadBroadcastService.class.getSimpleName());
            broadcastReceiver = service.getReadDownloadBroadcastReceiver();
        }

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // Only local broadcasts with this action reach the receiver, and LocalBroadcastManager
        // delivers them only inside this app's process.
        intentFilter.addAction("com.pelrolio.judicial.download");
        mLocalBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 设置头部的文字信息
     */
    private void initTitleContent() {
        // Puts the toolbar into its home layout: the right tab is shown, the back button hidden,
        // and the left text cleared and made white until loadNumInfo fills in the exam time.
        rightTab.setVisibility(View.VISIBLE);
        leftBtn.setVisibility(View.GONE);
        leftText.setVisibility(View.VISIBLE);
        leftText.setTextColor(getResources().getColor(R.color.white));
        leftText.setText("");
        addGroup = (LinearLayout) findViewById(R.id.add_group_parent);
        addGroup.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every return, so the label goes back to "打卡" once the stored date is no
        // longer today.
        setSignlnStatus();

    }

    private void setSignlnStatus() {
        // The label reads punched only when the stored date equals today's string.
        if (getCurrentDate()) {
            rightTabMessage.setText("已打卡");
        } else {
            rightTabMessage.setText("打卡");
        }
    }

    /** Whether today's punch is done: "sign_date" holds today's date as goSignIn writes it. */
    private boolean getCurrentDate() {
        // Builds the key from the year, the 1-based month and the day with no zero padding. For
        // example, month index 10 and day 5 give the year followed by "115", the same format
        // goSignIn stores. An empty stored value never matches.
        Calendar c = Calendar.getInstance();
        return ("" + c.get(Calendar.YEAR) + (c.get(Calendar.MONTH) + 1) + c.get(Calendar.DAY_OF_MONTH))
                .equals(SharePreferencesUtil.getPreferences("sign_date", "", mContext));
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        // Caches connectivity as "1" or "0" under the key "netwoek"; readers must use that exact
        // spelling.
        SharePreferencesUtil.putPreferences("netwoek", "1", this);

    }

    @Override
    protected void onNetworkDisConnected() {
        SharePreferencesUtil.putPreferences("netwoek", "0", this);
    }


    @Override
    protected boolean isBindEventBusHere() {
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

    @Override
    public void initializeViews(List<Fragment> fragments) {
        if (fragments != null && !fragments.isEmpty()) {
            // Swiping is disabled so pages change only from code. The offscreen limit equals the
            // fragment count, so every tab's fragment stays alive across switches. A null or empty
            // list leaves the pager without an adapter.
            homeContainer.setEnableScroll(false);
            homeContainer.setOffscreenPageLimit(fragments.size());
            vpFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
            homeContainer.setAdapter(vpFragmentAdapter);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 根据选中的页签显示或隐藏标题栏
     *
     * @param position 页签位置
     */
    private void initTitle(int position) {
        // The shared toolbar is shown only on tab 0; tabs 1 to 4 hide it, and any other value
        // leaves it unchanged.
        switch (position) {
            case 0: {
                mToolbar.setVisibility(View.VISIBLE);
            }
            break;
            case 1:
            case 2:
            case 3:
            case 4: {
                mToolbar.setVisibility(View.GONE);
            }
            break;
        }


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 1000 ms to finish. The first press, or one after a longer
        // gap, shows the hint and stores its time. For example, presses at t and t+800 ms finish,
        // while at t and t+1500 ms the second press only shows the hint again. Returning true
        // consumes the key in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - time > 1000) {
                Toast.makeText(MainActivity.this, "再按一次返回桌面", Toast.LENGTH_SHORT).show();
                time = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_icon: {
                // The last playback state is stored as JSON in "media_play_on_finish"; an empty
                // value means there is nothing to reopen.
                String mediaFinish = SharePreferencesUtil.getPreferences("media_play_on_finish", "", mContext);
                if (!TextUtils.isEmpty(mediaFinish)) {
                    PlayerStatusEntity playerStatusEntity = GsonUtils.getResultObject(mediaFinish, PlayerStatusEntity.class);
                    int page = playerStatusEntity.getPage();
                    // page picks the route. 1 opens the HdfsPlayerActivity path with the URL,
                    // media type and request params as lawId. 2 opens the local video screen with
                    // the id as videoId. 3 opens the local voice screen with the id as voiceId and
                    // from=home. Any other page does nothing.
                    if (page ==1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("playUrl",playerStatusEntity.getPlayUrl());
                        bundle.putInt("playType",playerStatusEntity.getMediaType());
                        bundle.putString("lawId",playerStatusEntity.getRequestParms());
                        UIRouter.getInstance().openUri(mContext,"DDComp://media/HdfsPlayerActivity",bundle);
                    } else if (page == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isOnLine",playerStatusEntity.isOnline());
                        bundle.putString("path",playerStatusEntity.getPlayUrl());
                        bundle.putString("name",playerStatusEntity.getName());
                        bundle.putString("videoId",playerStatusEntity.getId());
                        UIRouter.getInstance().openUri(mContext,"DDComp://media/mediaLocalVideo",bundle);
                    } else if (page == 3) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isOnLine",playerStatusEntity.isOnline());
                        bundle.putString("path",playerStatusEntity.getPlayUrl());
                        bundle.putString("name",playerStatusEntity.getName());
                        bundle.putString("voiceId",playerStatusEntity.getId());
                        bundle.putString("from","home");
                        UIRouter.getInstance().openUri(mContext,"DDComp://media/mediaLocalVoice",bundle);
                    }
                }
            }
            break;
            case R.id.add_group_parent: {
                // The group dialog is posted to the toolbar's message queue instead of being shown
                // inline; its confirm callback does nothing here.
                mToolbar.post(new Runnable() {
                    @Override
                    public void run() {
                        Dialog.showGroupDialog(MainActivity.this, new Dialog.DialogCouponClickListener() {
                            @Override
                            public void confirm() {
                            }
                        });
                    }
                });

            }
            break;
            case R.id.hometab_right_sign_in:
                // Sign-in and messages both need a user id; without one they open the login route
                // instead.
                if (!TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                    readyGo(SignInActivity.class);
                } else {
                    UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", null);
                }
                break;
            case R.id.hometab_right_message:
                if (!TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                    readyGo(SystemMessageActivity.class);
                } else {
                    UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", null);
                }
                break;
        }
    }

    private void getTime() {
        HttpClient client = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/common/dicArea/anon/getUpdateTime")
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<TimeUpdateDateEntity>>>() {
                }.getType())
                .build();

        client.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<TimeUpdateDateEntity>>>() {

            @Override
            public void onSuccess(BaseResultEntity<ArrayList<TimeUpdateDateEntity>> result) {

                // For each entry, a stored stamp of 0 (never cached) or one that differs from
                // updateDate is overwritten, and that type is flagged for a refetch. An equal
                // stamp clears the flag, and entries of other types are ignored.
                if (result != null && result.getData() != null) {
                    ArrayList<TimeUpdateDateEntity> resultData = result.getData();
                    for (int i = 0; i < resultData.size(); i++) {
                        TimeUpdateDateEntity timeUpdateDateEntity = resultData.get(i);
                        String type = timeUpdateDateEntity.getType();
                        long updateDate = timeUpdateDateEntity.getUpdateDate();
                        //公共地区表
                        if (type.equals("dicArea")) {
                            // For example, a cached area_time of 100 and a server value of 120:
                            // 120 is stored and areaFlag becomes true.
                            long l = (long) SharePreferencesUtil.getPreferences("area_time", 0L, mContext);
                            if (l == 0) {
                                SharePreferencesUtil.putPreferences("area_time", updateDate, mContext);
                                areaFlag = true;
                            } else {
                                if (l == updateDate) {
                                    areaFlag = false;
                                } else {
                                    SharePreferencesUtil.putPreferences("area_time", updateDate, mContext);
                                    areaFlag = true;
                                }
                            }
                        } else if (type.equals("regularPhone")) {
                            Long l = Long.valueOf((long) SharePreferencesUtil.getPreferences("phone_time", 0L, mContext));
                            if (l == 0) {
                                SharePreferencesUtil.putPreferences("phone_time", updateDate, mContext);
                                phoneFlag = true;

                            } else {
                                if (l == updateDate) {
                                    phoneFlag = false;
                                } else {
                                    SharePreferencesUtil.putPreferences("phone_time", updateDate, mContext);
                                    phoneFlag = true;
                                }
                            }
                        }


                    }
                    // The flags pick the comma-joined list sent to getRegular. Both flags give
                    // "dicArea,regularPhone", one flag gives its own name, and neither sends no
                    // request. For example, areaFlag true and phoneFlag false give "dicArea".
                    String type = "";
                    if (areaFlag && phoneFlag) {
                        type = "dicArea,regularPhone";
                    } else if (areaFlag && !phoneFlag) {
                        type = "dicArea";
                    } else if (phoneFlag && !areaFlag) {
                        type = "regularPhone";
                    }
                    if (areaFlag || phoneFlag) {
                        getRegular(type);
                    }

                }
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void getRegular(String type) {
        // The type list travels to the server as JSON under the "data" parameter.
        RequestTypeEntity entity = new RequestTypeEntity();
        entity.setType(type);

        HttpClient client = new HttpClient.Builder()
                .tag(TAG_LOG)
                .params("data", GsonUtils.getJson(entity))
                .url("api/sp/config/spDicConfig/anon/getDataUpdate")
                .bodyType(3, new TypeToken<BaseResultEntity<DataUpdateEntity>>() {
                }.getType())
                .build();

        client.post(mContext, new OnResultListener<BaseResultEntity<DataUpdateEntity>>() {

            @Override
            public void onSuccess(BaseResultEntity<DataUpdateEntity> result) {

                if (result != null) {
                    DataUpdateEntity resultData = result.getData();
                    List<DataUpdateEntity.DataUpdateBean> dataUpdate = resultData.getDataUpdate();
                    // Each non-empty payload is cached under "area_date" or "phone_regular". Its
                    // stamp is then rewritten from the matching dataUpdate entry, so the stamp and
                    // the payload come from the same response.
                    if (!TextUtils.isEmpty(resultData.getDicArea())) {
                        SharePreferencesUtil.putPreferences("area_date", resultData.getDicArea(), mContext);
                        for (int i = 0; i < dataUpdate.size(); i++) {
                            if (dataUpdate.get(i).getType().equals("dicArea")) {
                                SharePreferencesUtil.putPreferences("area_time", dataUpdate.get(i).getUpdateDate(), mContext);
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(resultData.getRegularPhone())) {
                        SharePreferencesUtil.putPreferences("phone_regular", resultData.getRegularPhone(), mContext);
                        for (int i = 0; i < dataUpdate.size(); i++) {
                            if (dataUpdate.get(i).getType().equals("regularPhone")) {
                                SharePreferencesUtil.putPreferences("phone_time", dataUpdate.get(i).getUpdateDate(), mContext);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * 签到
     */
    private void goSignIn() {
        // The date key is built once, before the request, in the same unpadded year-month-day form
        // getCurrentDate expects, so a success stores the day the request started.
        Calendar c = Calendar.getInstance();
        String mYear = c.get(Calendar.YEAR) + "";
        String mMonth = c.get(Calendar.MONTH) + 1 + "";
        String mDay = c.get(Calendar.DAY_OF_MONTH) + "";
        final String currentDate = mYear + mMonth + mDay;
        HttpClient httpClient = new HttpClient.Builder().tag(TAG_LOG).
                url("api/sys/sysusersign/punch").
                bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<String>>() {

            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                // Code "1" with data and code "1010" both count as punched today and store the
                // date. "1009" wipes the login state, and anything else resets the label.
                hideLoading();
                if (result != null && "1".equals(result.getCode()) && result.getData() != null) {
                    SharePreferencesUtil.putPreferences("sign_date", currentDate, mContext);
                    rightTabMessage.setText("已打卡");
                } else if ("1010".equals(result.getCode())) {
                    rightTabMessage.setText("已打卡");
                    SharePreferencesUtil.putPreferences("sign_date", currentDate, mContext);
                } else if ("1009".equals(result.getCode())) {//清除登录信息
                    // Clears the cookies, the stored user info, the user id and the login keys. It
                    // then posts code 366, which onEventComming answers by refreshing the punch
                    // label, and finally clears the preference store.
                    HttpClient.clearCookie();
                    SerializeUtils.setInfoEntity(mContext, null);
                    AppApplication.getInstance().setUserId(null);
                    SharePreferencesUtil.putPreferences("userId", "", mContext);
                    SharePreferencesUtil.putPreferences("login_type", "", mContext);
                    SharePreferencesUtil.putPreferences("sign_date", "", mContext);
                    EventBus.getDefault().post(new EventCenter(366, true));
                    SharePreferencesUtil.clear();
                } else {
                    rightTabMessage.setText("打卡");
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
            }
        });
    }


    /**
     * 查询登录状态
     */
    private void isLogin() {
        HttpClient httpClient = new HttpClient.Builder().tag(TAG_LOG).
                url("/api/sys/anon/user/isLogin").
                bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<String>>() {

            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                hideLoading();
                if (result != null && "1".equals(result.getCode())) {

                } else if ("0".equals(result.getCode())) {

                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
            }
        });


    }

    /**
     * 检测是否有新版本
     */
    public void checkVersions() {
        // Sends the app name, the platform and the current version code as JSON under "data"; the
        // code in the returned entity decides which dialog appears.
        RequestUpgradeEntity entity = new RequestUpgradeEntity();
        entity.setName("hdfs");
        entity.setSystem("ANDROID");
        entity.setVersionSort(AppUtils.getAppVersionCode());
        HttpClient client = new HttpClient.Builder()
                .url("api/other/appinfo/anon/check/version/update")
                .tag(TAG_LOG)
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<UpgradeEntity>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<UpgradeEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<UpgradeEntity> result) {
                hideLoading();
                if (result != null) {
                    if ("1".equals(result.getCode()) && result.getData() != null) {
                        upgradeEntity = result.getData();
                        // Upgrade code 1 shows nothing. Code 2 shows the dialog with false as its
                        // last argument, and any other code shows it with true. Both confirm paths
                        // go through updateTask, and cancel does nothing.
                        if (upgradeEntity.getCode() != 1) {
                            if (upgradeEntity.getCode() == 2) {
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

                        }
                    } else {
                        // A response code other than "1" shows the server message; a "1" with null
                        // data does nothing.
                        showToast(result.getMessage());
                    }
                }

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @AfterPermissionGranted(RC_LOCATION_CONTACTS_PERM)//注解申请权限，请求码
    public void updateTask() {

        // With storage permission granted, the download starts at once. Otherwise EasyPermissions
        // asks with the rationale text, and on a grant @AfterPermissionGranted calls this method
        // again for code 124, which then reaches goUpdate.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};//外部存储权限(接受sd卡数据)
        if (EasyPermissions.hasPermissions(this, perms)) {
            goUpdate();
        } else {
            //请求权限
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_sd),
                    RC_LOCATION_CONTACTS_PERM, perms);
        }

    }

    /**
     * 请求更新接口成功后 下载文件
     */
    public void goUpdate() {

        // Only links starting with "http" start the download service. The extras carry a display
        // name made of the app name plus the version, and the file URL; anything else shows the
        // contact-staff toast.
        if (!TextUtils.isEmpty(upgradeEntity.getFile()) && upgradeEntity.getFile().startsWith("http")) {
            String INFO_NAME = AppUtils.getAppName() + upgradeEntity.getVersion();
            Intent intent = new Intent(mContext, UpdateService2.class);
            intent.putExtra("Key_App_Name", INFO_NAME);
            intent.putExtra("Key_Down_Url", upgradeEntity.getFile());
            startService(intent);
        } else {
            showToast("下载链接异常，请联系厚大工作人员");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //确认框被选Don't ask again(可能拒绝或允许)
        //跳转到设置界面去动态开启权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Only a permanent denial opens the settings prompt. A plain denial does nothing here,
            // so the next confirm asks again.
            dialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results must be forwarded to EasyPermissions, or the granted and denied callbacks and
        // @AfterPermissionGranted would not fire.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //把结果传给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void dialog() {//没有授予权限时的提示框
        Dialog.showSelectDialog(mContext, getString(R.string.title_settings_dialog),
                getString(R.string.rationale_ask_again), new Dialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        // Confirm opens this package's app-details settings page, where the
                        // permission can be granted by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                        intent.setData(uri);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void cancel() {
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void startRotation(boolean flag) {

        // One full turn takes 10000 ms and repeats without end (-1) at constant speed; these
        // settings are reapplied on every call.
        animator.setDuration(10000);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());//匀速
        if (flag) {
            // When the animator still reports running, resume continues from the paused angle;
            // otherwise start begins a new spin from 0. The tab background image hides while the
            // icon spins and returns when it pauses.
            if (animator.isRunning())
                animator.resume();
            else
                animator.start();
            ivTabBg.setVisibility(View.GONE);
        } else {
            animator.pause();
            ivTabBg.setVisibility(View.VISIBLE);

        }

    }


    private static RequestOptions getRequestOptions() {
        RequestOptions requestOptions = new RequestOptions();
        // 设置图片加载中显示的图片
        requestOptions.placeholder(R.mipmap.tab_playing);
        // 设置图片加载失败后显示的图片
        requestOptions.error(R.mipmap.tab_playing);
        return requestOptions;
    }


    /**
     * 根据屏幕宽度设置中间图标的宽高
     */
    private void initImageWithAndHeight() {
        //屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        // For example, a 1080 px wide screen gives 1080 / 7 = 154 px by integer division for both
        // width and height, so the icon stays square.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        ViewGroup.LayoutParams params = imageIcon.getLayoutParams();
        params.width = width / 7;//控件的宽,设置为屏幕宽度的七分之一
        params.height = width / 7;//控件的高,与宽相同
        imageIcon.setLayoutParams(params);
    }

    private boolean isPad(Context context) {
        // True for the LARGE and XLARGE size classes, because the masked value is compared with >=
        // LARGE.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private void showPadDialog() {
        if (isPad(mContext)) {
            // The notice appears on each launch until its confirm stores "1" under "isPad"; a
            // cancel keeps it coming back.
            String isPad = SharePreferencesUtil.getPreferences("isPad", "0", AppApplication.getInstance());
            if (!"1".equals(isPad)) {
                // Posting to the tab strip delays the dialog until the view is attached, and the
                // isFinishing check skips it if the activity is already closing.
                findViewById(R.id.tl_bottom).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            Dialog.ShowPadDialog(mContext, "检测到您目前正在使用平板电脑，可能会存在兼容问题，建议您在手机端使用本产品，不便之处，敬请谅解。", new Dialog.DialogClickListener() {
                                @Override
                                public void confirm() {
                                    SharePreferencesUtil.putPreferences("isPad", "1", AppApplication.getInstance());
                                }

                                @Override
                                public void cancel() {
                                }
                            }, 1);
                        }
                    }
                });
            }
        }
    }

    private void updateQuestionDB() {
        // The stamp is in seconds. The first run only records the current time and fetches
        // nothing; later runs send the stored stamp as "time" and get back the ids of questions to
        // drop from the local practice database.
        Long currentTimeMillis = SharePreferencesUtil.getPreferences("fs_synchronization", 0L, mContext);
        if (currentTimeMillis == 0) {
            SharePreferencesUtil.putPreferences("fs_synchronization", System.currentTimeMillis() / 1000, mContext);
        } else {
            HttpClient client = new HttpClient.Builder()
                    .url("web/report/reportInfo/anon/selectForJsonResult/8ca7bc2f3eda4a1cb23fea7f5afaeb10.hd")
                    .params("time", "" + currentTimeMillis)
                    .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<QuestionSynchronizationEntity>>>() {
                    }.getType())
                    .build();

            client.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<QuestionSynchronizationEntity>>>() {

                @Override
                public void onSuccess(BaseResultEntity<ArrayList<QuestionSynchronizationEntity>> result) {
                    // The stamp moves to now on any success callback, before the code check, so
                    // the next sync asks only for changes after this one.
                    SharePreferencesUtil.putPreferences("fs_synchronization", System.currentTimeMillis() / 1000, mContext);
                    if (CommonUtils.isSuccess(result.getCode())) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            deleteByIds(result.getData());
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }
    }

    /**
     * Enters the CC live room of a live (isPlayback: its recording); the home pages call this.
     * A failed entry shows a toast.
     */
    public void loginCCById(String liveNo, boolean isPlayback, String lineType, boolean isFree) {
        // liveNo is passed as both of the first two arguments; a successful login needs no action
        // here.
        VerticalLiveLoginUtil.loginLive(mContext, liveNo, liveNo, new VerticalLiveLoginUtil.LoginListener() {
            @Override
            public void loginSuccess() {
            }

            @Override
            public void loginError() {
                showToast("直播间暂时无法进入");
            }
        });
    }

    private void deleteByIds(ArrayList<QuestionSynchronizationEntity> data) {
        // Collects the ids and deletes them through the activity-scoped PracticeViewModel. Up to
        // 200 ids go in a single call; more are split into batches of 200.
        ArrayList<String> arrayList = new ArrayList<>();
        int i = 0;
        for (i = 0; i < data.size(); i++) {
            arrayList.add(data.get(i).getId());
        }
        PracticeViewModel practiceViewModel = ViewModelProviders.of(this).get(PracticeViewModel.class);
        if (arrayList.size() > 200) {
            Map<String, List<String>> stringListMap = groupList(arrayList);
            // groupList keys run from "0" to "n-1", so the loop index maps straight to a key. For
            // example, 450 ids give three batches of 200, 200 and 50.
            for (i = 0; i < stringListMap.size(); i++) {
                List<String> ids = stringListMap.get(i + "");
                practiceViewModel.deleteByIds(ids.toArray(new String[ids.size()]));
            }
        } else {
            practiceViewModel.deleteByIds(arrayList.toArray(new String[arrayList.size()]));
        }
    }

    /**
     * 将列表按每组200条拆分，键为组序号
     */
    private Map<String, List<String>> groupList(List<String> strings) {
        // Cuts the list into consecutive 200-element views keyed by batch number, and the last
        // batch takes what remains. For example, with 450 items: i=0 gives [0,200) under "0",
        // i=200 gives [200,400) under "1", and i=400 finds 600 > 450, sets toIndex to 50 and gives
        // [400,450) under "2". The lists are subList views of the input, so the input must not
        // change while they are in use.
        int listSize = strings.size();
        int toIndex = 200;
        Map<String, List<String>> map = new HashMap<>();

        for (int i = 0, key = 0; i < strings.size(); i += 200, key++) {
            if (i + 200 > listSize) {        //作用为toIndex最后没有200条数据则剩余几条newList中就装几条
                toIndex = listSize - i;
            }
            List<String> newList = strings.subList(i, i + toIndex);
            map.put("" + key, newList);
        }

        return map;
    }

    /**
     * Null until registLocalReciver takes the receiver from the download broadcast service. The
     * same instance is registered there and unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver = null;

}
