/*
 * Shows a card's learning material as swipeable tabs, one page each for video, file or question
 * content, with a "next card" button on the last page. getBundleExtras reads the ids, then
 * initViewsAndEvents starts an asynchronous next-card lookup, binds the views and asks the
 * presenter for the tab list. The presenter answers through getData, which builds one fragment per
 * tab and wires the pager to the tab strip. The fields nextEntity and adapter are each filled by a
 * separate callback in either order, and both decide whether "next" shows. videoFragment is kept
 * so that leaving the video tab pauses it and exiting shuts it down, and a wake lock is held from
 * onResume to onPause.
 */
package com.pelrolio.mediacomponent.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseFloatingActivity;
import com.pelrolio.app.entity.ZxxNextCardEntity;
import com.pelrolio.app.pdf.DocumentPDFragment;
import com.pelrolio.app.pdf.PDFUtils;
import com.pelrolio.app.utils.CardIntentUtil;
import com.pelrolio.app.utils.WindowStateBarUtils;
import com.pelrolio.app.utils.ZxxNextCardUtil;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.FreeModeTabEntity;
import com.pelrolio.mediacomponent.fragment.MediaFreeModeFileFragment;
import com.pelrolio.mediacomponent.fragment.MediaFreeModeQuestionFragment;
import com.pelrolio.mediacomponent.fragment.MediaFreeModeVideoFragment;
import com.pelrolio.mediacomponent.presenter.MediaFreeModePresenter;
import com.pelrolio.mediacomponent.presenter.impl.MediaFreeModePresenterImp;
import com.pelrolio.mediacomponent.view.MediaFreeModeView;
import com.jcodeing.kmedia.assist.PowerMgrHelper;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Router entry; other components open this screen by this path.
 */
@RouteNode(desc = "卡片自由模式详情", path = "/MediaCardFreeMode")
public class MediaCardFreeModeActivity extends BaseFloatingActivity implements MediaFreeModeView, View.OnClickListener {

    /**
     * These four ids are passed on to the presenter, every tab fragment, the next-card lookup and
     * the bundle that revert rebuilds.
     */
    private String classId;
    private String cardId;
    private String planId;
    private String onLineId;
    private RelativeLayout rlTitle;
    private ImageButton ibBack;
    private SlidingTabLayout tabLayout;
    private XViewPager viewPager;
    private FontTextView tvNext;

