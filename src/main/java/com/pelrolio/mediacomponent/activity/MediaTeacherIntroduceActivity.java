/*
 * Teacher detail screen driven by the injected teacherEntity. It hides the toolbar, fills the
 * title, teacher image and video thumbnail, and sets up two tabs (introduction and student
 * reviews), each backed by a MediaChangeTeacherFragment holding one text. A kmedia Player starts
 * the teacher video when the shutter is tapped. Clicks on the minus and plus buttons step the
 * speed by 0.25 between 0.5 and 2. Turning to landscape hides everything but the player, and
 * portrait restores it. The book button asks a presenter for the teacher's commodity, and its
 * callback opens the store detail page.
 */
package com.pelrolio.mediacomponent.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.entity.ChangeTeacherEntity;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.ToastUtils;
import com.pelrolio.library.widgets.QuantityView;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.fragment.MediaChangeTeacherFragment;
import com.pelrolio.mediacomponent.presenter.StorecCommodityForTeacherIdPresenter;
import com.pelrolio.mediacomponent.presenter.impl.StorecCommodityForTeacherIdPresenterImpl;
import com.pelrolio.mediacomponent.view.StoreCommodityForTeacherIdView;
import com.jcodeing.kmedia.IPlayer;
import com.jcodeing.kmedia.Player;
import com.jcodeing.kmedia.assist.PowerMgrHelper;
import com.jcodeing.kmedia.exo.ExoMediaPlayer;
import com.jcodeing.kmedia.video.ControlGroupView;
import com.jcodeing.kmedia.video.PlayerView;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;

@RouteNode(
        desc = "教师详情页面",
        path = "/mediaTeacherInfo")
