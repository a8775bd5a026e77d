/*
 * Plays one video, either a local file or a remote address, in a screen that holds a full wake
 * lock and supports brightness and volume drag gestures and stepped speed buttons. Setup starts a
 * background query for saved history, builds the views and the player, and checks that a local
 * file still exists before playback. When the player reports prepared, it seeks to a resume
 * position taken from the launch extra or the history list, and each progress tick writes a
 * history entry. Leaving the screen posts study time, stores a finish status in preferences and
 * shuts the player down.
 */
package com.pelrolio.mediacomponent.activity;

import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baijiayun.plugins.database.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.db.MediaHistoryViewModel;
import com.pelrolio.app.entity.PlayerStatusEntity;
import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.library.utils.ToastUtils;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.utils.FloatUtils;
import com.pelrolio.mediacomponent.utils.LearnTimeUtils;
import com.jcodeing.kmedia.Player;
import com.jcodeing.kmedia.PlayerListener;
import com.jcodeing.kmedia.assist.AudioMgrHelper;
import com.jcodeing.kmedia.assist.BrightnessHelper;
import com.jcodeing.kmedia.assist.GestureDetectorHelper;
import com.jcodeing.kmedia.assist.PowerMgrHelper;
import com.jcodeing.kmedia.exo.ExoMediaPlayer;
import com.jcodeing.kmedia.video.ControlGroupView;
import com.jcodeing.kmedia.video.PlayerView;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@RouteNode(path = "/mediaLocalVideo", desc = "本地视频播放页")
public class MediaLocalVideoActivity extends BaseActivity implements View.OnClickListener {
    private PlayerView playerView;
    private ControlGroupView ctrlGroup;
    private Player player;
    private PowerMgrHelper powerMgrHelper;
    private ImageView ivLose;
    private ImageView ivLoseHorizontal;
    private ImageView ivAdd;
    private ImageView ivAddHorizontal;
    private TextView tvSpeed;
    private TextView tvSpeed1Horizontal;
    private TextView titleHorizontal;
    /**
     * Playback speed multiplier that the speed buttons change in steps of 0.1. It starts at normal
     * speed, 1.
     */
    private float currentSpeed = 1;
    @Autowired
    String path;
    @Autowired
    String name;
    @Autowired
    String videoId;
    @Autowired
    String placeholder;
    @Autowired
    boolean isOnLine;
    /**
     * Resume position in the units that onPlayProgress reports. A value of 2000 or less is
     * replaced by the history lookup in gethistoryPosition.
     */
    @Autowired
    int completeLength = 0;
    /**
     * Wall-clock time taken at screen setup. postLeanTime sends it as the start of the study-time
     * record.
     */
    private long startTimeStamp = 0;
    /**
     * Filled asynchronously by getHistoryRecord. It stays empty until that query finishes, and the
     * resume lookup then finds nothing.
     */
    List<MediaHistoryEntity> historyRecord = new ArrayList<>();
    private MediaHistoryViewModel mediaHistoryViewModel;

