/*
 * Plays a single audio item, either a local file or an online path, through a player bound to
 * AudioQueuePlayerService, with progress, speed controls and a rotating cover. The path, name and
 * id come from route-injected fields, or from bundle extras when injection left the path empty.
 * initViewsAndEvents loads play history off the main thread, binds the views and starts binding
 * the player. When binding finishes, the service's queue is either resumed or refilled with one
 * item. The shared playerListener drives the UI and saves history while playing, and finish
 * reports learn time and stores a status entry before closing.
 */
package com.pelrolio.mediacomponent.activity;

import android.animation.ObjectAnimator;
import androidx.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baijiayun.plugins.database.utils.LogUtils;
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
import com.pelrolio.mediacomponent.entity.MediaInfoEntity;
import com.pelrolio.mediacomponent.notifier.AudioQueuePlayerService;
import com.pelrolio.library.media.BitmapCache;
import com.pelrolio.mediacomponent.utils.FloatUtils;
import com.pelrolio.mediacomponent.utils.LearnTimeUtils;
import com.jcodeing.kmedia.APlayerBinding;
import com.jcodeing.kmedia.IPlayer;
import com.jcodeing.kmedia.Player;
import com.jcodeing.kmedia.PlayerBinding;
import com.jcodeing.kmedia.PlayerListener;
import com.jcodeing.kmedia.definition.IMediaItem;
import com.jcodeing.kmedia.definition.IMediaQueue;
import com.jcodeing.kmedia.exo.ExoMediaPlayer;
import com.jcodeing.kmedia.service.PlayerService;
import com.jcodeing.kmedia.utils.TimeProgress;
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

/**
 * 本地音频播放界面
 *
 */