public class MediaTeacherIntroduceActivity extends BaseActivity implements View.OnClickListener, QuantityView.OnQuantityChangeListener, StoreCommodityForTeacherIdView {
    private RelativeLayout relativeLayout;
    private FrameLayout frameLayoutTitle, frameLayout;
    private ControlGroupView ctrlGroup;
    private Player player;
    private PlayerView playerView;
    private CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private IPlayer playerVoice;
    private ImageView ivAdd, ivLose;
    private TextView tvSpeed;
    /**
     * Changed only in 0.25 steps and kept within 0.5 to 2. Starting at 1.0, two minus taps give
     * 0.5, and a third leaves 0.5 unchanged. Quarter steps are exact in binary floating point, so
     * the values do not drift.
     */
    private float currentSpeed = 1.0F;
    /**
     * Set by the router injector from the "teacherEntity" extra. findIds and initFragments
     * dereference it directly.
     */
    @Autowired
    ChangeTeacherEntity teacherEntity;
    /**
     * Created on the first book tap and reused for later taps.
     */
    private StorecCommodityForTeacherIdPresenter forTeacherIdPresenter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_activity_teachrt_introduce;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.sv_root);
    }

    @Override
    protected void initViewsAndEvents() {
        mToolbar.setVisibility(View.GONE);
        refreshStatusBar();
        // Tab order must match the fragment order in initFragments: index 0 is the introduction
        // and index 1 is the student reviews.
        mTabEntities.add(new TabEntity("老师简介", R.mipmap.media_tab_teacher_is, R.mipmap.media_tab_teacher_nor));
        mTabEntities.add(new TabEntity("考生评价", R.mipmap.media_tab_student_is, R.mipmap.media_tab_student_nor));
        // findIds must run first, because it assigns tabLayout and playerView, which initFragments
        // and initMediaPlayer use.
        findIds();
        initFragments();
        initMediaPlayer();
    }

    private    void initMediaPlayer() {
        // Uses the Exo backend with a Wi-Fi lock, and updates play progress every 100 ms.
        player = new Player(this);
        ((Player) player.init(new ExoMediaPlayer(this))
                .setEnabledWifiLock(true))
                .setUpdatePlayProgressDelayMs(100);

        playerView.setPlayer(player);
        // Registers the orientation helper with portrait as the starting orientation;
        // onConfigurationChanged reacts when it rotates.
        playerView.setOrientationHelper(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Shutter clicks go to onClick, like the other buttons registered in findIds.
        playerView.getShutterView().setOnClickListener(this);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_placeholder)
                .error(R.color.ucrop_color_widget_active)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Loads the default media image into the shutter with a crossfade and full disk caching;
        // the placeholder and error resources cover the load.
        Glide.with(mContext)
                .load(R.mipmap.default_media)//教师视频
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into((ImageView) playerView.getShutterView());
    }

    /**
     * Both tabs use the same fragment class and differ only in the "change_info" text
     * (introduction or student evaluation). setTabData swaps them inside fl_change.
     */
    private void initFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        MediaChangeTeacherFragment teacherFragment = new MediaChangeTeacherFragment();
        teacherFragment.setName("老师简介");
        Bundle bundleInfo = new Bundle();
        bundleInfo.putString("change_info", teacherEntity.getIntroduce());
        teacherFragment.setArguments(bundleInfo);
        fragments.add(teacherFragment);
        MediaChangeTeacherFragment teacherCommentFragment = new MediaChangeTeacherFragment();
        teacherCommentFragment.setName("考生评价");
        Bundle bundleComment = new Bundle();
        bundleComment.putString("change_info", teacherEntity.getStudentValuate());
        teacherCommentFragment.setArguments(bundleComment);
        fragments.add(teacherCommentFragment);


        tabLayout.setTabData(mTabEntities, this, R.id.fl_change, fragments);
    }

    private void findIds() {
        mToolbar.setVisibility(View.GONE);
        ImageButton finishBtn = (ImageButton) findViewById(R.id.ib_leftbtn_introduce);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        frameLayoutTitle = (FrameLayout) findViewById(R.id.fl_title);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        ImageView imgIv = (ImageView) findViewById(R.id.iv_img);
        ImageView ivShutter = (ImageView) findViewById(R.id.k_shutter);
        TextView classBtn = (TextView) findViewById(R.id.tv_class);
        TextView bookBtn = (TextView) findViewById(R.id.tv_book);
        playerView = (PlayerView) findViewById(R.id.k_player_view);
        ctrlGroup = (ControlGroupView) findViewById(R.id.k_ctrl_group);
        // The portrait control layer is selected at start, to match the portrait orientation set
        // in initMediaPlayer.
        ctrlGroup.switchControlLayer(R.id.k_ctrl_layer_port);
        tabLayout = (CommonTabLayout) findViewById(R.id.tl_tab);
        frameLayout = (FrameLayout) findViewById(R.id.fl_change);
        ivLose = (ImageView) findViewById(R.id.iv_lose);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        tvSpeed = (TextView) findViewById(R.id.tv_speed);
        //赋值
        Glide.with(mContext).load(teacherEntity.getImage()).into(imgIv);
        Glide.with(mContext).load(teacherEntity.getVideoImg()).into(ivShutter);
        // The title is the law name and the teacher name joined by one space, for example "Civil
        // Zhang".
        titleTv.setText(teacherEntity.getLawName() + " " + teacherEntity.getName());
        finishBtn.setOnClickListener(this);
        classBtn.setOnClickListener(this);
        ivShutter.setOnClickListener(this);
        bookBtn.setOnClickListener(this);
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
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the status bar and shows the tabs, content and title. Landscape makes
        // the status bar transparent and hides those views. Any other orientation value leaves the
        // layout as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            refreshStatusBar();
            tabLayout.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            frameLayoutTitle.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            refreshStatusBar(R.color.transparent);
            tabLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
            frameLayoutTitle.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view ID, because this single listener serves every button on the page.
        int viewId = v.getId();
        if (R.id.ib_leftbtn_introduce == viewId) {
            finish();
        } else if (R.id.tv_class == viewId) {
            Bundle bundle = new Bundle();
            // Opens the course list route with an empty bundle.
            UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaList", bundle);
        } else if (R.id.tv_book == viewId) {
            if (forTeacherIdPresenter == null) {
                forTeacherIdPresenter = new StorecCommodityForTeacherIdPresenterImpl(mContext, this);
            }
            // The request uses the teacher's ID; its result comes back through
            // getCommodityOfteacherId.
            forTeacherIdPresenter.getRefreshCommodity(TAG_LOG, teacherEntity.getId());
        } else if (R.id.k_shutter == viewId) {
            // The shutter is hidden before the null check. With no video URL, a toast appears and
            // the shutter stays hidden.
            playerView.getShutterView().setVisibility(View.GONE);
            if (teacherEntity != null && teacherEntity.getVideo() != null) {
                player.play(Uri.parse(teacherEntity.getVideo()));
            } else {
                ToastUtils.showLongToast(getApplicationContext(), "读取文件错误");
            }
        } else if (viewId == R.id.iv_lose) {
            // Decrements only above 0.5, but the label is refreshed either way, so it shows "0.5"
            // at the floor.
            if (currentSpeed > 0.5) {
                currentSpeed -= 0.25;
                player.setPlaybackSpeed(currentSpeed);
            }
            tvSpeed.setText(currentSpeed + "");
        } else if (viewId == R.id.iv_add) {
            // Increments only below 2, so from 1.75 one tap reaches 2.0, and further taps keep
            // 2.0.
            if (currentSpeed < 2) {
                currentSpeed += 0.25;
                player.setPlaybackSpeed(currentSpeed);
            }
            tvSpeed.setText(currentSpeed + "");
        }
    }

    @Override
    public void getCommodityOfteacherId(StoreCommodityEntity commodityEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("storeCommodityEntity", commodityEntity);
        UIRouter.getInstance().openUri(mContext, "DDComp://store/storeCommodityDetail", bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard skips the calls when findIds has not set playerView. The screen wake lock is
        // held only between onResume and onPause.
        if (playerView != null) {
            playerView.onResume();
            powerMgrHelper().stayAwake(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.onPause();
            powerMgrHelper().stayAwake(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts the player down when the activity is destroyed; the guard covers the case where
        // initMediaPlayer never ran.
        if (player != null) {
            player.shutdown();
        }
    }

    private PowerMgrHelper powerMgrHelper;

    /**
     * Created lazily so that onResume and onPause share one helper and one wake lock. It keeps the
     * screen bright, and ON_AFTER_RELEASE applies when the lock is released.
     */
    private PowerMgrHelper powerMgrHelper() {
        if (powerMgrHelper == null) {
            powerMgrHelper = new PowerMgrHelper((PowerManager) getSystemService(POWER_SERVICE));
            powerMgrHelper.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "KMediaDemo");
        }
        return powerMgrHelper;
    }

    @Override
    public void onQuantityChanged(int oldQuantity, int newQuantity, boolean programmatically) {
        // Sets the speed to the whole-number quantity (a quantity of 2 plays at 2x) without
        // updating currentSpeed or tvSpeed.
        player.setPlaybackSpeed(newQuantity);
    }

    @Override
    public void onLimitReached() {

    }

    /**
     * One tab of the CommonTabLayout: a title plus drawable resource IDs for the selected and
     * unselected states, returned unchanged by the getters.
     */
    public class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }
}