    /**
     * Creates the helper once, with a full wake lock that resets the user-activity timer on
     * release. Repeated onResume and onPause calls reuse the same lock.
     */
    private PowerMgrHelper powerMgrHelper() {
        if (powerMgrHelper == null) {
            powerMgrHelper = new PowerMgrHelper((PowerManager) getSystemService(Context.POWER_SERVICE));
            powerMgrHelper.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK |
                            PowerManager.ON_AFTER_RELEASE,
                    "KMediaDemo");
        }
        return powerMgrHelper;
    }

    @Override
    protected void initViewsAndEvents() {
        startTimeStamp = System.currentTimeMillis();
        mediaHistoryViewModel = ViewModelProviders.of(this).get(MediaHistoryViewModel.class);
        // The query starts before the player is built so that the list can arrive before
        // onPrepared reads it in gethistoryPosition.
        getHistoryRecord();
        mToolbar.setVisibility(View.GONE);
        initView();
        initVideo();
        toPlay();
    }

    private void initView() {
        playerView = findViewById(R.id.k_player_view);
        ivLose = findViewById(R.id.iv_lose);
        ivAdd = findViewById(R.id.iv_add);
        tvSpeed = findViewById(R.id.tv_speed);
        ivLoseHorizontal = findViewById(R.id.iv_lose_horizontal);
        ivAddHorizontal = findViewById(R.id.iv_add_horizontal);
        tvSpeed1Horizontal = findViewById(R.id.tv_speed_horizontal);
        titleHorizontal = findViewById(R.id.part_top_tv);
        // Previous and next buttons are hidden because this screen plays a single video.
        findViewById(R.id.iv_last).setVisibility(View.GONE);
        findViewById(R.id.iv_next).setVisibility(View.GONE);
    }
    private void initVideo() {
        ivLose.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivLoseHorizontal.setOnClickListener(this);
        ivAddHorizontal.setOnClickListener(this);
        // Progress callbacks are set to every 100 ms, so onPlayProgress saves history about ten
        // times a second.
        player = new Player(this);
        player.init(new ExoMediaPlayer(this))
                .setEnabledWifiLock(true)
                .setUpdatePlayProgressDelayMs(100);
        playerView.setPlayer(player);
        playerView.setOrientationHelper(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ctrlGroup = findViewById(R.id.k_ctrl_group);
        ctrlGroup.setGestureProxy(new GestureDetectorHelper.SimpleGestureListenerExtendProxy() {
            // vMax caches the maximum volume on the first right-side drag.
            // lastValidIncrementalPartTag remembers the last quantized step.
            private int vMax = -1;
            private int lastValidIncrementalPartTag;
            boolean isAdjustsShowTipsView;

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    if (isAdjustsShowTipsView) {
                        isAdjustsShowTipsView = false;
                        ctrlGroup.showTipsView(false, null, -1);
                    }
                }
                return false;
            }

            @Override
            public boolean onScrollLongitudinalLeft(MotionEvent e1, MotionEvent e2, MotionEvent e3, float distanceX, float distanceY) {
                isAdjustsShowTipsView = true;

                // The change is the Y difference between e3 and e2 as a fraction of the control
                // height. For example, 50 px on a 1000 px view is 0.05. The returned brightness is
                // scaled and rounded, so 0.37 shows as 37%.
                float bIncrement = (e3.getY() - e2.getY()) / ctrlGroup.getHeight();
                float bDeal = BrightnessHelper.setBrightness(getWindow(), bIncrement, true);
                // An increment of exactly zero changes brightness but leaves the tip as it is.
                if (bIncrement < 0) {
                    ctrlGroup.showTipsView(true,
                            Math.round(bDeal * 100) + "%",
                            R.drawable.media_ic_brightness_down);
                } else if (bIncrement > 0) {
                    ctrlGroup.showTipsView(true,
                            Math.round(bDeal * 100) + "%",
                            R.drawable.media_ic_brightness_up);
                }
                return true;
            }

            @Override
            public boolean onScrollLongitudinalRight(MotionEvent e1, MotionEvent e2, MotionEvent e3, float distanceX, float distanceY) {
                isAdjustsShowTipsView = true;

                if (vMax == -1) {
                    vMax = AudioMgrHelper.i().getMaxVolume();
                }

                // The whole drag since e1 is quantized into volume steps. For example, with vMax
                // 15 and a 200 px drag on a 1000 px view, the step is (int)(0.2 * 15) = 3.
                int vIncrementalPart = (int) ((e1.getY() - e2.getY()) / ctrlGroup.getHeight() * vMax);

                // Acts only when the drag enters a new step, so the volume changes once per step
                // and not on every scroll event.
                if (vIncrementalPart != lastValidIncrementalPartTag) {
                    lastValidIncrementalPartTag = vIncrementalPart;

                    // Flips the sign when the step count disagrees with the direction of the
                    // latest movement, so reversing mid-drag moves the volume the other way.
                    if (e3.getY() - e2.getY() < 0 && vIncrementalPart > 0 ||
                            e3.getY() - e2.getY() > 0 && vIncrementalPart < 0) {
                        vIncrementalPart = -vIncrementalPart;
                    }

                    // Collapses the step to one unit up or down. A step of 0 becomes -1.
                    vIncrementalPart = vIncrementalPart > 0 ? 1 : -1;
                    int vDeal = AudioMgrHelper.i().setVolume(vIncrementalPart, 0, true);
                    // vDeal is the resulting volume. The percent uses integer arithmetic, so 7 of
                    // 15 shows 46%.
                    if (vDeal == 0) {
                        ctrlGroup.showTipsView(true,
                                Math.round(vDeal * 100 / vMax) + "%",
                                R.drawable.k_ic_volume_mute);
                    } else if (vIncrementalPart < 0) {
                        ctrlGroup.showTipsView(true,
                                Math.round(vDeal * 100 / vMax) + "%",
                                R.drawable.k_ic_volume_down);
                    } else {
                        ctrlGroup.showTipsView(true,
                                Math.round(vDeal * 100 / vMax) + "%",
                                R.drawable.k_ic_volume_up);
                    }
                }
                return true;
            }
        });
        ctrlGroup.switchControlLayer(R.id.k_ctrl_layer_port);
        // Shows a default picture in the shutter view until mediaPlay hides it.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_placeholder)
                .error(R.color.ucrop_color_widget_active)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this)
                .load(R.drawable.media_vidio_default_picture)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into((ImageView) playerView.getShutterView());
    }

    private void toPlay() {
        // Online paths go to the player unchanged. Local paths are checked on disk first, and the
        // screen closes with a toast if the file is gone. An empty local path starts nothing.
        if (!isOnLine) {
            if (!TextUtils.isEmpty(path)) {
                TLog.e("path", path);
                if (path.startsWith("file://")) {
                    // strip the scheme so the existence check looks at the real file path
                    File fileVideo = new File(path.substring("file://".length()));
                    if (fileVideo.exists()) {
                        mediaPlay(path);
                    } else {
                        Toast.makeText(MediaLocalVideoActivity.this, "该文件已被删除，如需观看请重新下载", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    File fileVideo = new File(path);
                    if (fileVideo.exists()) {
                        mediaPlay("file://" + path);
                    } else {
                        Toast.makeText(MediaLocalVideoActivity.this, "该文件已被删除，如需观看请重新下载", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }
        } else
            mediaPlay(path);
    }

    /**
     * The listener is attached before play so that it receives onPrepared for this playback, which
     * triggers the resume seek.
     */
    private void mediaPlay(String absolutePath) {
        titleHorizontal.setText(name);
        playerView.getShutterView().setVisibility(View.GONE);
        player.addListener(playerListener);
        player.play(Uri.parse(absolutePath));
    }

    /**
     * Picks the start position: a launch value of 2000 or less is replaced by the history lookup.
     * Above 2000, it seeks there after one second and tells the user. Otherwise, including exactly
     * 2000, it seeks to 1000. The null checks cover finish releasing the player during that delay.
     */
    private void gethistoryPosition() {
        if (completeLength < 2000) {
            completeLength = getHistoyCurrentPosition();
        }
        if (completeLength > 2000) {
            playerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (player != null)
                        player.seekTo(completeLength);
                }
            }, 1000);
            Toast.makeText(this, "即将跳转到上次播放的位置", Toast.LENGTH_SHORT).show();
        } else {
            playerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (player != null)
                        player.seekTo(1000);
                }
            }, 1000);
        }
    }

    /**
     * One listener instance, attached in mediaPlay and removed in finish.
     */
    private PlayerListener playerListener = new PlayerListener() {
        @Override
        public boolean onPlayProgress(long currentTime, long totalTime) {
            // Runs every 100 ms (see initVideo), and each call writes one history entry.
            saveMediaHistory(currentTime, totalTime);
            return super.onPlayProgress(currentTime, totalTime);
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
            gethistoryPosition();
        }

        @Override
        public boolean onError(int what, int extra, Exception e) {
            Toast.makeText(MediaLocalVideoActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            return super.onError(what, extra, e);
        }
    };

    /**
     * Connection changes are announced only for http paths. Local playback stays silent.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        if (path.startsWith("http")) {
            ToastUtils.showShortToast(mContext, "网络已连接");
        }
    }

    @Override
    protected void onNetworkDisConnected() {
        if (path.startsWith("http")) {
            ToastUtils.showShortToast(mContext, "网络已断开");
        }
    }

    /**
     * On the first resume, the player from initViewsAndEvents already exists, so only start is
     * called. A null player causes setup and playback to run again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
            powerMgrHelper().stayAwake(true);
        }

        if (player == null) {
            initVideo();
            toPlay();
        } else {
            player.start();
        }
    }

    /**
     * Study time is posted first, while the player is still set. Then the wake lock is released
     * and playback pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        postLeanTime();
        if (playerView != null) {
            playerView.onPause();
            powerMgrHelper().stayAwake(false);
        }

        if (player != null) {
            player.pause();
        }
    }

    /**
     * Posts two EventBus events and saves a finish status as JSON in preferences. That status
     * holds the constants 2 and 0, the path, the name, the id and the online flag. The listener is
     * removed and the time posted before shutdown. Nulling player makes later onPause and onResume
     * calls see no player.
     */
    @Override
    public void finish() {
        EventBus.getDefault().post(new EventCenter<>(476, ""));
        EventBus.getDefault().post(new EventCenter<>(446, false));
        SharePreferencesUtil.putPreferences("media_play_on_finish",
                GsonUtils.getJson(new PlayerStatusEntity(2, 0, path, "", name, videoId, isOnLine)), mContext);
        if (player != null) {
            if (player.isPlaying())
                player.pause();
            player.removeListener(playerListener);
            // onPause runs after finish() and finds no player, so the time is posted here.
            postLeanTime();
            player.shutdown();
            player = null;
            playerView.finish();
        }
        super.finish();
    }

    /**
     * 保存学习记录
     */
    private void saveMediaHistory(long cuttentTime, long endTime) {
        // Skips entries without a video id or at position zero, so an early tick cannot overwrite
        // a saved position with 0. The position and total length are cast from long to int, and
        // the entry is stamped with the current time.
        if (player == null) return;
        if (TextUtils.isEmpty(videoId) || cuttentTime <= 0) return;
        MediaHistoryEntity mediaHistoryEntity = new MediaHistoryEntity();
        mediaHistoryEntity.setId(StringEmptyUtils.isEmptyResuleString(videoId));
        mediaHistoryEntity.setName(StringEmptyUtils.isEmptyResuleString(name));
        mediaHistoryEntity.setCompleteLength((int) cuttentTime);
        mediaHistoryEntity.setOnLine(isOnLine);
        mediaHistoryEntity.setUrl(path);
        mediaHistoryEntity.setType(2);
        mediaHistoryEntity.setTotalSize((int) endTime);
        mediaHistoryEntity.setCreatTime(System.currentTimeMillis());
        mediaHistoryEntity.setPlaceholder(StringEmptyUtils.isEmptyResuleString(placeholder));
        mediaHistoryViewModel.updateStoreCommodityEntity(mediaHistoryEntity);
    }

    /**
     * Portrait and landscape buttons share the same rules. Decrease works while speed is above 0.5
     * and increase while it is below 2.0, in steps of 0.1. Both labels are refreshed even when a
     * limit blocks the change, and the speed is applied only if a player exists.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_lose) {
            if (currentSpeed > 0.5) {
                currentSpeed -= 0.1;
                if (player != null) {
                    player.setPlaybackSpeed(currentSpeed);
                }
            }
            tvSpeed.setText(FloatUtils.fomateFloat(currentSpeed));
            tvSpeed1Horizontal.setText(FloatUtils.fomateFloat(currentSpeed));
        } else if (v.getId() == R.id.iv_add) {
            if (currentSpeed < 2.0f) {
                currentSpeed += 0.1;
                if (player != null) {
                    player.setPlaybackSpeed(currentSpeed);
                }
            }
            tvSpeed.setText(FloatUtils.fomateFloat(currentSpeed));
            tvSpeed1Horizontal.setText(FloatUtils.fomateFloat(currentSpeed));
        } else if (v.getId() == R.id.iv_add_horizontal) {
            if (currentSpeed < 2.0f) {
                currentSpeed += 0.1;
                if (player != null) {
                    player.setPlaybackSpeed(currentSpeed);
                }
            }
            tvSpeed.setText(FloatUtils.fomateFloat(currentSpeed));
            tvSpeed1Horizontal.setText(FloatUtils.fomateFloat(currentSpeed));
        } else if (v.getId() == R.id.iv_lose_horizontal) {
            if (currentSpeed > 0.5) {
                currentSpeed -= 0.1;
                if (player != null) {
                    player.setPlaybackSpeed(currentSpeed);
                }
            }
            tvSpeed.setText(FloatUtils.fomateFloat(currentSpeed));
            tvSpeed1Horizontal.setText(FloatUtils.fomateFloat(currentSpeed));
        }
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_activity_local_video;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected View getLoadingTargetView() {
        // The layout root is used as the target for the base class's loading view.
        return findViewById(R.id.media_local_video_parent);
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
        if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {

        } else if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {

        }
    }

    /**
     * Only the first back press, with no repeat, is handled here, and it goes through finish so
     * its cleanup runs. Every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event
                .getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player view sees each key first, and the activity handles it only if the view does
        // not consume it. playerView must already be set, which initViewsAndEvents does.
        return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * 上传学习统计时长
     */
    private void postLeanTime() {
        // Sends the video id, a constant 1, the setup timestamp and the current position. Nothing
        // is sent without an id or a player.
        if (TextUtils.isEmpty(videoId))
            return;
        if (player != null)
            LearnTimeUtils.postLeanTime(mContext, videoId, 1, startTimeStamp, player.getCurrentPosition());
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    /**
     * Runs the history query on the IO scheduler and copies the result into historyRecord on the
     * main thread. It asks for up to 1000 rows, with a flag set by whether path starts with http.
     * A null result leaves the list untouched, and errors are only logged.
     */
    private void getHistoryRecord() {
        Observable.just("").map(new Function<String, List<MediaHistoryEntity>>() {
            @Override
            public List<MediaHistoryEntity> apply(String s) throws Exception {
                if (mediaHistoryViewModel != null) {
                    if (path.startsWith("http")) {
                        return mediaHistoryViewModel.getMediaHistoryList(0, 1000, true);
                    } else {
                        return mediaHistoryViewModel.getMediaHistoryList(0, 1000, false);
                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<MediaHistoryEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<MediaHistoryEntity> mediaHistoryEntities) {
                if (mediaHistoryEntities != null) {
                    historyRecord.clear();
                    historyRecord.addAll(mediaHistoryEntities);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError: ", "" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取视频播放的位置
     */
    private int getHistoyCurrentPosition() {
        // Takes the first entry whose url equals path and moves its position back by 2000, so
        // playback resumes slightly earlier. For example, 65000 of 300000 returns 63000.
        int currentpossition = 0;
        int totalSize = 0;
        if (historyRecord != null && historyRecord.size() > 0) {
            LogUtils.e("size" + historyRecord.size());
            for (int i = 0; i < historyRecord.size(); i++) {
                if (historyRecord.get(i).getUrl().equals(path)) {
                    currentpossition = historyRecord.get(i).getCompleteLength();
                    totalSize = historyRecord.get(i).getTotalSize();
                    break;
                }
            }
        }
        // A position at or beyond the stored total restarts from 0. Positions of 2000 or less are
        // returned as found.
        if (currentpossition > 2000) {
            if (currentpossition >= totalSize) {
                currentpossition = 0;
            } else {
                currentpossition -= 2000;
            }
        }
        return currentpossition;
    }
}
