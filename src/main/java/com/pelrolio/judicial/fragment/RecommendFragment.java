/*
 * Drives a home recommendation page: a presenter, created lazily in loadData, fetches page data
 * and a list of store commodities for the zkgType argument and returns them through getData and
 * get360. Those callbacks fill banners, image shortcuts, study figures, an exam countdown, two
 * grids, a news list, a free-course list and a muted live preview. The same two presenter calls
 * run again on return to the page, on pull-to-refresh and from the error retry buttons. A card for
 * the last played media is rebuilt from a JSON record in shared preferences. The preview player
 * lives in mLiveVideoView and is destroyed when the page is hidden, unless the user has just
 * tapped to enter the live room.
 */
package com.pelrolio.judicial.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.CollectionUtils;
import com.bokecc.dwlivedemo.hd.VerticalLiveLoginUtil;
import com.bokecc.livemodule.live.DWLiveCoreHandler;
import com.bokecc.livemodule.live.video.LiveVideoView;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.app.entity.MediaPlayerStatusEntity;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.login.VerificationUtil;
import com.pelrolio.app.utils.AdvertIntentUtils;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.HdAnalyticsUtil;
import com.pelrolio.app.utils.RecommendAdUtil;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.activity.CustomServiceActivity;
import com.pelrolio.judicial.activity.LearnReportActivity;
import com.pelrolio.judicial.activity.MainActivity;
import com.pelrolio.judicial.activity.ObjectiveLearnPackageActivity;
import com.pelrolio.judicial.activity.LiveListActivity;
import com.pelrolio.judicial.activity.ZxwsActivity;
import com.pelrolio.judicial.activity.ZxxProductListActivity;
import com.pelrolio.judicial.adapter.Home360Adapter;
import com.pelrolio.judicial.adapter.RecommendJpwkAdapter2024;
import com.pelrolio.judicial.adapter.RecommendNewsRvAdapter;
import com.pelrolio.judicial.entity.HomeKfEntity;
import com.pelrolio.judicial.entity.HomeLiveEntity;
import com.pelrolio.judicial.entity.RecommendBannerEntity;
import com.pelrolio.judicial.entity.RecommendBannerListEntity;
import com.pelrolio.judicial.entity.RecommendEntity;
import com.pelrolio.judicial.entity.RecommendOtherEntity;
import com.pelrolio.judicial.presenter.RecommendFragmentPresenter;
import com.pelrolio.judicial.presenter.impl.RecommendFragmentPresenterImpl;
import com.pelrolio.judicial.view.RecommendFragmentView;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.utils.StrUtil;
import com.pelrolio.library.widgets.CommItemDecoration;
import com.pelrolio.library.widgets.WrapHeightGridView;
import com.pelrolio.library.widgets.XSwipeRefreshLayout;
import com.pelrolio.library.widgets.banner.ADInfo;
import com.pelrolio.library.widgets.banner.ImageCycleView;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RecommendFragmentView {

    /**
     * Read from the "type" argument in initViewsAndEvents, falling back to "2" when the key is
     * absent or null. It is passed to every presenter.loadData call. In onClick, the value "2"
     * selects the "客-" analytics prefix and ObjectiveLearnPackageActivity, and any other value
     * selects "主-" and the product list.
     */
    private String zkgType;

    private XSwipeRefreshLayout refreshLayout;

    private ImageCycleView bannerOne;

    private FrameLayout flMoreOne;
    private RecyclerView rv_0_360;
    private RecyclerView rvNews;


    private ImageView ivMFKT;
    private ImageView ivXXB;
    private ImageView ivXBZQ;
    private ImageView ivZSY;
    private ImageView ivCustcare;


    // 最新速递
    private TextView tvNewsMore;
    /**
     * Backing list owned by newsAdapter. initNewsRecyclerView clears and refills this same
     * instance rather than replacing it, so the adapter and the row click handler, which indexes
     * newsData by position, both see the current rows.
     */
    private List<RecommendEntity.NewsEntity> newsData = new ArrayList<>();
    private RecommendNewsRvAdapter newsAdapter;

    // 学习时长
    private TextView tvLearnHour;
    private TextView tvLearnMinute;
    private TextView tvLearnNum;
    private TextView tvLearnReport;

    // 倒计时
    private TextView tvCountDownTip;
    private TextView tvCountDown;


    // 直播
    private RelativeLayout rlLive;
    private LinearLayout llLive;
    private FontTextView tvLiveTitle;
    private TextView tvLiveStart;
    /**
     * Current preview player, or null when none exists. initLive creates a fresh one for each
     * room, stopVideoView stops, destroys and clears it, and the asynchronous login callbacks test
     * it for null before touching it.
     */
    private LiveVideoView mLiveVideoView;

    //最后学习
    private LinearLayout llLastPlay;
    private ImageView ivLastPlayClose;
    private TextView tvLastPlayTitle;
    private TextView tvLastPlayName;
    private TextView tvLastPlayPosition;

    // 精品网课
    private TextView tvJpwkMore;
    private WrapHeightGridView gvJpwk;
    private RecommendJpwkAdapter2024 jpwkAdapter;

    // 公打面授
    private TextView tvGdmsMore;
    private WrapHeightGridView gvGdms;
    private RecommendJpwkAdapter2024 gdmsAdapter;

    /**
     * Section containers whose visibility follows whether the matching list is null or empty:
     * flJpwk for msList, flGdms for gdmsList and flZxsd for the news list.
     */
    private FrameLayout flJpwk, flGdms, flZxsd;
    /**
     * Created once in loadData. Until then, which means before the first visibility, onUserVisible
     * and onRefresh load nothing.
     */
    private RecommendFragmentPresenter presenter;

    // 不可见时是否停止首页直播
    private boolean needClearRoom = true;

    private FontTextView tvNbk;
    /**
     * Created on the first get360 callback and reused; each later call only swaps its data.
     */
    private Home360Adapter home360Adapter;

    /**
     * Factory that stores the tab title through setName and stores zkgType under the "type" key.
     * initViewsAndEvents reads that key back and relies on these arguments being set.
     */
    public static RecommendFragment getInstance(String title, String zkgType) {
        RecommendFragment center = new RecommendFragment();
        center.setName(title);

        Bundle bundle = new Bundle();
        bundle.putString("type", zkgType);
        center.setArguments(bundle);
        return center;
    }

    /**
     * First showing. initPage sizes the banner and shortcut images from the screen width. loadData
     * creates the presenter and starts the first load with true as the third argument.
     * showLocalRecord(true) shows the last played card whenever a stored record exists, without
     * consulting the show_home_last_record preference that onEventComming checks.
     */
    @Override
    protected void onFirstUserVisible() {
        initPage();
        loadData();
        showLocalRecord(true);
    }

    /**
     * Later returns reload with false as the third argument, unlike the first load. The last
     * played card is re-read only while it is already visible, so a card the user closed stays
     * hidden. needClearRoom returns to true so the next hide stops the preview again, even if the
     * user entered the live room last time.
     */
    @Override
    protected void onUserVisible() {
        if (presenter != null) {
            presenter.loadData(TAG_LOG, zkgType, false);
            presenter.load360(TAG_LOG);
        }
        if (llLastPlay.getVisibility() == View.VISIBLE) {
            initLocalRecordData();
        }
        needClearRoom = true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // getArguments() must be non-null here, which getInstance ensures. getString returns "2"
        // when "type" is missing or holds null.
        zkgType = getArguments().getString("type", "2");
        refreshLayout = view.findViewById(R.id.refresh_layout);
        tvLearnHour = view.findViewById(R.id.tv_learn_hour);
        tvLearnMinute = view.findViewById(R.id.tv_learn_minute);
        tvLearnNum = view.findViewById(R.id.tv_learn_num);
        tvLearnReport = view.findViewById(R.id.tv_learn_report);
        tvCountDownTip = view.findViewById(R.id.tv_count_down_tip);
        tvCountDown = view.findViewById(R.id.tv_count_down);
        bannerOne = view.findViewById(R.id.banner_one);
        flMoreOne = view.findViewById(R.id.fl_more_one);
        tvNewsMore = view.findViewById(R.id.tv_news_more);
        rvNews = view.findViewById(R.id.rv_news);
        tvNbk = view.findViewById(R.id.tv_nbk);
        rv_0_360 = view.findViewById(R.id.rv_0_360);
        ivCustcare = view.findViewById(R.id.iv_custcare);
        llLastPlay = view.findViewById(R.id.ll_last_play);
        ivLastPlayClose = view.findViewById(R.id.iv_last_play_close);
        tvLastPlayTitle = view.findViewById(R.id.tv_last_play_title);
        tvLastPlayName = view.findViewById(R.id.tv_last_play_name);
        tvLastPlayPosition = view.findViewById(R.id.tv_last_play_position);
        tvJpwkMore = view.findViewById(R.id.tv_jpwk_more);
        gvJpwk = view.findViewById(R.id.gv_jpwk);
        tvGdmsMore = view.findViewById(R.id.tv_gdms_more);
        gvGdms = view.findViewById(R.id.gv_gdms);
        flJpwk = view.findViewById(R.id.fl_jpwk);
        flGdms = view.findViewById(R.id.fl_gdms);
        flZxsd = view.findViewById(R.id.fl_zxsd);
        // 首页直播
        rlLive = view.findViewById(R.id.rl_live);
        llLive = view.findViewById(R.id.ll_live);
        tvLiveTitle = view.findViewById(R.id.tv_live_title);
        tvLiveStart = view.findViewById(R.id.tv_live_start);

        ivMFKT = view.findViewById(R.id.iv_mfkt);
        ivXXB = view.findViewById(R.id.iv_xxb);
        ivXBZQ = view.findViewById(R.id.iv_xbzq);
        ivZSY = view.findViewById(R.id.iv_zsy);

        // Focus goes to the root layout and the grids and lists are made non-focusable, so that
        // none of them takes focus and scrolls the page to itself when it fills with data.
        LinearLayout llRoot = view.findViewById(R.id.ll_recommend_root);
        llRoot.requestFocus();
        gvJpwk.setFocusable(false);
        gvGdms.setFocusable(false);
        rvNews.setFocusable(false);
        rv_0_360.setFocusable(false);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        // ivCustcare and llLastPlay are not registered here. Their listeners are set when their
        // data arrives, in initZSKf and initLocalRecordData.
        refreshLayout.setOnRefreshListener(this);
        tvLearnReport.setOnClickListener(this);

        tvNewsMore.setOnClickListener(this);
        flMoreOne.setOnClickListener(this);
        tvJpwkMore.setOnClickListener(this);
        tvGdmsMore.setOnClickListener(this);
        ivMFKT.setOnClickListener(this);
        ivXXB.setOnClickListener(this);
        ivXBZQ.setOnClickListener(this);
        ivZSY.setOnClickListener(this);
    }

    /**
     * Sizes views as fractions of mScreenWidth, truncating to int. On a 1080 px screen: bannerOne
     * is 788 x 216 (1080 x 0.73 = 788.4, then 788 x 0.275 = 216.7). flMoreOne is 172 wide and as
     * tall as the banner. ivMFKT is 515 x 365, with its height taken from the untruncated 515.16.
     * ivZSY is the screen width less 32 dp, which at density 3 gives 984 x 174. Only these four
     * views are resized here.
     */
    private void initPage() {
        int ww = (int) (mScreenWidth * 0.73);
        int hh = (int) (ww * 0.275);
        ViewGroup.LayoutParams bnLp = bannerOne.getLayoutParams();
        bnLp.width = ww;
        bnLp.height = hh;

        ViewGroup.LayoutParams moreMnLp = flMoreOne.getLayoutParams();
        ww = (int) (mScreenWidth * 0.16);
        moreMnLp.width = ww;
        moreMnLp.height = hh;

        ww = (int) (mScreenWidth * 0.477);
        hh = (int) (mScreenWidth * 0.477 * 0.709);

        ViewGroup.LayoutParams ivZJXXLp = ivMFKT.getLayoutParams();
        ivZJXXLp.width = ww;
        ivZJXXLp.height = hh;

        ViewGroup.LayoutParams ivZBZQLp = ivZSY.getLayoutParams();
        ww = mScreenWidth - DensityUtils.dip2px(mContext, 16 * 2);
        hh = (int) (ww * 0.177);
        ivZBZQLp.width = ww;
        ivZBZQLp.height = hh;
    }


    /**
     * Routes taps on the views registered in initViewsAndEvents. The four shortcut images first
     * log a home_jingang label built from zkgType, then send a signed-out user (empty getUserId_2)
     * to login instead of opening the target. The learning report makes the same check but logs
     * only when signed in. The more buttons and the two grid headers open their targets with no
     * login check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mfkt:
                // With zkgType "2" this logs "客-免费课堂"; with any other value it logs "主-免费课堂". The
                // target receives zkgType under "zkg".
                JAnalyticsUtil.home_jingang((!TextUtils.equals(zkgType, "2") ? "主-" : "客-") + "免费课堂");
                if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                    login();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("zkg", zkgType);
                    UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaTeacherList", bundle);
                }
                break;
            case R.id.iv_xxb:
                JAnalyticsUtil.home_jingang((!TextUtils.equals(zkgType, "2") ? "主-" : "客-") + "学习包专区");
                if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                    login();
                } else {
                    // This is the only branch where the target activity depends on zkgType. "2"
                    // opens ObjectiveLearnPackageActivity with no extras; other values open
                    // ZxxProductListActivity with code CODE_XXB.
                    if (TextUtils.equals(zkgType, "2")) {
                        readyGo(ObjectiveLearnPackageActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("zkg", zkgType);
                        bundle.putString("code", ZxxProductListActivity.CODE_XXB);
                        readyGo(ZxxProductListActivity.class, bundle);
                    }
                }
                break;
            // Unlike the other shortcuts, this label is not a prefix plus a fixed name; the whole
            // text changes with zkgType.
            case R.id.iv_xbzq:
                // 小白专区
                JAnalyticsUtil.home_jingang(TextUtils.equals(zkgType, "2") ? "客-小白专区" : "主-主观二战专区");
                if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                    login();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("zkg", zkgType);
                    bundle.putString("code", ZxxProductListActivity.CODE_XBZQ);
                    readyGo(ZxxProductListActivity.class, bundle);
                }
                break;
            case R.id.iv_zsy:
                JAnalyticsUtil.home_jingang((!TextUtils.equals(zkgType, "2") ? "主-" : "客-") + "自适应专区");
                if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                    login();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("zkg", zkgType);
                    bundle.putString("code", ZxxProductListActivity.CODE_ZSY);
                    readyGo(ZxxProductListActivity.class, bundle);
                }
                break;

            case R.id.tv_learn_report:
                if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                    login();
                } else {
                    JAnalyticsUtil.home_study_report();
                    readyGo(LearnReportActivity.class);
                }
                break;
            // Opens the same ZxwsActivity as tv_jpwk_more. The two differ only in the events they
            // log.
            case R.id.fl_more_one:
                HdAnalyticsUtil.onFkspEvent(mContext, "product_home_360");
                JAnalyticsUtil.home_360_more();
                readyGo(ZxwsActivity.class);
                break;
            case R.id.tv_news_more:
                JAnalyticsUtil.home_new_more();
                // 最新速递 展示公开课的数据
                Bundle bundle = new Bundle();
                bundle.putString("title", "最新速递");
                readyGo(LiveListActivity.class, bundle);
                break;

            case R.id.tv_jpwk_more:
                HdAnalyticsUtil.onFkspEvent(mContext, "product_home_ms");
                JAnalyticsUtil.home_online_more();
                readyGo(ZxwsActivity.class);
                break;
            case R.id.tv_gdms_more:
                JAnalyticsUtil.home_offline_more();
                // Opens a fixed shop page through AdvertIntentUtils with the YZXQ type, the same
                // route that banner and grid items of that type use.
                AdvertIntentUtils.intent(mContext, AdvertIntentUtils.YZXQ, "https://shop.example/v2/feature/home");
                break;

        }
    }

    /**
     * Creates the presenter on first use. When online, the two loads are posted to refreshLayout
     * with zero delay, so they run on a later pass of the main thread after the current callback
     * returns. If refreshLayout is null, nothing is loaded. When offline, a network error view is
     * shown. Its retry reloads only if a connection exists at the moment of the tap, so taps while
     * still offline do nothing.
     */
    private void loadData() {
        if (presenter == null)
            presenter = new RecommendFragmentPresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (refreshLayout != null) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadData(TAG_LOG, zkgType, true);
                        presenter.load360(TAG_LOG);
                    }
                }, 0);
            }

        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.loadData(TAG_LOG, zkgType, true);
                        presenter.load360(TAG_LOG);
                    }
                }
            });
        }
    }

    /**
     * Shows the error view with a retry that reloads both parts unconditionally. The offline retry
     * in loadData, by contrast, checks the connection first.
     */
    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadData(TAG_LOG, zkgType, true);
                presenter.load360(TAG_LOG);
            }
        });
    }

    /**
     * Pull-to-refresh reloads with the same false flag as onUserVisible. The spinner is stopped by
     * cancelRefresh, not here.
     */
    @Override
    public void onRefresh() {
        if (this.presenter != null) {
            this.presenter.loadData(TAG_LOG, zkgType, false);
            this.presenter.load360(TAG_LOG);
        }
    }

    /**
     * Turns the spinner off only when it is running, so this can be called after any load.
     */
    @Override
    public void cancelRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fills every section from one response. data must be non-null, since its getters are called
     * directly. Each init method decides for itself whether its section shows, so one empty list
     * hides only its own section. The study-group flag is saved to shared preferences, with "0"
     * stored when it is absent.
     */
    @Override
    public void getData(RecommendEntity data) {
        GlideUtils.imageLoader(mContext, data.getFree_class(), ivMFKT);
        GlideUtils.imageLoader(mContext, data.getStudy_pack(), ivXXB);
        GlideUtils.imageLoader(mContext, data.getNewbie(), ivXBZQ);
        GlideUtils.imageLoader(mContext, data.getSelf_learning(), ivZSY);

        // 是否展示班级学习
        SharePreferencesUtil.putPreferences("sp_show_mine_stydy_group", StrUtil.isEmptyResultString(data.getStudyGroup(), "0"), mContext);

        // 主页-学习数据
        tvLearnNum.setText("在线学习" + data.getStudyCount() + "人");
        setLearnTime(data.getLearnTime());

        //  主页-考试倒计时
        setCountDown(data.getExamTime());

        // 轮播
        initBannerOne(data.getWsList());

        // 咨询/考服
        initZSKf(data);

        // 精品网课
        initJpwk(data.getMsList());

        // 公打面授
        initGdms(data.getGdmsList());

        // 最新速递
        initNewsRecyclerView(data.getNewsList());

        // 直播
        initLive(data.getLiveRoom());

    }

    @Override
    public void getOther(RecommendOtherEntity data) {
    }

    /**
     * The commodity list feeds only the free-course list under tvNbk.
     */
    @Override
    public void get360(ArrayList<StoreCommodityEntity> datas) {
        initFreeCourse(datas);
    }

    @Override
    public void getBanners(RecommendBannerListEntity data) {
    }

    /**
     * 设置学习时间
     *
     * @param learnTime
     */
    private void setLearnTime(long learnTime) {
        // learnTime is treated as seconds and split into whole hours and leftover minutes;
        // leftover seconds are dropped. For example, 3725 gives 62 minutes, shown as 1 and 2; 1800
        // gives 0 and 30. Anything under 60, including negative values, shows 0 and 0.
        if (learnTime < 60) {
            tvLearnHour.setText("0");
            tvLearnMinute.setText("0");
        } else {
            long minuteTotal = learnTime / 60;
            if (minuteTotal >= 60) {
                tvLearnHour.setText(String.valueOf(minuteTotal / 60));
                tvLearnMinute.setText(String.valueOf(minuteTotal % 60));
            } else {
                tvLearnHour.setText("0");
                tvLearnMinute.setText(String.valueOf(minuteTotal));
            }
        }
    }

    /**
     * 设置考试日期（倒计时）
     *
     * @param examTime
     */
    private void setCountDown(RecommendEntity.ExamTimeDTO examTime) {
        // A null exam time returns early and leaves whatever text the two views held before, which
        // on first load are their layout defaults.
        if (examTime == null) return;
        tvCountDownTip.setText(examTime.getText());
        tvCountDown.setText(String.valueOf(examTime.getExamTime()));
    }

    /**
     * 调用图片轮播
     */
    private void initBannerOne(final ArrayList<RecommendBannerEntity> list) {
        // A null or empty list returns before touching the banner, so the previous images stay on
        // screen.
        if (list == null || list.size() == 0) {
            return;
        }

        // One ADInfo is built per entity in list order. The click position therefore also indexes
        // list for the name and image URL sent to analytics.
        final ArrayList<ADInfo> adInfos = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            adInfos.add(new ADInfo("", list.get(i).getImgUrl(), list.get(i).getDetailsLink(), list.get(i).getType()));
        }

        bannerOne.setImageResources(adInfos, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(ADInfo info, int postion) {
                // Signed-out users must log in first only for the ZB and JSXQ types. Every other
                // type is handled exactly as for a signed-in user.
                if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                    if (TextUtils.equals(info.getType(), AdvertIntentUtils.ZB) ||
                            TextUtils.equals(info.getType(), AdvertIntentUtils.JSXQ)) {
                        login();
                    } else {
                        HdAnalyticsUtil.onFkspEvent(mContext, "product_home_360");
                        JAnalyticsUtil.home_360_banner(list.get(postion).getName(), list.get(postion).getImgUrl());
                        if (TextUtils.equals(info.getType(), AdvertIntentUtils.ZB)) {
                            loginCC(info.getContent(), false, "line_type_1", true);
                        } else {
                            // YZXQ items also report the linked content to RecommendAdUtil under
                            // IDX_02 before navigating. The two grids use IDX_08 and IDX_10 for
                            // the same report.
                            if (TextUtils.equals(info.getType(), AdvertIntentUtils.YZXQ)) {//有赞商城，若为课程，需上传推荐id
                                RecommendAdUtil.postInterestedGoods(mContext, RecommendAdUtil.IDX_02, info.getContent());
                            }
                            AdvertIntentUtils.intent(mContext, info.getType(), info.getContent());
                        }
                    }
                } else {
                    HdAnalyticsUtil.onFkspEvent(mContext, "product_home_360");
                    JAnalyticsUtil.home_360_banner(list.get(postion).getName(), list.get(postion).getImgUrl());
                    if (TextUtils.equals(info.getType(), AdvertIntentUtils.ZB)) {
                        loginCC(info.getContent(), false, "line_type_1", true);
                    } else {
                        if (TextUtils.equals(info.getType(), AdvertIntentUtils.YZXQ)) {//有赞商城，若为课程，需上传推荐id
                            RecommendAdUtil.postInterestedGoods(mContext, RecommendAdUtil.IDX_02, info.getContent());
                        }
                        AdvertIntentUtils.intent(mContext, info.getType(), info.getContent());
                    }
                }
            }
        });
    }

    /**
     * The customer service button appears only when kfFlag exists and its value is "1"; otherwise
     * it is hidden. bz holds the image address and is loaded as an animated GIF when it ends with
     * "gif". kfList is attached to the flag entity, which is serialized to JSON and sent to
     * CustomServiceActivity under "data". The click listener is replaced on every load.
     */
    private void initZSKf(RecommendEntity entity) {
        if (entity.getKfFlag() != null && TextUtils.equals(entity.getKfFlag().getValue(), "1")) {
            ivCustcare.setVisibility(View.VISIBLE);
            final HomeKfEntity kfFlagEntity = entity.getKfFlag();
            if (!TextUtils.isEmpty(kfFlagEntity.getBz()) && kfFlagEntity.getBz().endsWith("gif")) {
                GlideUtils.loadGIF(mContext, kfFlagEntity.getBz(), ivCustcare);
            } else {
                GlideUtils.imageLoader(mContext, kfFlagEntity.getBz(), ivCustcare);
            }
            kfFlagEntity.setDataList(entity.getKfList());

            ivCustcare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JAnalyticsUtil.home_service();
                    Bundle bundle = new Bundle();
                    bundle.putString("data", GsonUtils.getJson(kfFlagEntity));
                    readyGo(CustomServiceActivity.class, bundle);
                }
            });
        } else {
            ivCustcare.setVisibility(View.GONE);
        }
    }

    /**
     * 精品网课
     *
     * @param msList
     */
    private void initJpwk(ArrayList<RecommendBannerEntity> msList) {
        // The adapter and its click handler are built on the first call only; later calls update
        // visibility and pass the new list to addData. A click logs the item name, reports YZXQ
        // items under IDX_08, and opens the item's details link through AdvertIntentUtils
        // according to its type.
        if (jpwkAdapter == null) {
            jpwkAdapter = new RecommendJpwkAdapter2024();
            jpwkAdapter.setContext(mContext);
            gvJpwk.setAdapter(jpwkAdapter);

            jpwkAdapter.setOnWsClick(new RecommendJpwkAdapter2024.OnWsClick() {
                @Override
                public void OnCommodityClick(RecommendBannerEntity entity) {
                    HdAnalyticsUtil.onFkspEvent(mContext, "product_home_360");
                    JAnalyticsUtil.home_online_content(entity.getName());
                    if (TextUtils.equals(entity.getType(), AdvertIntentUtils.YZXQ)) {//有赞商城，若为课程，需上传推荐id
                        RecommendAdUtil.postInterestedGoods(mContext, RecommendAdUtil.IDX_08, entity.getDetailsLink());
                    }
                    AdvertIntentUtils.intent(mContext, entity.getType(), entity.getDetailsLink());
                }
            });
        }
        // A null or empty list hides the whole section.
        flJpwk.setVisibility(CollectionUtils.isEmpty(msList) ? View.GONE : View.VISIBLE);
        jpwkAdapter.addData(msList);
    }

    private void initGdms(ArrayList<RecommendBannerEntity> list) {
        // Same setup as initJpwk for the second grid. It differs only in the analytics event and
        // in using the IDX_10 slot for YZXQ items.
        if (gdmsAdapter == null) {
            gdmsAdapter = new RecommendJpwkAdapter2024();
            gdmsAdapter.setContext(mContext);
            gvGdms.setAdapter(gdmsAdapter);
            gdmsAdapter.setOnWsClick(new RecommendJpwkAdapter2024.OnWsClick() {
                @Override
                public void OnCommodityClick(RecommendBannerEntity entity) {
                    HdAnalyticsUtil.onFkspEvent(mContext, "product_home_360");
                    JAnalyticsUtil.home_offline_content(entity.getName());
                    if (TextUtils.equals(entity.getType(), AdvertIntentUtils.YZXQ)) {//有赞商城，若为课程，需上传推荐id
                        RecommendAdUtil.postInterestedGoods(mContext, RecommendAdUtil.IDX_10, entity.getDetailsLink());
                    }
                    AdvertIntentUtils.intent(mContext, entity.getType(), entity.getDetailsLink());
                }
            });
        }
        flGdms.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        gdmsAdapter.addData(list);
    }

    /**
     * 最新速递
     */
    private void initNewsRecyclerView(List<RecommendEntity.NewsEntity> twoMenuList) {
        // Setup runs once. The layout manager refuses vertical scrolling, so the list never
        // scrolls on its own inside the page, and CommItemDecoration draws a #f8f8f8 divider
        // between rows.
        if (newsAdapter == null) {
            LinearLayoutManager lm = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvNews.setLayoutManager(lm);
            rvNews.addItemDecoration(CommItemDecoration.createVertical(mContext, Color.parseColor("#f8f8f8"), 2));
            newsAdapter = new RecommendNewsRvAdapter(newsData, mContext);
            rvNews.setAdapter(newsAdapter);
            // A row click reads title and jumpUrl from newsData at the clicked position, logs the
            // title, and opens the pair in the web page route.
            newsAdapter.setOnItemClickListener(R.id.item_news_root, new BaseRecycleViewAdapter.ItemClickListener() {
                @Override
                public void onItemClicked(View v, int position) {
                    JAnalyticsUtil.home_info_list(newsData.get(position).getTitle());
                    Bundle bundle = new Bundle();
                    bundle.putString(BaseWebActivity.BUNDLE_KEY_TITLE, newsData.get(position).getTitle());
                    bundle.putString(BaseWebActivity.BUNDLE_KEY_URL, newsData.get(position).getJumpUrl());
                    UIRouter.getInstance().openUri(mContext, "DDComp://app/MyWebViewActivity", bundle);
                }
            });
        }
        // The section hides for a null or empty list. The rows are then replaced in place in
        // newsData, followed by a full notifyDataSetChanged.
        flZxsd.setVisibility(CollectionUtils.isEmpty(twoMenuList) ? View.GONE : View.VISIBLE);
        newsData.clear();
        newsData.addAll(twoMenuList);
        newsAdapter.notifyDataSetChanged();
    }

    // 免费课堂
    private void initFreeCourse(ArrayList<StoreCommodityEntity> list) {
        // Built once. Scrolling is disabled as in the news list, and a decoration adds 16 dp above
        // every row, including the first. The pixel value is computed once, when the decoration is
        // created.
        if (home360Adapter == null) {
            LinearLayoutManager lm = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;//禁止滑动
                }
            };
            rv_0_360.setLayoutManager(lm);
            rv_0_360.addItemDecoration(new RecyclerView.ItemDecoration() {
                private int top = DensityUtils.dip2px(mContext, 16);
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = top;
                }
            });
            home360Adapter = new Home360Adapter();
            rv_0_360.setAdapter(home360Adapter);
        }
        // tvNbk is hidden when the list is null or empty; the adapter still receives the list.
        tvNbk.setVisibility(CollectionUtils.isEmpty(list)?View.GONE: View.VISIBLE);
        home360Adapter.setData(list);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected View getLoadingTargetView() {
        return view.findViewById(R.id.refresh_layout);
    }

    @Override
    protected void onUserInvisible() {
        // needClearRoom is false only if the user tapped tvLiveStart since the page last became
        // visible. In that case the preview is left alone while the live room opens; otherwise it
        // is stopped and destroyed.
        if (needClearRoom) {
            stopVideoView();
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        try {
            // Only event code 464 is handled, and its data must be a Boolean. true shows the last
            // played card only if show_home_last_record is "1", which is the default; the close
            // button stores "2". false hides the card. A null or non-Boolean payload throws on the
            // cast, is caught and printed, and leaves the card unchanged.
            if (eventCenter.getEventCode() == 464) {
                if ((boolean) eventCenter.getData()) {
                    boolean isShowLastPlay = TextUtils.equals(SharePreferencesUtil.getPreferences("show_home_last_record", "1", mContext), "1");
                    showLocalRecord(isShowLastPlay);
                } else {
                    showLocalRecord(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLocalRecord(boolean isShowLastPlay) {
        // true rebuilds the card from storage, which still hides it when no record exists; false
        // hides it directly.
        if (isShowLastPlay) {
            initLocalRecordData();
        } else {
            llLastPlay.setVisibility(View.GONE);
        }
    }

    private void initLocalRecordData() {
        try {
            // The record is a JSON string stored under media_status_on_finish_02; an empty or
            // missing value hides the card. Otherwise the card is shown and its texts and
            // listeners are rebuilt, with each text row hidden when its field is empty. Any
            // exception while parsing or filling is caught and printed.
            final String status = SharePreferencesUtil.getPreferences("media_status_on_finish_02", "", mContext);
            if (TextUtils.isEmpty(status)) {
                llLastPlay.setVisibility(View.GONE);
            } else {
                llLastPlay.setVisibility(View.VISIBLE);
                final MediaPlayerStatusEntity resultObject = GsonUtils.getResultObject(status, MediaPlayerStatusEntity.class);
                // Closing hides the card and stores "2" in show_home_last_record, so later true
                // events in onEventComming keep it hidden.
                ivLastPlayClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JAnalyticsUtil.home_video_close();
                        llLastPlay.setVisibility(View.GONE);
                        SharePreferencesUtil.putPreferences("show_home_last_record", "2", mContext);
                    }
                });
                if (TextUtils.isEmpty(resultObject.getClassName())) {
                    tvLastPlayTitle.setVisibility(View.GONE);
                } else {
                    tvLastPlayTitle.setVisibility(View.VISIBLE);
                    tvLastPlayTitle.setText(resultObject.getClassName());
                }

                if (TextUtils.isEmpty(resultObject.getTeacherName())) {
                    tvLastPlayName.setVisibility(View.GONE);
                } else {
                    tvLastPlayName.setVisibility(View.VISIBLE);
                    tvLastPlayName.setText("主讲：" + resultObject.getTeacherName());
                }

                if (TextUtils.isEmpty(resultObject.getProgress())) {
                    tvLastPlayPosition.setVisibility(View.GONE);
                } else {
                    tvLastPlayPosition.setVisibility(View.VISIBLE);
                    tvLastPlayPosition.setText("已学习" + resultObject.getProgress());
                }

                // Tapping resumes the stored media; signed-out users are sent to login. Navigation
                // happens only when isFastDoubleShake() returns true, and the type field then
                // picks the route. "1" opens MediaPlayerNew with classId and mediaId. "2" opens
                // MediaCurrencyPlayer and "3" opens mediaLocalVoice, both keyed by id. "4" calls
                // loginCC with isPlaybacke true and the stored line type. "5" opens
                // mediaLocalVideo with mediaId and the download list. Any other type only logs
                // home_video_play.
                llLastPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                            login();
                        } else {
                            JAnalyticsUtil.home_video_play();
                            if (isFastDoubleShake()) {
                                if (TextUtils.equals(resultObject.getType(), "1")) {//免费课程
                                    HdAnalyticsUtil.onFkmfEvent(mContext, "home_video_play", resultObject.getClassId(), "free");
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isVideo", resultObject.isVideo());
                                    bundle.putString("classId", resultObject.getClassId());
                                    bundle.putString("mediaId", resultObject.getMediaId());
                                    UIRouter.getInstance().openUri(mContext, "DDComp://media/MediaPlayerNew", bundle);
                                } else if (TextUtils.equals(resultObject.getType(), "2")) {//有赞视频
                                    HdAnalyticsUtil.onFkmfEvent(mContext, "home_video_play", resultObject.getId(), "video");
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("playType", resultObject.getPlayType());
                                    bundle.putString("path", resultObject.getPath());
                                    bundle.putString("name", resultObject.getClassName());
                                    bundle.putString("videoId", resultObject.getId());
                                    bundle.putString("roomId", resultObject.getRoomId());
                                    bundle.putBoolean("isOnLine", resultObject.isOnline());
                                    bundle.putBoolean("is_free", resultObject.isFree());
                                    UIRouter.getInstance().openUri(mContext, "DDComp://media/MediaCurrencyPlayer", bundle);
                                } else if (TextUtils.equals(resultObject.getType(), "3")) {//有赞音频
                                    HdAnalyticsUtil.onFkmfEvent(mContext, "home_video_play", resultObject.getId(), "video");
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isOnLine", resultObject.isOnline());
                                    bundle.putString("path", resultObject.getPath());
                                    bundle.putString("name", resultObject.getClassName());
                                    bundle.putString("voiceId", resultObject.getId());
                                    UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaLocalVoice", bundle);
                                } else if (TextUtils.equals(resultObject.getType(), "4")) {//直播
                                    HdAnalyticsUtil.onFkzbEvent(mContext, "home_video_play", resultObject.getLiveId(), "live");
                                    loginCC(resultObject.getLiveId(), true, resultObject.getLineType(), resultObject.isFree());
                                } else if (TextUtils.equals(resultObject.getType(), "5")) {//离线视频
                                    HdAnalyticsUtil.onFkmfEvent(mContext, "home_video_play", resultObject.getMediaId(), "free");
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isVideo", resultObject.isVideo());
                                    bundle.putString("videoId", resultObject.getMediaId());
                                    bundle.putSerializable("videoList", resultObject.getDownloadList());
                                    UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaLocalVideo", bundle);
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录CC直播间
     */
    private void loginCC(String liveNo, boolean isPlaybacke, String type, boolean is_free) {
        // Joins a live room through the host MainActivity. requireActivity throws when the
        // fragment is detached, and the cast fails under any other host. Both are caught and
        // printed, so the tap then does nothing.
        try {
            ((MainActivity) requireActivity()).loginCCById(liveNo, isPlaybacke, type, is_free);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void login() {
        VerificationUtil.login(mContext);
    }

    private void initLive(final HomeLiveEntity liveRoom) {
        // A null room hides the whole live section. Any player already created is stopped and
        // destroyed first.
        if (liveRoom == null) {
            stopVideoView();
            rlLive.setVisibility(View.GONE);
            return;
        }

        // Any earlier preview is stopped and destroyed before a new player is created, and llLive
        // is emptied, so a reload leaves exactly one player in the container.
        stopVideoView();
        rlLive.setVisibility(View.VISIBLE);
        tvLiveTitle.setText(liveRoom.getTitle());

        mLiveVideoView = new LiveVideoView(getActivity());
        llLive.removeAllViews();
        llLive.addView(mLiveVideoView);
        // Logs into the room for the home preview. The callback may arrive after stopVideoView has
        // cleared the field, for example when the page was hidden, so it checks for null before
        // starting.
        VerticalLiveLoginUtil.loginHome(mContext, liveRoom.getRoomId(), new VerticalLiveLoginUtil.LoginListener() {
            @Override
            public void loginSuccess() {
                if (mLiveVideoView == null) {
                    return;
                }
                mLiveVideoView.start();
                // Two seconds after start, the preview is muted through DWLiveCoreHandler and its
                // progress indicator is hidden, again only if the player still exists.
                rlLive.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mLiveVideoView != null) {
                            DWLiveCoreHandler.getInstance().setVolume(0f);
                            mLiveVideoView.hideProgress();
                        }
                    }
                }, 2000);
            }

            @Override
            public void loginError() {
            }
        });

        // 观看直播
        tvLiveStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared so that hiding this page while the live room opens does not stop the
                // preview; onUserVisible sets it back. The loading indicator is dismissed on both
                // success and failure of loginLive.
                needClearRoom = false;
                JAnalyticsUtil.home_live();
                showCCLoading();
                VerticalLiveLoginUtil.loginLive(mContext, liveRoom.getRoomId(), liveRoom.getLiveId(), new VerticalLiveLoginUtil.LoginListener() {
                    @Override
                    public void loginSuccess() {
                        hideCCLoading();
                    }

                    @Override
                    public void loginError() {
                        hideCCLoading();
                    }
                });
            }
        });
    }

    /**
     * Stops, destroys and clears the player in that order. With no player it does nothing, so
     * initLive and onUserInvisible can call it regardless of state.
     */
    private void stopVideoView() {
        if (mLiveVideoView != null) {
            mLiveVideoView.stop();
        }
        if (mLiveVideoView != null) {
            mLiveVideoView.destroy();
        }
        if (mLiveVideoView != null) {
            mLiveVideoView = null;
        }
    }

}