@RouteNode(path = "/mediaLocalVoice", desc = "本地音频播放页")
public class MediaLocalVoiceActivity extends
        BaseActivity  implements
        IMediaQueue.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Bundle keys read by getBundleExtras and written again into the media item's extras by
     * initPlayerItem.
     */
    public static final String VOICE_PATH = "voice_path";
    public static final String VOICE_NAME = "voice_name";
    public static final String VOICE_ID = "voice_id";
    public static final String VOICE_PLACE_HOLDER = "voice_place_holder";
    public static final String VOICE_LOCAL = "local";
    public static final String VOICE_IS_ONLINE = "voice_is_online";
    @Autowired
    String path;
    @Autowired
    String name;
    @Autowired
    String voiceId;
    @Autowired
    boolean isOnLine = false;
    @Autowired
    String placeholder;
    /**
     * Resume position in milliseconds; above 2000 it takes priority over the history lookup in
     * onPrepared, e.g. 65000 seeks to 63000.
     */
    @Autowired
    int completeLength;
    /**
     * When empty, the bound queue is cleared once binding finishes, so earlier queue content is
     * not resumed.
     */
    @Autowired
    String from;

    private IMediaItem mediaItem;
    /**
     * Stays null until binding finishes; onResume and onDestroy check it for that reason.
     */
    private IMediaQueue mediaQueue;
    private IPlayer player;
    private ImageView playVoiceIV, pauseVoiceIV, iconIV;
    private TextView positionVoiceTV, durationVoiceTV, tvSpeedVoice, back;
    private ProgressBar partBufferVoice;
    private ImageView ivAddVoice, ivLoseVoice;
    private SeekBar progressVoiceSB;
    private ObjectAnimator animator;
    /**
     * Item that was current at the last index update; the async icon fetch compares against it so
     * a late result cannot replace a newer item's icon.
     */
    private IMediaItem mediaItemVoice;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Extras are only a fallback: they are read only when injection left path empty, and a
        // missing VOICE_IS_ONLINE key yields false.
        if (extras != null && TextUtils.isEmpty(path)) {
            path = extras.getString(VOICE_PATH);
            name = extras.getString(VOICE_NAME);
            voiceId = extras.getString(VOICE_ID);
            placeholder = extras.getString(VOICE_PLACE_HOLDER);
            isOnLine = extras.getBoolean(VOICE_IS_ONLINE);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_activity_local_voice;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.media_local_voice_parent);
    }

    /**
     * Must be assigned before getHistoryRecord runs, because its background task reads it.
     */
    private MediaHistoryViewModel mediaHistoryViewModel;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initViewsAndEvents() {
          // Start of the learn-time span sent by postLeanTime; it is reset when a resumed queue
          // starts playing.
          startTimeStamp = System.currentTimeMillis();
        mediaHistoryViewModel = ViewModelProviders.of(this).get(MediaHistoryViewModel.class);
        getHistoryRecord();
        mToolbar.setVisibility(View.GONE);
        findIds();
        // The animator is created before initVoicePlayer and startRotation because startRotation
        // dereferences it; it spins the cover through one full turn per cycle.
        animator = ObjectAnimator.ofFloat(iconIV, "rotation", 0f, 360f);
        initVoicePlayer();
        startRotation(true);
    }

    private void findIds() {
        FrameLayout playAndPauseFL = (FrameLayout) findViewById(R.id.fl_playpause);
        back = (TextView) findViewById(R.id.back_title);
        back.setOnClickListener(this);
        back.setText(StringEmptyUtils.isEmptyResuleString(name) );
        iconIV = (ImageView) findViewById(R.id.tv_over);
        playVoiceIV = (ImageView) findViewById(R.id.k_play_voice);
        pauseVoiceIV = (ImageView) findViewById(R.id.k_pause_voice);
        positionVoiceTV = (TextView) findViewById(R.id.k_position_tv_voice);
        durationVoiceTV = (TextView) findViewById(R.id.k_duration_tv_voice);
        progressVoiceSB = (SeekBar) findViewById(R.id.k_progress_bar_voice);
        partBufferVoice = (ProgressBar) findViewById(R.id.k_ctrl_layer_part_buffer_voice);
        progressVoiceSB.setOnSeekBarChangeListener(this);
        ivAddVoice = (ImageView) findViewById(R.id.iv_add_voice);
        ivLoseVoice = (ImageView) findViewById(R.id.iv_lose_voice);
        tvSpeedVoice = (TextView) findViewById(R.id.tv_speed_voice);
        playAndPauseFL.setOnClickListener(this);
        ivAddVoice.setOnClickListener(this);
        ivLoseVoice.setOnClickListener(this);
    }

    private void initVoicePlayer() {

        // The BindPlayer callback supplies a Player backed by ExoMediaPlayer for the service to
        // use; the queue work waits for onBindingFinish.
        player = new PlayerBinding(getApplicationContext(), AudioQueuePlayerService.class,
                new APlayerBinding.BindPlayer() {
                    @Override
                    public IPlayer onBindPlayer() {
                        return new Player(getApplicationContext())
                                .init(new ExoMediaPlayer(getApplicationContext()));
                    }
                }, new APlayerBinding.BindingListener() {
            @Override
            public void onFirstBinding(PlayerService service) {
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onBindingFinish() {
                // The queue is only reachable after binding, so every queue step lives in this
                // callback.
                mediaQueue = player.getMediaQueue();
                if (TextUtils.isEmpty(from)) {
                    mediaQueue.clear();
                }
                // A queue already holding this same path is also cleared, so that item is rebuilt
                // fresh and gets the resume seek in onPrepared. A queue with different content is
                // kept and resumed.
                if (mediaQueue.size() > 0 && mediaQueue.getCurrentMediaItem().getMediaUri().equals(path)) {
                    mediaQueue.clear();
                }
                player.addListener(playerListener);
                mediaQueue.setAutoSkipMode(32);
                mediaQueue.addListener(MediaLocalVoiceActivity.this);
                // A non-empty queue here means the service still holds other content; it is
                // started as-is, with the pause button shown.
                if (player.getMediaQueue() != null && player.getMediaQueue().size() > 0) {
                    tvSpeedVoice.setText("" + player.getPlaybackSpeed());
                    if (player != null) {
                        player.start();
                        startRotation(true);
                        playVoiceIV.setVisibility(View.GONE);
                        pauseVoiceIV.setVisibility(View.VISIBLE);
                        startTimeStamp = System.currentTimeMillis();
                    } else {
                        startRotation(false);
                        playVoiceIV.setVisibility(View.VISIBLE);
                        pauseVoiceIV.setVisibility(View.GONE);
                    }
                } else {
                    // Empty queue: a one-item queue is built from path.
                    TLog.e("path", path);
                    if (!isOnLine) {
                        if (path.startsWith("file://")) {
                            File file = new File(path.substring("file://".length()));
                            if (file.exists()) {
                                initPlayerItem(path);
                            } else {
                                // The file is missing, so the screen closes. This goes through the
                                // overridden finish, so the exit event and status entry are still
                                // written.
                                Toast.makeText(mContext, "该文件已被删除，如需观看请重新下载", Toast.LENGTH_SHORT).show();
                                finish();
                            }

                        } else {
                            File fileVideo = new File(path);
                            if (fileVideo.exists()) {
                                initPlayerItem("file://" + path);
                            } else {
                                Toast.makeText(mContext, "该文件已被删除，如需观看请重新下载", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }

                    } else {
                        // Online paths are passed on without any check.
                        initPlayerItem(path);
                    }
                }
            }
        });

    }

    private void initPlayerItem(String path) {
        MediaInfoEntity mediaItem = new MediaInfoEntity();

        mediaItem.setMediaId(voiceId);
        mediaItem.setMediaUri(path);
        mediaItem.setTitle(name);
        mediaItem.setDescription(name);
        mediaItem.setIconUri("");
        Bundle bundle = new Bundle();
        bundle.putString(VOICE_PATH, this.path);
        bundle.putString(VOICE_NAME, name);
        bundle.putString(VOICE_ID, voiceId);
        // VOICE_LOCAL is set true for every item built here, whether or not isOnLine is set.
        bundle.putBoolean(VOICE_LOCAL, true);
        bundle.putBoolean(VOICE_IS_ONLINE, isOnLine);
        mediaItem.setExtras(bundle);

        ArrayList<IMediaItem> mediaItems = new ArrayList<>(1);
        mediaItems.add(mediaItem);

        // update replaces the queue with the single item and skipToIndex(0) selects it. start then
        // begins playback, and onPrepared later applies the resume seek.
        mediaQueue.update(mediaItems);
        mediaQueue.skipToIndex(0);

        player.start();
    }

    /***
     * 定义播放关键监听
     */
    private PlayerListener playerListener = new PlayerListener() {

        @Override
        public boolean onPlayProgress(long currentPosition, long duration) {
            // Ticks while paused are ignored, so neither the UI nor history changes.
            if (player.isPlaying()) {
                // History is written on every playing tick, so the saved position trails playback
                // by at most one tick.
                saveMediaAudioHistory();
                Log.e("onPlayProgress: ", currentPosition + "");
                durationVoiceTV.setText(TimeProgress.stringForTime(duration));
                positionVoiceTV.setText(TimeProgress.stringForTime(currentPosition));
                // For example, a 30000 ms position in a 120000 ms track on a bar with max 1000
                // sets progress 250.
                progressVoiceSB.setProgress(progressValue(
                        currentPosition, duration, progressVoiceSB.getMax()));
            }
            return true;
        }

        @Override
        public void onStateChanged(int playbackState) {
            // 3: 就绪, 2: 缓冲中
            if (playbackState == 3) {
                if (player.isPlaying()) {
                    playVoiceIV.setVisibility(View.GONE);
                    pauseVoiceIV.setVisibility(View.VISIBLE);
                } else if (player.isPlayable()) {
                    playVoiceIV.setVisibility(View.VISIBLE);
                    pauseVoiceIV.setVisibility(View.GONE);
                }
            }
            // The buffering spinner shows only in state 2 and hides for every other state.
            partBufferVoice.setVisibility(playbackState == 2 ? View.VISIBLE : View.GONE);
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public int onCompletion() {
            // Stops the spin and posts event 446 with false when the track ends.
            startRotation(false);
            return super.onCompletion();
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onPrepared() {
            startRotation(true);
            // An injected completeLength wins over history. Either way the seek lands 2000 ms
            // before the saved point, or on the history value, which is 0 when nothing matched.
            if (completeLength > 2000) {
                showToast("即将跳转到上次播放的位置");
                player.seekTo(completeLength - 2000);
            } else {
                player.seekTo(getHistoyCurrentPosition());
            }
            super.onPrepared();
        }
    };

    /**
     * Scales a position into seek-bar units, multiplying before dividing in long arithmetic. A
     * duration of zero or less returns 0 rather than dividing by zero.
     */
    public int progressValue(long currentPosition, long duration, int max_progress) {
        if (duration <= 0) {
            return 0;
        }
        int progress = (int) (max_progress * currentPosition / duration);
        return progress;
    }

    /**
     * Learn time is posted only with a network connection. Event 476 and the status entry under
     * media_play_on_finish (path, name, id, online flag) are written on every exit, including the
     * back key and the back title.
     */
    @Override
    public void finish() {
        if (NetUtils.isNetworkConnected(mContext)) {
            postLeanTime();
        }
        EventBus.getDefault().post(new EventCenter(476, ""));
        SharePreferencesUtil.putPreferences("media_play_on_finish",
                GsonUtils.getJson(new PlayerStatusEntity(3, 1, path, "", name, voiceId, isOnLine)), mContext);
        super.finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onResume() {
        super.onResume();
        // Re-adds the listener that onPause removed. Before binding finishes, mediaQueue is still
        // null and onBindingFinish adds the listener instead.
        if (player != null && mediaQueue != null) {
            player.addListener(playerListener);
        }
    }

    @Override
    protected void onDestroy() {
        // mediaQueue is null if binding never finished, so there is no listener to remove.
        if (mediaQueue != null) {
            mediaQueue.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onQueueUpdated(List<? extends IMediaItem> mediaList) {
    }

    @Override
    public void onItemRemoved(int position) {
    }

    @Override
    public void onCurrentQueueIndexUpdated(int position) {
        // Loads the cover for the newly current item, using the cached big bitmap when present and
        // fetching it asynchronously otherwise.
        mediaItemVoice = mediaQueue.getMediaItem(position);
        if (mediaItemVoice != null) {
            String iconSrc = mediaItemVoice.getIconUri().toString();
            BitmapCache cache = BitmapCache.getInstance();
            if (cache.getBigImage(iconSrc) != null) {
                iconIV.setImageBitmap(cache.getBigImage(iconSrc));
            } else {
                cache.fetch(iconSrc, new BitmapCache.FetchListener() {
                    @Override
                    public void onFetched(String iconSrc, Bitmap bitmapBig, Bitmap bitmapSmall) {
                        if (mediaItemVoice != null
                                && mediaItemVoice.getIconUri().toString().equals(iconSrc)) {
                            iconIV.setImageBitmap(bitmapBig);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onSkipQueueIndex(int skipIndex) {
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for every progress change, not only user drags, mapping the bar back to time with
        // float division, e.g. 250 of 1000 on a 120000 ms track shows 30000 ms.
        positionVoiceTV.setText(TimeProgress.stringForTime((long) (player.getDuration() * ((float) seekBar.getProgress() / progressVoiceSB.getMax()))));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek happens only when the drag ends; while dragging, only the position text follows
        // the thumb.
        player.seekTo((long) (player.getDuration() * ((float) seekBar.getProgress() / progressVoiceSB.getMax())));
        positionVoiceTV.setText(TimeProgress.stringForTime(player.getCurrentPosition()));
    }

    /**
     * Playback speed starts at 1 and moves by 0.1 per tap. Bounds of 0.5 and 2 are tested before
     * each step, and the display is formatted through FloatUtils.
     */
    private float currentSpeedVoice = 1;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fl_playpause) {//播放暂停按钮
            if (player != null) {
                // Pauses when playing, starts when playable, and otherwise calls play so the item
                // is loaded again.
                if (player.isPlaying()) {
                    player.pause();
                    startRotation(false);
                } else if (player.isPlayable()) {
                    player.start();
                    startRotation(true);

                } else {
                    player.play();
                    startRotation(true);

                }
            }
        } else if (viewId == R.id.iv_lose_voice) {
            if (currentSpeedVoice > 0.5) {
                currentSpeedVoice -= 0.1;
                player.setPlaybackSpeed(currentSpeedVoice);

            }
            tvSpeedVoice.setText(FloatUtils.fomateFloat(currentSpeedVoice));
        } else if (viewId == R.id.iv_add_voice) {
            if (currentSpeedVoice < 2) {
                currentSpeedVoice += 0.1;
                player.setPlaybackSpeed(currentSpeedVoice);
            }
            tvSpeedVoice.setText(FloatUtils.fomateFloat(currentSpeedVoice));
        } else if (viewId == R.id.broken_img) {//点击重新加载
            // The reload tap needs a network connection. It replays through the existing player,
            // or reruns the whole initialisation when no player exists.
            if (NetUtils.isNetworkConnected(mContext)) {
                if (player != null) {
                    player.play();
                } else {
                    initViewsAndEvents();
                }
            } else {
                showToast("当前网络没有连接，请刷新重试");
            }
        } else if (viewId == R.id.back_title) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        if (player != null) {
            // The listener is added in onBindingFinish and again in onResume. While it is removed,
            // progress, history saving and state UI stop reaching this screen.
            player.removeListener(playerListener);
        }
        super.onPause();
    }

    /**
     * Skipped without a voiceId or with a position of 0 or less. The record keyed by voiceId holds
     * the millisecond position, total duration, path and type 1, and a failing write is only
     * logged.
     */
    private void saveMediaAudioHistory() {
        if (player != null && !TextUtils.isEmpty(voiceId)) {
            long currentPosition = player.getCurrentPosition();
            if (currentPosition <= 0) {
                return;
            }
            MediaHistoryEntity mediaHistoryEntity = new MediaHistoryEntity();
            mediaHistoryEntity.setId(voiceId);
            mediaHistoryEntity.setName(name);
            mediaHistoryEntity.setCompleteLength((int) currentPosition);//单位是毫秒
            mediaHistoryEntity.setOnLine(isOnLine);
            mediaHistoryEntity.setUrl(path);
            mediaHistoryEntity.setType(1);
            mediaHistoryEntity.setCreatTime(System.currentTimeMillis());
            mediaHistoryEntity.setTotalSize((int) player.getDuration());
            mediaHistoryEntity.setPlaceholder("");
            try {
                mediaHistoryViewModel.updateStoreCommodityEntity(mediaHistoryEntity);
                Log.e("saveMediaAudioHistory: ", currentPosition + "");
            } catch (Throwable e) {
                Log.e("saveMediaAudioHistory: ", String.valueOf(e.getMessage()));
            }
        }
    }

    /*
    本地音频的旋转动画
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void startRotation(boolean startPlay) {
        // Event 446 carries whether playback is running, posted before the animation changes.
        if (startPlay) {
            EventBus.getDefault().post(new EventCenter(446, true));
        } else {
            EventBus.getDefault().post(new EventCenter(446, false));
        }
        // One turn every 5 seconds, repeating forever at constant speed. A running animator is
        // resumed rather than restarted, and stopping only pauses it at its current angle.
        animator.setDuration(5000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        if (startPlay) {
            if (animator.isRunning()) {
                animator.resume();
            } else {
                animator.start();
            }
        } else {
            animator.pause();
        }
    }

    /*
    捕获系统返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK，同时没有重复
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A single, non-repeated back press goes through the overridden finish so the exit
            // bookkeeping runs, and returning true consumes the key.
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 学习时间的统计开始时间戳
     */
    private long startTimeStamp = 0;
    private long endTimeStamp = 0;

    private void postLeanTime() {
        if (!TextUtils.isEmpty(voiceId) && player != null) {
            // Sends the voice id, type 2, the start timestamp and the current playback position.
            LearnTimeUtils.postLeanTime(mContext, voiceId, 2, startTimeStamp, player.getCurrentPosition());
        }

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        //监听网络的变化，可在此设置更新UI代码
        if (path.startsWith("http")) {
            ToastUtils.showShortToast(mContext, "网络已连接");
        }

    }

    @Override
    protected void onNetworkDisConnected() {

        //监听网络的变化，可在此设置更新UI代码
        if (path.startsWith("http")) {
            ToastUtils.showShortToast(mContext, "网络已断开");
        }
    }

    /**
     * Filled asynchronously by getHistoryRecord. If onPrepared runs before the load completes, the
     * history lookup finds nothing and playback starts at 0.
     */
    List<MediaHistoryEntity> historyRecord = new ArrayList<>();

    private void getHistoryRecord() {

        // Emits once on an io thread to read history, choosing the query flag by whether path
        // starts with http, and hands the list to the main thread.
        Observable.just("")
                .map(new Function<String, List<MediaHistoryEntity>>() {
                    @Override
                    public List<MediaHistoryEntity> apply(String s) throws Exception {

                        List<MediaHistoryEntity> list = null;
                        if (mediaHistoryViewModel != null) {
                            if (path.startsWith("http")) {
                                list = mediaHistoryViewModel.getMediaHistoryList(0, 1000, true);
                            } else {
                                list = mediaHistoryViewModel.getMediaHistoryList(0, 1000, false);
                            }
                        }
                        return list;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<MediaHistoryEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<MediaHistoryEntity> mediaHistoryEntities) {
                // A null result leaves any earlier records in place; a non-null one replaces them.
                if (mediaHistoryEntities != null) {
                    historyRecord.clear();
                    historyRecord.addAll(mediaHistoryEntities);

                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed read is shown to the user as a toast with the error message.
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Base-class hooks: no event bus binding, no overridden transition, no KitKat translucency,
     * but a translucent status bar.
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    // 返回历史播放位置
    private int getHistoyCurrentPosition() {
        // Takes the first record whose url equals path. Positions above 2000 are rewound by 2000
        // with a toast, unless they reach the saved total, which restarts at 0: 90000 of 120000
        // gives 88000, 120000 of 120000 gives 0, and 1500 stays 1500.
        int currentposition = 0;
        int size = 0;
        if (historyRecord != null && historyRecord.size() > 0) {
            LogUtils.e("size" + historyRecord.size());
            for (int i = 0; i < historyRecord.size(); i++) {
                if (historyRecord.get(i).getUrl().equals(path)) {
                    currentposition = historyRecord.get(i).getCompleteLength();
                    size = historyRecord.get(i).getTotalSize();
                    break;
                }
            }
        }
        if (currentposition > 2000) {
            if (currentposition >= size) {
                currentposition = 0;
            } else {
                currentposition -= 2000;
                showToast("即将跳转到上次播放的位置");
            }
        }
        return currentposition;
    }
}
