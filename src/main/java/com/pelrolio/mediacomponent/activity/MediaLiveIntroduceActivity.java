/*
 * Plays a live item's media in a video player above a tabbed pager that holds its introduction
 * page. The router's injector fills liveItemEntity from the intent, and initViewsAndEvents then
 * binds views, builds the tab pages, creates the player, and last builds a MediaInfoEntity and
 * starts playback, so the player must exist before initMediaData runs. The control group turns
 * vertical drags into changes of window brightness (left side) or volume (right side) and hides
 * its tip view when the finger lifts. Lifecycle methods pass resume and pause to the player view
 * and take or release a wake lock, and finish releases the player. Orientation changes show or
 * hide the toolbar and the area below the player.
 */
package com.pelrolio.mediacomponent.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.appcompat.app.AppCompatDelegate;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseWebFragment;
import com.pelrolio.app.entity.live.LiveItemEntity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.SlideableViewpage;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaInfoEntity;
import com.jcodeing.kmedia.Player;
import com.jcodeing.kmedia.assist.AudioMgrHelper;
import com.jcodeing.kmedia.assist.BrightnessHelper;
import com.jcodeing.kmedia.assist.GestureDetectorHelper;
import com.jcodeing.kmedia.assist.PowerMgrHelper;
import com.jcodeing.kmedia.exo.ExoMediaPlayer;
import com.jcodeing.kmedia.video.ControlGroupView;
import com.jcodeing.kmedia.video.PlayerView;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;

/**
 * 直播详情页面
 */
@RouteNode(desc = "直播视频", path = "/mediaLiveIntroduce")
public class MediaLiveIntroduceActivity extends BaseActivity implements View.OnClickListener {
    public static final String BUNDLE_KEY_DATA = "BUNDLE_KEY_DATA";
    private PlayerView playerView;
    private SlidingTabLayout tabLayout;
    private SlideableViewpage viewpager;
    private LinearLayout other;
    private PowerMgrHelper powerMgrHelper;
    private Player player;
    private ControlGroupView ctrlGroup;

