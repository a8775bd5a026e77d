/*
 * Plays a single video from a given path, title and start position in an HdPlayerView, with a dark
 * toolbar that is hidden in landscape. An optional JSON extra may carry an id; when it does, the
 * player's position and duration in seconds are posted through XbUtil when playback completes and
 * again when the activity is destroyed. Most player callbacks do nothing here. A wake lock keeps
 * the screen on between onResume and onPause.
 */
package com.pelrolio.mediacomponent.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BarUtils;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.entity.SimplePlayerConfigEntity;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.XbUtil;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.custom.HdPlayerView;
import com.jcodeing.kmedia.assist.PowerMgrHelper;
import com.luojilab.router.facade.annotation.RouteNode;

/**
 * Router entry for this plain player screen.
 */
@RouteNode(desc = "简单的视频播放", path = "/MediaSimplePlayer")
public class MediaSimpleActivity extends BaseActivity implements HdPlayerView.HdPlayerListener {

    private String title;
    private String path;
    private long seekTime;
    private String configJson;
    /**
     * Set only when the config JSON carries a non-empty id; while null, no progress is posted.
     */
    private String xbId;

    private HdPlayerView playerView;
    private PowerMgrHelper powerMgrHelper;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_activity_simple;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("title");
        path = extras.getString("path");
        // A missing seek_time gives 0; the value goes to play() unchanged.
        seekTime = extras.getLong("seek_time", 0);
        configJson = extras.getString("content", "");
    }

    @Override
    protected void initViewsAndEvents() {
        // The player starts before the config is parsed; xbId is only read later, on completion or
        // destroy.
        initView();
        initPlayer();
        initConfig();
    }

    /**
     * 初始化view
     */
    private void initView() {
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_212121));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_212121));
        textViewTitle.setTextColor(getResources().getColor(R.color.white));
        leftBtn.setColorFilter(getResources().getColor(com.pelrolio.app.R.color.white));
        setTitle(title);
    }

    private void initPlayer() {
        playerView = findViewById(R.id.player_view);
        playerView.setHdPlayerListener(this);
        playerView.setTitle(title);
        playerView.showAutoRotate(true);
        // The two flags are passed through to the player view unchanged.
        playerView.showPlayAgain(true, false);
        // Starts playback of path at seekTime.
        playerView.play(path, seekTime);
    }

    private void initConfig() {
        try {
            // Missing or empty content leaves xbId null; a parse error is caught and logged, so
            // playback is unaffected.
            if (!TextUtils.isEmpty(configJson)) {
                SimplePlayerConfigEntity entity = GsonUtils.getResultObject(configJson, SimplePlayerConfigEntity.class);
                // A blank id is ignored and leaves xbId as it was.
                if (!TextUtils.isEmpty(entity.getXbId())) {
                    xbId = entity.getXbId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 屏幕旋转
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (playerView != null) {
            // The player adjusts its own layout before the window flags change.
            playerView.handleConfigChange(newConfig);
        }

        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mToolbar.setVisibility(View.GONE);
            BarUtils.setStatusBarColor(this, getResources().getColor(R.color.transparent));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mToolbar.setVisibility(View.VISIBLE);
            BarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_212121));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        // Progress is posted before shutdown, while the player still holds its position; 125400 ms
        // gives 125 seconds.
        if (!TextUtils.isEmpty(xbId)) {
            XbUtil.post(mContext, xbId, (int) playerView.getCurrentPosition() / 1000, (int) playerView.getDuration() / 1000);
        }

        if (playerView != null) {
            // Releases the player when the screen goes away.
            playerView.shutdown();
        }

        super.onDestroy();
    }

    private PowerMgrHelper powerMgrHelper() {
        if (this.powerMgrHelper == null) {
            this.powerMgrHelper = new PowerMgrHelper((PowerManager) this.getSystemService(Context.POWER_SERVICE));
            powerMgrHelper.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "KMediaDemo");
        }

        return this.powerMgrHelper;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Keeps the screen on while the video screen is in the foreground; onPause releases it.
        powerMgrHelper().stayAwake(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        powerMgrHelper().stayAwake(false);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onVideoCompletion() {
        // Posts progress at completion; onDestroy posts again for the same id, so one viewing can
        // send two reports.
        if (!TextUtils.isEmpty(xbId)) {
            XbUtil.post(mContext, xbId, (int) playerView.getCurrentPosition() / 1000, (int) playerView.getDuration() / 1000);
        }
    }

    /**
     * Picture-in-picture, ask, share, test and back callbacks take no action on this screen.
     */
    @Override
    public void revertByPip(long position) {

    }

    @Override
    public void onAskClick() {

    }

    @Override
    public void onShareClick() {

    }

    @Override
    public void onTestClick() {

    }

    @Override
    public void onPipShow() {

    }

    @Override
    public void onPipClosed() {

    }

    @Override
    public void onBackClick() {

    }

    @Override
    protected View getLoadingTargetView() {
        // No loading target view is given for this screen.
        return null;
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

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