    private MediaFreeModePresenter presenter;
    private MediaFreeModeVideoFragment videoFragment;
    private VPFragmentAdapter adapter;
    private ZxxNextCardEntity nextEntity;
    private String stageName;
    /**
     * Start position in whole seconds; any nonzero value is written into the video tab entity
     * before its fragment is created.
     */
    private int seekTime;
    /**
     * Index of the video tab, or -1 until one is built; with several video tabs the last one wins,
     * as does videoFragment.
     */
    private int tabVideoPosition = -1;
    /**
     * Created lazily by powerMgrHelper() on the first onResume.
     */
    private PowerMgrHelper powerMgrHelper;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_activity_card_free_mode;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        classId = extras.getString("class_id");
        cardId = extras.getString("card_id");
        planId = extras.getString("plan_id");
        onLineId = extras.getString("onlineId");
        stageName = extras.getString("stage_name");
        // A missing seek_time gives 0, which leaves the video tab entity unchanged.
        seekTime = extras.getInt("seek_time", 0);
    }

    @Override
    protected void initViewsAndEvents() {
        // The next card is fetched asynchronously; the callback stores it in nextEntity, which the
        // "next" button and its visibility checks read, and shows the button if the last page is
        // already showing.
        ZxxNextCardUtil.getNext(mContext, cardId, planId, onLineId, new ZxxNextCardUtil.NextCardListener() {
            @Override
            public void getNext(ZxxNextCardEntity entity) {
                nextEntity = entity;
                // If the tabs are not loaded yet, adapter is null and this check is skipped;
                // initTabLayout and onPageSelected then read nextEntity themselves.
                if (adapter != null && viewPager.getCurrentItem() == adapter.getCount() - 1
                        && entity != null && !TextUtils.isEmpty(entity.getCardId())) {
                    tvNext.setVisibility(View.VISIBLE);
                }
            }
        });

        // initView must run first: initData posts its request through ibBack and makes no request
        // while ibBack is null.
        initView();
        initData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        WindowStateBarUtils.setStatusBarTextColor(getWindow());

        // The shared toolbar is hidden; the layout's own title bar (rl_title) is used instead, and
        // landscape mode hides it.
        mToolbar.setVisibility(View.GONE);
        rlTitle = findViewById(R.id.rl_title);
        ibBack = findViewById(R.id.ib_back);
        tabLayout = findViewById(R.id.media_tab);
        viewPager = findViewById(R.id.media_container);
        tvNext = findViewById(R.id.tv_next);

        ibBack.setColorFilter(getResources().getColor(R.color.title_text_bg));

        ibBack.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    public void getData(ArrayList<FreeModeTabEntity> list) {
        if (!CollectionUtils.isEmpty(list)) {
            // For example, stage "Unit 1" and first tab name "Fractions" give "Unit
            // 1-Fractions-自由卡片详情页面"; an empty stage drops the prefix and its dash. An empty list
            // builds no pages and leaves adapter null.
            setPageSource((TextUtils.isEmpty(stageName) ? "" : stageName + "-") + list.get(0).getZhishiName() + "-自由卡片详情页面");

            initTabLayout(list);
        }
    }

    /**
     * Fragments are added in list order, so each pager index matches its list index and
     * tabVideoPosition.
     */
    private void initTabLayout(ArrayList<FreeModeTabEntity> list) {
        List<Fragment> fragmentList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            FreeModeTabEntity tabEntity = list.get(i);

            // Assets type "1" means video and "2" means file; any other value, null included,
            // becomes a question page.
            if (TextUtils.equals(tabEntity.getAssetsType(), "1")) {//视频
                tabVideoPosition = i;

                if (seekTime != 0) {
                    tabEntity.setDuration(seekTime);
                }

                videoFragment = MediaFreeModeVideoFragment.getInstance(cardId, planId, tabEntity);
                fragmentList.add(videoFragment);
            } else if (TextUtils.equals(tabEntity.getAssetsType(), "2")) {//文件
                // The PDF viewer is used only when both PDFUtils flags are set and the content
                // type matches; every other file goes to the generic file fragment.
                if (PDFUtils.enable && PDFUtils.initSuccess && "ptjy".equals(tabEntity.getContentType())) {
                    BaseLazyFragment pdFragment = DocumentPDFragment.Companion.getInstance(tabEntity.getContent(),
                            tabEntity.getId() + "Z", "", null);
                    pdFragment.setName(tabEntity.getContentTypeName());
                    fragmentList.add(pdFragment);
                } else {
                    fragmentList.add(MediaFreeModeFileFragment.getInstance(tabEntity));
                }
            } else {//习题
                fragmentList.add(MediaFreeModeQuestionFragment.getInstance(classId, cardId, planId, tabEntity, onLineId));
            }
        }

        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // recreate the player or reset question state.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        adapter = new VPFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving the video page pauses its player; coming back does not resume it.
                if (position != tabVideoPosition && videoFragment != null) {
                    videoFragment.pausePlayer();
                }

                // "Next" appears only on the last page and only when a next card id exists.
                // nextEntity is null when there is no next card or its request failed.
                if (position == fragmentList.size() - 1 && nextEntity != null && !TextUtils.isEmpty(nextEntity.getCardId())) {
                    tvNext.setVisibility(View.VISIBLE);
                } else {
                    tvNext.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onPageSelected does not fire for the page shown at start, so a single page, which is
        // also the last, sets the button here.
        if (fragmentList.size() == 1) {
            tvNext.setVisibility(nextEntity == null || TextUtils.isEmpty(nextEntity.getCardId()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 屏幕旋转
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // Landscape goes fullscreen, hides the title bar and floating button, and locks swiping so
        // horizontal gestures stay with the page content.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            BarUtils.setStatusBarColor(this, getResources().getColor(R.color.transparent));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rlTitle.setVisibility(View.GONE);
            hideFloatingButton();
            viewPager.setEnableScroll(false);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rlTitle.setVisibility(View.VISIBLE);
            showFloatingButton();
            viewPager.setEnableScroll(true);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The presenter is created once and reused by the retry listeners below.
        if (presenter == null) {
            presenter = new MediaFreeModePresenterImp(mContext, this);
        }

        if (NetUtils.isNetworkConnected(mContext)) {
            if (ibBack != null) {
                // Posting to ibBack's queue makes the request start after the current setup pass
                // has finished.
                ibBack.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getTabs(TAG_LOG, cardId, planId);
                    }
                });

            }
        } else {
            // Offline, the retry listener requests again only if a connection now exists;
            // otherwise the click does nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.getTabs(TAG_LOG, cardId, planId);
                    }
                }
            });
        }
    }

    @Override
    public void showError(String message) {
        // Retrying from the error state reissues the same tab request.
        toggleShowError(true, message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getTabs(TAG_LOG, cardId, planId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            exit();
        } else if (v.getId() == R.id.tv_next) {//下一节
            JAnalyticsUtil.card_next();
            // Opens the next card with this screen's class, plan and online ids, then closes this
            // one.
            CardIntentUtil.jumpCardDetail(mContext, classId, nextEntity, nextEntity.getStageName(), planId, onLineId);
            exit();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait; a second back exits.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            exit();
        }
    }

    /**
     * 用户手动关闭/onBackPressed退出
     */
    private void exit() {
        try {
            // On the video page, closing is handed to the video fragment's exit(); otherwise the
            // player is shut down here before finishing. Any exception still ends in finish().
            if (videoFragment != null) {
                if (adapter.getCurrentFragment() instanceof MediaFreeModeVideoFragment) {//当前是视频页面
                    videoFragment.exit();
                } else {
                    videoFragment.shutdownPlayer();
                    finish();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * 以给定播放位置（毫秒）重新打开本页面
     */
    public void revert(long seekTime) {

        // Rebuilds the same extras this screen was opened with, so the new instance loads the same
        // card.
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        bundle.putString("card_id", cardId);
        bundle.putString("plan_id", planId);
        bundle.putString("onlineId", onLineId);
        bundle.putString("stage_name", stageName);
        // Milliseconds become whole seconds: 95500 ms gives seek_time 95.
        bundle.putInt("seek_time", (int) (seekTime / 1000));
        readyGoThenKill(MediaCardFreeModeActivity.class, bundle);
    }

    private PowerMgrHelper powerMgrHelper() {
        if (this.powerMgrHelper == null) {
            this.powerMgrHelper = new PowerMgrHelper((PowerManager) this.getSystemService(Context.POWER_SERVICE));
            // Full wake lock with ON_AFTER_RELEASE; the tag string is kept as is.
            powerMgrHelper.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "KMediaDemo");
        }

        return this.powerMgrHelper;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The screen is kept on only while this activity is in the foreground; onPause releases
        // it.
        powerMgrHelper().stayAwake(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        powerMgrHelper().stayAwake(false);
    }

    @Override
    protected void onDestroy() {
        try {
            // Each PDF page exports its annotations before teardown; errors, including a null
            // adapter when no tabs were loaded, are caught and logged so that super.onDestroy
            // still runs.
            if (adapter.getCount() > 0) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    Fragment fragment = adapter.getItem(i);
                    if (fragment instanceof DocumentPDFragment) {
                        ((DocumentPDFragment) fragment).exportXFDF(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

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
    protected String getClassId() {
        return classId;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.fl_root);
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