    static {
        // Runs once when the class loads, letting AppCompat inflate vector drawables from
        // resources, such as the tip icons used below.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Public because the generated injector assigns it directly.
     */
    @Autowired
    public LiveItemEntity liveItemEntity;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_activity_live_introduce;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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
    protected void initViewsAndEvents() {
        findIds();
        initFragment();
        initMediaPlayer();
        initMediaData();
    }

    private void initMediaData() {
        MediaInfoEntity mediaItem = new MediaInfoEntity();
        // Unlike findIds and initFragment, this does not check for null, so liveItemEntity must be
        // set by this point.
        mediaItem.setMediaId(liveItemEntity.getId());
        mediaItem.setMediaUri(liveItemEntity.getBackLink());
        mediaItem.setTitle(liveItemEntity.getTitle());
        mediaItem.setDescription(liveItemEntity.getTitle());
        // The position units are set from the same item before play starts.
        player.setPositionUnitList(mediaItem);
        player.play(mediaItem);
    }

    private void initFragment() {

        ArrayList<BaseLazyFragment> fragments = new ArrayList<>();
        // Without an entity the pager gets an empty list and shows no tabs.
        if (liveItemEntity != null) {
            BaseWebFragment webFragmentIntroduce = new BaseWebFragment();
            webFragmentIntroduce.setName("简介");
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_WEB_CONTNET", liveItemEntity.getContentIntroduce());
            webFragmentIntroduce.setArguments(bundle);
            fragments.add(webFragmentIntroduce);
        }
        // The limit equals the page count, so each created page is kept in memory rather than
        // rebuilt on swipe.
        viewpager.setOffscreenPageLimit(fragments.size());
        VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(vpFragmentAdapter);
        tabLayout.setViewPager(viewpager);


    }

    private void findIds() {
        other = findViewById(R.id.ll_other);
        playerView = (PlayerView) findViewById(R.id.k_player_view);
        TextView titleTv = findViewById(R.id.tv_tltle);
        TextView downloadTv = findViewById(R.id.tv_download);
        tabLayout = findViewById(R.id.stl_tab);
        viewpager = findViewById(R.id.vp_introduce);

        downloadTv.setOnClickListener(this);

        if (liveItemEntity != null) {
            titleTv.setText(liveItemEntity.getTitle());

        }


    }

    private void initMediaPlayer() {
        player = new Player(this);
        // Enables a Wi-Fi lock during playback and updates play progress every 100 ms.
        player.init(new ExoMediaPlayer(this)).setEnabledWifiLock(true).setUpdatePlayProgressDelayMs(100L);
        playerView.setPlayer(player);
        playerView.setOrientationHelper(this, 1);
        playerView.getShutterView().setOnClickListener(this);
        ctrlGroup = (ControlGroupView) findViewById(R.id.k_ctrl_group);
        ctrlGroup.setGestureProxy(new GestureDetectorHelper.SimpleGestureListenerExtendProxy() {
            // Gesture state: the flag is set while a drag is adjusting something so that ACTION_UP
            // knows to hide the tip. The tag stores the last step count acted on, and vMax caches
            // the maximum volume, with -1 meaning it has not been read yet.
            boolean isAdjustsShowTipsView;
            private int lastValidIncrementalPartTag;
            private int vMax = -1;

            @Override
            public boolean onTouchEvent (MotionEvent e) {
                // Returns false so the touch still reaches the other gesture handling.
                if (e.getAction() == MotionEvent.ACTION_UP && isAdjustsShowTipsView) {
                    ctrlGroup.showTipsView(isAdjustsShowTipsView = false, null, -1);
                }
                return false;
            }

            @Override
            public boolean onScrollLongitudinalLeft (MotionEvent e1, MotionEvent e2, MotionEvent e3, float distanceX, float distanceY) {
                isAdjustsShowTipsView = true;
                // The change is the vertical distance from e2 to e3 as a fraction of the control
                // height. For example, e3 100px below e2 on a 500px group gives +0.2. The returned
                // value, times 100 and rounded, is shown as a percentage, so 0.45 shows 45%. A
                // zero change updates the brightness but shows no new tip.
                float bIncrement = (e3.getY() - e2.getY()) / ctrlGroup.getHeight();
                float bDeal = BrightnessHelper.setBrightness(getWindow(), bIncrement, true);
                if (bIncrement < 0) {
                    ctrlGroup.showTipsView(true, Math.round(bDeal * 100) + "%", R.drawable.media_ic_brightness_down);
                } else if (bIncrement > 0) {
                    ctrlGroup.showTipsView(true, Math.round(bDeal * 100) + "%", R.drawable.media_ic_brightness_up);
                }
                return true;
            }

            @Override
            public boolean onScrollLongitudinalRight (MotionEvent e1, MotionEvent e2, MotionEvent e3, float distanceX, float distanceY) {
                isAdjustsShowTipsView = true;
                // The maximum volume is read once, on the first right-side drag.
                if (vMax == -1) {
                    vMax = AudioMgrHelper.i().getMaxVolume();
                }
                // Step count is the e1-to-e2 distance over the height, times vMax, truncated. For
                // example, 100px on a 600px group with vMax 15 gives 2.5, which becomes 2.
                int vIncrementalPart = (int) ((e1.getY() - e2.getY()) / ctrlGroup.getHeight() * vMax);
                // Volume moves only when the step count differs from the last one, so a steady
                // drag changes it one step at a time instead of on every scroll event.
                if (vIncrementalPart != lastValidIncrementalPartTag) {
                    lastValidIncrementalPartTag = vIncrementalPart;
                    // After this flip the sign follows the direction from e2 to e3: negative when
                    // e3 is above e2, positive when it is below. The next line then clamps it to
                    // ±1, and a count of 0 becomes -1.
                    if ((e3.getY() - e2.getY()) < 0 && vIncrementalPart > 0 || (e3.getY() - e2.getY()) > 0 && vIncrementalPart < 0) {
                        vIncrementalPart = -vIncrementalPart;
                    }
                    vIncrementalPart = vIncrementalPart > 0 ? 1 : -1;
                    int vDeal = AudioMgrHelper.i().setVolume(vIncrementalPart, 0, true);
                    if (vDeal == 0) {
                        // The percentage uses integer division, so a volume of 7 out of 15 shows
                        // 700/15 = 46%. The icon shows mute at 0, down for a negative step, and up
                        // otherwise.
                        ctrlGroup.showTipsView(true, Math.round(vDeal * 100 / vMax) + "%", R.drawable.k_ic_volume_mute);
                    } else if (vIncrementalPart < 0) {
                        ctrlGroup.showTipsView(true, Math.round(vDeal * 100 / vMax) + "%", R.drawable.k_ic_volume_down);
                    } else {
                        ctrlGroup.showTipsView(true, Math.round(vDeal * 100 / vMax) + "%", R.drawable.k_ic_volume_up);
                    }
                }
                return true;

            }



        });
        // Starts on the portrait control layer.
        ctrlGroup.switchControlLayer(R.id.k_ctrl_layer_port);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape gives the player the whole screen by hiding the toolbar and the area below it
        // and making the status bar transparent. Portrait restores them, and any other orientation
        // value changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            refreshStatusBar(com.pelrolio.library.R.color.transparent);
            mToolbar.setVisibility(View.GONE);
            other.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            refreshStatusBar();
            mToolbar.setVisibility(View.VISIBLE);
            other.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player view sees key events first; only the ones it does not consume reach the
        // activity.
        return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }


    @Override
    public void finish() {
        // Null checks let finish run safely even if it happens before initMediaPlayer has created
        // these objects.
        if (playerView != null) {
            playerView.finish();
        }
        if (player != null) {
            player.shutdown();
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.onResume();
        // Keeps the screen awake while the activity is in the foreground; onPause releases the
        // lock.
        powerMgrHelper().stayAwake(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.onPause();
        powerMgrHelper().stayAwake(false);
    }

    /**
     * Created lazily on the first resume and then reused, so stayAwake(false) acts on the same
     * wake lock that stayAwake(true) took. The lock uses FULL_WAKE_LOCK together with
     * ON_AFTER_RELEASE.
     */
    private PowerMgrHelper powerMgrHelper() {
        if (powerMgrHelper == null) {
            powerMgrHelper = new PowerMgrHelper((PowerManager) getSystemService(POWER_SERVICE));
            powerMgrHelper.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.FULL_WAKE_LOCK, "KMediaDemo");
        }
        return powerMgrHelper;
    }

}
