/*
 * Plays the lectures of one law item as either video or audio through a single Player. A two-tab
 * segment control switches between the modes, and the lecture list is shown below the player. At
 * start the routed fields pick the initial mode and the presenter is asked for the list.
 * getPointAudio then builds the download list, chooses the lecture matching playUrl (or the first
 * one) and starts playback. List taps, previous/next and tab switches replace playerEntity, attach
 * the video or audio PlayerListener and replay, with isVideo choosing the URL, history type and
 * learn-time type. Positions go to the history database and are reloaded into historyRecord on
 * each onResume to compute resume offsets.
 */
package com.pelrolio.mediacomponent.activity;

import android.animation.ObjectAnimator;
import androidx.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baijiayun.plugins.database.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelrolio.app.base.BaseShareActivity;
import com.pelrolio.app.db.MediaHistoryViewModel;
import com.pelrolio.app.entity.PlayerStatusEntity;
import com.pelrolio.app.entity.download.DownloadEntity;
import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.library.utils.ToastUtils;
import com.pelrolio.library.widgets.WrapHeightListView;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.adapter.MediaPointAdapter;
import com.pelrolio.mediacomponent.entity.MediaPointCommentEntity;
import com.pelrolio.mediacomponent.entity.MediaPointEntity;
import com.pelrolio.mediacomponent.entity.PlayerEntity;
import com.pelrolio.mediacomponent.presenter.MediaPointAudioPresenter;
import com.pelrolio.mediacomponent.presenter.impl.MediaPointAudioPresenterImpl;
import com.pelrolio.mediacomponent.utils.FloatUtils;
import com.pelrolio.mediacomponent.utils.LearnTimeUtils;
import com.pelrolio.mediacomponent.view.MediaPointAudioView;
import com.jcodeing.kmedia.Player;
import com.jcodeing.kmedia.PlayerListener;
import com.jcodeing.kmedia.assist.AudioMgrHelper;
import com.jcodeing.kmedia.assist.BrightnessHelper;
import com.jcodeing.kmedia.assist.GestureDetectorHelper;
import com.jcodeing.kmedia.assist.PowerMgrHelper;
import com.jcodeing.kmedia.definition.IMediaItem;
import com.jcodeing.kmedia.definition.IMediaQueue;
import com.jcodeing.kmedia.exo.ExoMediaPlayer;
import com.jcodeing.kmedia.video.ControlGroupView;
import com.jcodeing.kmedia.video.PlayerView;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 法硕播放页面
 */
@RouteNode (path = "/HdfsPlayerActivity",desc = "法硕播放页")
public class HdfsPlayerActivity extends BaseShareActivity implements View.OnClickListener, MediaPointAudioView, MediaPointAdapter.AudioClickListener, IMediaQueue.Listener, SeekBar.OnSeekBarChangeListener,AdapterView.OnItemClickListener {

    // Holds the lecture list; it is hidden in landscape and scrolled back to the top whenever a
    // non-empty list arrives.
    private ScrollView scrollView;


    // Batch download, e-book and share entries; onClick dispatches all three by view id.
    private LinearLayout allDownload, llBook, llShare;
    private ImageButton back;
    private LinearLayout emptyData;
    // Assigned only by showEmptyPage. When it is non-null, finish skips the EventBus posts and the
    // saved play state and just shuts the player down.
    private LinearLayout emptyParent;

    // Time labels of the video control layer, plus the title that shows the media name in
    // landscape and after previous/next.
    private TextView videoPosition, videoDuration, ivTitle;
    //音频
    private TextView voicePosition, voiceDuration;
    // Audio seek bar; positions are mapped to and from its max in progressValue, onProgressChanged
    // and onStopTrackingTouch.
    private SeekBar voicePregress;

    // Created lazily by powerMgrHelper(); onResume and onPause switch its wake lock on and off.
    private PowerMgrHelper powerMgrHelper;
    // Tab index 0 is video and 1 is audio, the same convention as playType. The control also
    // serves as the handler for several delayed seeks.
    private SegmentTabLayout segmentTabLayout;

    private WrapHeightListView listView;
    private MediaPointAdapter adapter;
    // Loads the lecture list for lawId and answers through getPointAudio or showException.
    private MediaPointAudioPresenter presenter;

    // Used only to post the first data request onto the UI thread.
    private RelativeLayout relativeLayout;

    private FrameLayout playPause;
    // Audio panel with cover, play/pause icons, times and seek bar; its visibility is the inverse
    // of playerView.
    private FrameLayout voiceRoot;

    private View tabTitle;

    // Current mode. It selects the URL that is played, the listener attached, the history type (2
    // video, 1 audio) and the learn-time type (1 video, 2 audio).
    private boolean isVideo = true;


    // One Player serves both modes; switching mode plays the other URI on the same instance.
    private Player player;
    private PlayerView playerView;

    // Speed shared by all six speed buttons; it only moves in 0.1 steps while above 0.5 (down) or
    // below 2.0 (up).
    private float currentSpeed = 1.0f;

    //右侧下拉
    private ImageView ivAddVideo, ivLoseVideo,ivAddHorizontal, ivLoseHorizontal, ivLast, ivNext;
    //声音下拉
    private ImageView ivAddVoice, ivLoseVoice;

    private TextView tvSpeed, tvSpeedVoice, tvSpeed1Horizontal;

    // Last non-empty response. Its book fields drive the e-book button and its law name labels
    // downloads.
    private MediaPointEntity mediaPointEntity;

    private ImageView voiceCover, voicePlay, voicePause;

    private ProgressBar voiceBuffer;
    // Rotates the audio cover from 0 to 360 degrees; timing and repetition are set in
    // startRotation.
    private ObjectAnimator animator;


    // Currently chosen lecture: audio and video URLs, id, name and its index in videoList. It
    // stays null until getPointAudio finds one, which gates sharing, mode switching, history and
    // learn time.
    private PlayerEntity playerEntity;
    // Lecture rows from the server. setSelect and setPlay rewrite each row's flags, and setSelect
    // pushes the list to the adapter.
    private List<MediaPointEntity.VideoListBean> videoList;

    // Rebuilt from videoList on every non-empty response and passed whole to the batch download
    // page.
    private List<DownloadEntity> downloadList = new ArrayList<>();

    // lawId identifies the list requested from the presenter; playUrl picks the starting lecture;
    // playType picks the starting tab, but only when playUrl is set.
    @Autowired
    String lawId;
    @Autowired
    String playUrl;
    @Autowired
    int playType;

    private MediaHistoryViewModel mediaHistoryViewModel;

    // Cache of history rows, replaced on every onResume and searched by getHistoyCurrentPosition.
    List<MediaHistoryEntity> historyRecord = new ArrayList<>();
    private ControlGroupView ctrlGroup;


    // Wall-clock milliseconds, reset whenever a new video or audio play starts; postLeanTime sends
    // them with the current position.
    private long videoStartTimeStamp = 0;//视频开始播放时间
    private long audioStartTimeStamp = 0;//音频开始播放时间

    // Runs from the base activity. It binds views and clicks first, decides the initial mode,
    // creates the player, and only then requests data, because getPointAudio plays on the player.
    @Override
    @RequiresApi (api = Build.VERSION_CODES.KITKAT)
    protected void initViewsAndEvents() {
        // View model behind every history read and write in this page.
        mediaHistoryViewModel = ViewModelProviders.of(this).get(MediaHistoryViewModel.class);
        refreshStatusBar();
        presenter = new MediaPointAudioPresenterImpl(mContext, this);
        initUi();
        setClick();
        mToolbar.setVisibility(View.GONE);
        tabTitle.setVisibility(View.VISIBLE);
        // Without playUrl the page always opens in video mode and the tab is left at its default.
        // With one, playType selects the tab and 0 means video, anything else audio; e.g. playUrl
        // set with playType 1 gives the audio tab and isVideo false.
        if (TextUtils.isEmpty(playUrl)) {
            isVideo = true;
        } else {
            segmentTabLayout.setCurrentTab(playType);
            if (playType == 0) {
                isVideo = true;
            } else {
                isVideo = false;
            }
        }
        initMediaPlayer();
        if (isVideo) {
            // Video mode registers the player's orientation helper with portrait and shows the
            // player. Audio mode shows the audio panel and starts the cover rotation before any
            // audio has loaded.
            playerView.setOrientationHelper(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            playerView.setVisibility(View.VISIBLE);
            voiceRoot.setVisibility(View.GONE);
        } else {
            playerView.setVisibility(View.GONE);
            voiceRoot.setVisibility(View.VISIBLE);
            startRotation(true);
        }


        // Offline, the empty page is shown; initData then sends nothing because it checks the
        // connection again.
        if (!NetUtils.isNetworkConnected(mContext)) {
            showEmptyPage("网络似乎出现了点问题");
        }
        initData();
    }

    private void initData() {
        // The request is posted with zero delay, so it runs after the current UI message instead
        // of inside view setup. It is skipped offline or when relativeLayout is missing.
        if (NetUtils.isNetworkConnected(mContext) && relativeLayout != null) {
            relativeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLoading("", true);
                    presenter.requestAudio(mContext, null, lawId);
                }
            }, 0);
        }
    }

    // Binds every view later methods use without null checks, so it must run before setClick and
    // initMediaPlayer.
    private void initUi() {
        segmentTabLayout = (SegmentTabLayout) findViewById(R.id.stl_tab);
        tabTitle = findViewById(R.id.tab_title);

        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        listView = (WrapHeightListView) findViewById(R.id.listview);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        allDownload = (LinearLayout) findViewById(R.id.ll_all_download);
        llBook = (LinearLayout) findViewById(R.id.ll_books);
        llShare = (LinearLayout) findViewById(R.id.ll_share);
        emptyData = (LinearLayout) findViewById(R.id.empty_data);
        back = (ImageButton) findViewById(R.id.ib_left_finish);
        back.setVisibility(View.VISIBLE);

        ivAddVoice = (ImageView) findViewById(R.id.iv_add_voice);
        ivLoseVoice = (ImageView) findViewById(R.id.iv_lose_voice);

        //播放倍速
        tvSpeedVoice = (TextView) findViewById(R.id.tv_speed_voice);
        //播放暂停
        playPause = (FrameLayout) findViewById(R.id.fl_playpause);
        voiceRoot = (FrameLayout) findViewById(R.id.fl_voice);


        playerView = (PlayerView) findViewById(R.id.k_player_view);
        //播放倍速
        tvSpeed = (TextView) findViewById(R.id.tv_speed);
        //横屏播放
        ivLoseHorizontal = (ImageView) findViewById(R.id.iv_lose_horizontal);
        ivAddHorizontal = (ImageView) findViewById(R.id.iv_add_horizontal);
        tvSpeed1Horizontal = (TextView) findViewById(R.id.tv_speed_horizontal);

        //右侧  竖屏下拉
        ivAddVideo = (ImageView) findViewById(R.id.iv_add);
        ivLoseVideo = (ImageView) findViewById(R.id.iv_lose);

        //时间
        videoPosition = (TextView) findViewById(R.id.k_position_tv);

        videoDuration = (TextView) findViewById(R.id.k_duration_tv);

        ivTitle = (TextView) findViewById(R.id.part_top_tv);

        //下拉上一个下一个播放
        ivLast = (ImageView) findViewById(R.id.iv_last);
        ivNext = (ImageView) findViewById(R.id.iv_next);


        //封面
        voiceCover = (ImageView) findViewById(R.id.tv_over);
        //播放和暂停音频
        voicePlay = (ImageView) findViewById(R.id.k_play_voice);
        voicePause = (ImageView) findViewById(R.id.k_pause_voice);
        //播放时间文本
        voicePosition = (TextView) findViewById(R.id.k_position_tv_voice);
        voiceDuration = (TextView) findViewById(R.id.k_duration_tv_voice);
        //播放进度
        voicePregress = (SeekBar) findViewById(R.id.k_progress_bar_voice);
        voiceBuffer = (ProgressBar) findViewById(R.id.k_ctrl_layer_part_buffer_voice);
        // The activity handles the audio seek bar itself; seeking happens only when the finger is
        // lifted.
        voicePregress.setOnSeekBarChangeListener(this);


        // Built once and reused, so pause and resume keep the cover's angle across play/pause
        // taps.
        animator = ObjectAnimator.ofFloat(voiceCover, "rotation", 0.0F, 360.0F);

        adapter = new MediaPointAdapter(mContext, this);
        listView.setAdapter(adapter);

        initSegmentTabLayout();
    }

    // Every tap is routed to onClick, which branches on the view id.
    private void setClick() {
        allDownload.setOnClickListener(this);
        llBook.setOnClickListener(this);
        llShare.setOnClickListener(this);
        ivAddVoice.setOnClickListener(this);
        ivLoseVoice.setOnClickListener(this);
        ivLast.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivAddVideo.setOnClickListener(this);
        ivLoseVideo.setOnClickListener(this);
        ivLoseHorizontal.setOnClickListener(this);
        ivAddHorizontal.setOnClickListener(this);
        llBook.setOnClickListener(this);
        back.setOnClickListener(this);
        playPause.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    // The label order must match playType and the isVideo test in onTabSelect: index 0 video,
    // index 1 audio.
    private void initSegmentTabLayout() {
        segmentTabLayout.setTabData(new String[]{"视频", "音频"});

        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            @RequiresApi (api = Build.VERSION_CODES.KITKAT)
            public void onTabSelect(int position) {

                // isVideo is updated before cutVideoOrVoice so that it switches to the newly
                // chosen mode. The orientation helper gets portrait for video and landscape for
                // audio.
                if (position == 0) {
                    isVideo = true;
                    playerView.setOrientationHelper(HdfsPlayerActivity.this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    isVideo = false;
                    playerView.setOrientationHelper(HdfsPlayerActivity.this, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                cutVideoOrVoice();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    // Switches the current lecture between its video and audio URL while keeping the position. It
    // reads the position, pauses, records the old mode's history and learn time, plays the other
    // URI, and seeks to the saved position a second later. Example: at 90000 ms of video, choosing
    // audio plays the audio URL and seeks to 90000 ms. Nothing happens before a lecture is chosen.
    @RequiresApi (api = Build.VERSION_CODES.KITKAT)
    private void cutVideoOrVoice() {
        if (playerEntity != null) {
            //视频
            if (isVideo) {
                voiceRoot.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);
                // Captured before play() loads the new URI, which would lose the old position.
                final long currentPositionOnPause = player.getCurrentPosition();
                player.pause();
                //保存历史记录
                isVideo = false;
                saveMediaAudioHistory();
                isVideo = true;
                //提交时间
                postLeanTime(2);
                player.addListener(videoPlayerListener);
                player.play(Uri.parse(playerEntity.getVideo()));
                videoStartTimeStamp = System.currentTimeMillis();
                // The seek runs 1000 ms later on the UI thread, after play() has been issued for
                // the new source.
                segmentTabLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        player.seekTo(currentPositionOnPause);
                    }
                }, 1000);
                // The audio panel is hidden, so its rotation and play icon are stopped.
                startRotation(false);
            } else {//音频
                voiceRoot.setVisibility(View.VISIBLE);
                playerView.setVisibility(View.GONE);
                final long currentPositionOnPause = player.getCurrentPosition();
                player.pause();
                //保存历史记录
                saveMediaHistory();
                //提交时间
                postLeanTime(1);
                player.addListener(playerListener);
                player.play(Uri.parse(playerEntity.getAudio()));
                audioStartTimeStamp = System.currentTimeMillis();
                segmentTabLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        player.seekTo(currentPositionOnPause);
                    }
                }, 1000);
                startRotation(true);
            }
        }
    }

    // Share builds a page URL from HttpClient.BASE_URL, with type 1 for video or 2 for audio, and
    // the media id. Each speed button changes the shared currentSpeed and refreshes all three
    // speed labels, so the portrait, landscape and audio controls always agree.
    @Override
    @RequiresApi (api = Build.VERSION_CODES.KITKAT)
    public void onClick(View view) {
        if (view.getId() == R.id.ll_all_download) {//批量下载
            intentToBatchDownload();

        } else if (view.getId() == R.id.ll_share) {//分享
            if (playerEntity != null) {
                if (isVideo) {
                    shareH5(HttpClient.BASE_URL + "site/fs/resources/app/playShare.html?type=1&id=" + StringEmptyUtils.isEmptyResuleString(playerEntity.getMediaId()), playerEntity.getMediaName(), "视频");
                } else {
                    shareH5(HttpClient.BASE_URL + "site/fs/resources/app/playShare.html?type=2&id=" + StringEmptyUtils.isEmptyResuleString(playerEntity.getMediaId()), playerEntity.getMediaName(), "音频");
                }
            }
        } else if (view.getId() == R.id.ll_books) {
            //进入电子书
            if (mediaPointEntity != null) {
                // Opens the e-book using the sale flag, book id and template URL from the last
                // response.
                mediaBooks(mediaPointEntity.getSaleFlag(), mediaPointEntity.getBookId(), mediaPointEntity.getAppTmurl());
            }
        } else if (view.getId() == R.id.iv_lose_voice) {//音频播放减
            // Steps down 0.1 only while above 0.5, e.g. 1.0 becomes 0.9; the labels are refreshed
            // even when the speed did not change.
            if (currentSpeed > 0.5) {
                currentSpeed = (float) (currentSpeed - 0.1);
                player.setPlaybackSpeed(currentSpeed);
            }
            tvSpeed.setText(FloatUtils.fomateFloat(currentSpeed));
            tvSpeed1Horizontal.setText(FloatUtils.fomateFloat(currentSpeed));
            tvSpeedVoice.setText(FloatUtils.fomateFloat(currentSpeed));

        } else if (view.getId() == R.id.iv_add_voice) {//音频播放加

            // Steps up 0.1 only while below 2.0, e.g. 1.0 becomes 1.1; further taps at the limit
            // only refresh the labels.
            if (currentSpeed < 2.0) {
                currentSpeed = (float) (currentSpeed + 0.1);
                player.setPlaybackSpeed(currentSpeed);
            }
            tvSpeed.setText(FloatUtils.fomateFloat(currentSpeed));
            tvSpeed1Horizontal.setText(FloatUtils.fomateFloat(currentSpeed));
            tvSpeedVoice.setText(FloatUtils.fomateFloat(currentSpeed));
        } else if (view.getId() == R.id.iv_add) {//播放加

            if (currentSpeed < 2.0) {
                currentSpeed = (float) (currentSpeed + 0.1);
                player.setPlaybackSpeed(currentSpeed);
            }
            tvSpeed.setText(FloatUtils.fomateFloat(currentSpeed));
            tvSpeed1Horizontal.setText(FloatUtils.fomateFloat(currentSpeed));
            tvSpeedVoice.setText(FloatUtils.fomateFloat(currentSpeed));
        } else if (view.getId() == R.id.iv_lose) {//播放减

            if (currentSpeed > 0.5) {
                currentSpeed = (float) (currentSpeed - 0.1);
                player.setPlaybackSpeed(currentSpeed);
            }
            tvSpeed.setText(FloatUtils.fomateFloat(currentSpeed));
            tvSpeed1Horizontal.setText(FloatUtils.fomateFloat(currentSpeed));
            tvSpeedVoice.setText(FloatUtils.fomateFloat(currentSpeed));

        } else if (view.getId() == R.id.iv_add_horizontal) {//横屏加
            if (currentSpeed < 2.0) {
                currentSpeed = (float) (currentSpeed + 0.1);
                player.setPlaybackSpeed(currentSpeed);
            }
            tvSpeed.setText(FloatUtils.fomateFloat(currentSpeed));
            tvSpeed1Horizontal.setText(FloatUtils.fomateFloat(currentSpeed));
            tvSpeedVoice.setText(FloatUtils.fomateFloat(currentSpeed));
        } else if (view.getId() == R.id.iv_lose_horizontal) {//横屏减

            if (currentSpeed > 0.5) {
                currentSpeed = (float) (currentSpeed - 0.1);
                player.setPlaybackSpeed(currentSpeed);
            }
            tvSpeed.setText(FloatUtils.fomateFloat(currentSpeed));
            tvSpeed1Horizontal.setText(FloatUtils.fomateFloat(currentSpeed));
            tvSpeedVoice.setText(FloatUtils.fomateFloat(currentSpeed));
        } else if (view.getId() == R.id.iv_last) {

            // "1" means previous and "2" means next; cutLastOrNext checks these exact strings.
            cutLastOrNext("1");

        } else if (view.getId() == R.id.iv_next) {

            cutLastOrNext("2");

        } else if (view.getId() == R.id.ib_left_finish) {

            this.finish();

        } else if (view.getId() == R.id.fl_playpause && player != null) {
            if (player.isPlaying()) {
                player.pause();
                startRotation(false);
            } else {
                player.start();
                startRotation(true);
            }
        }
    }

    // Presenter callback with the lecture list. A null entity, a null list or an empty list shows
    // the not-yet-uploaded page and leaves earlier state untouched. Otherwise the response is
    // stored, downloadList is rebuilt, the view scrolls to the top, and a lecture is chosen and
    // started.
    @Override
    @RequiresApi (api = Build.VERSION_CODES.KITKAT)
    public void getPointAudio(MediaPointEntity arrayList) {
        if (arrayList != null) {
            if (arrayList.getVideoList() != null) {
                if (arrayList.getVideoList().size() > 0) {

                    mediaPointEntity = arrayList;

                    videoList = arrayList.getVideoList();

                    //下载对象赋值
                    downloadList.clear();
                    // One DownloadEntity per lecture, in list order. The video field takes
                    // getDlVideo, the download URL, not the streaming getVideo.
                    for (int i = 0; i < videoList.size(); i++) {
                        DownloadEntity downloadEntity = new DownloadEntity();
                        downloadEntity.setAudio(videoList.get(i).getAudio());
                        downloadEntity.setVideo(videoList.get(i).getDlVideo());
                        downloadEntity.setVideoTime(videoList.get(i).getVideoTime());
                        downloadEntity.setName(videoList.get(i).getName());
                        downloadEntity.setId(videoList.get(i).getId());
                        downloadList.add(downloadEntity);
                    }


                    scrollView.smoothScrollTo(0, 0);
                    if (videoList != null && videoList.size() > 0) {
                        if (!TextUtils.isEmpty(playUrl)) {
                            for (int i = 0; i < videoList.size(); i++) {
                                // A row matches when playUrl equals either its audio or its video
                                // URL, with both passed through isEmptyResuleString first. The
                                // first match wins. If no row matches, nothing plays and
                                // playerEntity keeps its previous value.
                                if (StringEmptyUtils.isEmptyResuleString(videoList.get(i).getAudio()).equals(playUrl) || StringEmptyUtils.isEmptyResuleString(videoList.get(i).getVideo()).equals(playUrl)) {
                                    playerEntity = new PlayerEntity(videoList.get(i).getAudio(), videoList.get(i).getVideo(), videoList.get(i).getId(), videoList.get(i).getName(), i);
                                    if (isVideo) {//视频播放
                                        // Hides the placeholder cover Glide put into the shutter
                                        // view so the video surface shows.
                                        playerView.getShutterView().setVisibility(View.GONE);
                                        player.addListener(videoPlayerListener);
                                        player.play(Uri.parse(playerEntity.getVideo()));
                                        videoStartTimeStamp = System.currentTimeMillis();
                                    } else {//音频播放
                                        player.addListener(playerListener);
                                        player.play(Uri.parse(playerEntity.getAudio()));
                                        // The audio offset comes from the audio history record of
                                        // this media id.
                                        final long positionOnPause = getHistoyCurrentPosition(1);
                                        segmentTabLayout.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                player.seekTo(positionOnPause);
                                            }
                                        }, 1000);
                                        audioStartTimeStamp = System.currentTimeMillis();
                                    }
                                    // setPlay changes only the row flags, and setSelect then hands
                                    // the list to the adapter, which makes both changes visible.
                                    setPlay(true, i);
                                    setSelect(i);
                                    break;
                                }
                            }
                        } else {
                            // Without playUrl the first lecture starts as video; this is the same
                            // case in which initViewsAndEvents forced video mode.
                            MediaPointEntity.VideoListBean videoListBean = videoList.get(0);
                            playerEntity = new PlayerEntity(videoListBean.getAudio(), videoListBean.getVideo(), videoListBean.getId(), videoListBean.getName(), 0);
                            setPlay(true, 0);
                            setSelect(0);
                            playerView.getShutterView().setVisibility(View.GONE);
                            player.addListener(videoPlayerListener);
                            player.play(Uri.parse(playerEntity.getVideo()));
                            videoStartTimeStamp = System.currentTimeMillis();
                        }
                    }
                } else {
                    showEmptyPage("暂未上传，敬请期待");
                }
            } else {
                showEmptyPage("暂未上传，敬请期待");
            }
        } else {
            showEmptyPage("暂未上传，敬请期待");
        }
    }

    @Override
    public void toDownload(int position) {
        MediaPointEntity.VideoListBean videoListBean = videoList.get(position);
        if (isVideo) {
            downloadMedia(videoListBean.getDlVideo(), "mp4", StringEmptyUtils.isEmptyResuleString(mediaPointEntity.getLawName()), videoListBean.getName(), videoListBean.getId());
        } else {
            downloadMedia(videoListBean.getAudio(), "mp3", StringEmptyUtils.isEmptyResuleString(mediaPointEntity.getLawName()), videoListBean.getName(), videoListBean.getId());
        }
    }

    // Row playback is handled by onItemClick; this adapter callback does nothing.
    @Override
    @RequiresApi (api = Build.VERSION_CODES.KITKAT)
    public void toPlay(int position) {

    }

    @Override
    @RequiresApi (api = Build.VERSION_CODES.KITKAT)
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        boolean isEqually = false;
        MediaPointEntity.VideoListBean videoListBean = videoList.get(position);
        if (playerEntity != null) {
            // The same lecture is recognised by media id, not by list index.
            if (StringEmptyUtils.isEmptyResuleString(playerEntity.getMediaId()).equals(videoListBean.getId())) {
                isEqually = true;
            }
        }
        if (player != null) {
            if (isVideo) {//视频
                if (isEqually) {//相等
                    if (player.isPlaying()) {
                        saveMediaHistory();
                        postLeanTime(1);
                        player.pause();
                        setPlay(false, position);
                    } else {
                        playerView.getShutterView().setVisibility(View.GONE);
                        player.addListener(videoPlayerListener);
                        player.play(Uri.parse(playerEntity.getVideo()));
                        setPlay(true, position);
                        videoStartTimeStamp = System.currentTimeMillis();
                    }
                } else {//不相等
                    saveMediaHistory();
                    postLeanTime(1);
                    // playerEntity is replaced only after saveMediaHistory and postLeanTime,
                    // because both read the lecture being left.
                    playerEntity = new PlayerEntity(videoListBean.getAudio(), videoListBean.getVideo(), videoListBean.getId(), videoListBean.getName(), position);
                    player.pause();
                    playerView.getShutterView().setVisibility(View.GONE);
                    player.addListener(videoPlayerListener);
                    player.play(Uri.parse(playerEntity.getVideo()));
                    setPlay(true, position);
                    videoStartTimeStamp = System.currentTimeMillis();
                }
            } else {//音频播放
                if (isEqually) {//相等
                    if (player.isPlaying()) {
                        // An audio pause posts type 2 learn time only; audio history is written by
                        // the audio listener on each progress tick.
                        postLeanTime(2);
                        player.pause();
                        setPlay(false, position);
                        startRotation(false);
                    } else {
                        player.addListener(playerListener);
                        player.play(Uri.parse(playerEntity.getAudio()));
                        setPlay(true, position);
                        startRotation(true);
                        audioStartTimeStamp = System.currentTimeMillis();
                    }
                } else {//不相等
                    postLeanTime(2);
                    playerEntity = new PlayerEntity(videoListBean.getAudio(), videoListBean.getVideo(), videoListBean.getId(), videoListBean.getName(), position);
                    player.pause();
                    player.addListener(playerListener);
                    player.play(Uri.parse(playerEntity.getAudio()));
                    setPlay(true, position);
                    startRotation(true);
                    audioStartTimeStamp = System.currentTimeMillis();
                }
            }

            // Also refreshes the adapter, which makes the setPlay flags set above visible.
            setSelect(position);
        }
    }

    @Override
    public void getCommentList(MediaPointCommentEntity entity) {

    }

    @Override
    public void onSuccessComment(String msg) {

    }

    @Override
    public void onFailComment(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {
        // The retry button reissues the same lawId request with the loading view shown.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("", true);
                presenter.requestAudio(mContext, null, lawId);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Creates the helper and its wake lock on first call and returns the same instance afterwards.
    // FULL_WAKE_LOCK keeps the screen bright, and ON_AFTER_RELEASE resets the user-activity timer
    // when the lock is released.
    private PowerMgrHelper powerMgrHelper() {
        if (powerMgrHelper == null) {
            powerMgrHelper = new PowerMgrHelper((PowerManager) getSystemService(POWER_SERVICE));
            powerMgrHelper.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                    "KMediaDemo");
        }
        return powerMgrHelper;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the tab bar, segment control and lecture list so only the player
        // remains, and puts the media name in the title. Portrait restores all three.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            refreshStatusBar(R.color.transparent);
            tabTitle.setVisibility(View.GONE);
            segmentTabLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            if (playerEntity != null) {
                ivTitle.setText(playerEntity.getMediaName());
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            refreshStatusBar();
            tabTitle.setVisibility(View.VISIBLE);
            segmentTabLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    //批量下载
    private void intentToBatchDownload() {
        // Opens batch download with the current mode's file type, the law name and the whole
        // downloadList. Does nothing before the first non-empty response.
        if (mediaPointEntity != null) {
            Bundle bundle = new Bundle();
            if (isVideo) {
                bundle.putString("mediaType", "mp4");
            } else {
                bundle.putString("mediaType", "mp3");
            }
            bundle.putString("lawName", StringEmptyUtils.isEmptyResuleString(mediaPointEntity.getLawName()));
            // downloadList is an ArrayList, which implements Serializable, so the cast holds.
            bundle.putSerializable("downloadList", (Serializable) downloadList);
            UIRouter.getInstance().openUri(mContext, "DDComp://download/BatchDownload", bundle);
        }
    }

    // Creates a new Player on ExoMediaPlayer with a Wi-Fi lock and 100 ms progress ticks, then
    // attaches it to playerView. It also installs the brightness and volume gestures and loads the
    // default cover. It runs at start and again from onResume when player is null.
    private void initMediaPlayer() {
        player = new Player(this);
        // The 100 ms ticks drive onPlayProgress in both listeners, so audio history is written
        // about ten times a second while playing.
        player.init(new ExoMediaPlayer(this)).setEnabledWifiLock(true).setUpdatePlayProgressDelayMs(100);
        playerView.setPlayer(player);
        playerView.getShutterView().setOnClickListener(this);

        ctrlGroup = (ControlGroupView) findViewById(R.id.k_ctrl_group);
        ctrlGroup.setGestureProxy(new GestureDetectorHelper.SimpleGestureListenerExtendProxy() {

            // vMax caches the maximum volume on first use. lastValidIncrementalPartTag holds the
            // last step count so repeated events with the same count are ignored.
            // isAdjustsShowTipsView records that a tip is showing so ACTION_UP can hide it.
            private int vMax = -1;
            private int lastValidIncrementalPartTag;
            boolean isAdjustsShowTipsView;

            @Override
            public boolean onTouchEvent(MotionEvent motionEvent) {
                // Hides the tip when the finger lifts; returning false leaves the event to normal
                // gesture handling.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && isAdjustsShowTipsView) {
                    ctrlGroup.showTipsView(isAdjustsShowTipsView = false, null, -1);
                }
                return false;
            }

            @Override
            public boolean onScrollLongitudinalLeft(MotionEvent sourceEvent, MotionEvent targetEvent, MotionEvent currentEvent, float distanceX, float distanceY) {// 调整屏幕亮度
                isAdjustsShowTipsView = true;

                // The change is the vertical distance from the target event to the current event
                // as a fraction of the control height; e.g. on a 600 px control, moving from y 400
                // to 340 gives -0.1. The tip shows setBrightness's result as a rounded percentage.
                final float bIncrement = (currentEvent.getY() - targetEvent.getY()) / ctrlGroup.getHeight();
                final float bDeal = BrightnessHelper.setBrightness(getWindow(), bIncrement, true);
                if (bIncrement < 0) {
                    ctrlGroup.showTipsView(true, Math.round(bDeal * 100) + "%", R.drawable.media_ic_brightness_down);
                } else if (bIncrement > 0) {
                    ctrlGroup.showTipsView(true, Math.round(bDeal * 100) + "%", R.drawable.media_ic_brightness_up);
                }
                return true;
            }

            @Override
            public boolean onScrollLongitudinalRight(MotionEvent sourceEvent, MotionEvent targetEvent, MotionEvent currentEvent, float distanceX, float distanceY) {// 调整音量
                isAdjustsShowTipsView = true;

                if (vMax == -1) {
                    vMax = AudioMgrHelper.i().getMaxVolume();
                }

                // Step count is the drag from the source event as a fraction of the height times
                // vMax. For example, vMax 15 and a 200 px drag on a 600 px control gives 5. An
                // unchanged count returns early, so the volume moves once per new step.
                int vIncrementalPart = (int) ((sourceEvent.getY() - targetEvent.getY()) / ctrlGroup.getHeight() * vMax);
                if (vIncrementalPart == lastValidIncrementalPartTag) {
                    return true;
                }
                lastValidIncrementalPartTag = vIncrementalPart;

                // The sign follows the latest movement: when current Y is below target Y the step
                // is made negative, and when above it is made positive.
                if ((currentEvent.getY() - targetEvent.getY()) < 0) {
                    if (vIncrementalPart > 0) {
                        vIncrementalPart = -vIncrementalPart;
                    }
                } else if ((currentEvent.getY() - targetEvent.getY()) > 0) {
                    if (vIncrementalPart < 0) {
                        vIncrementalPart = -vIncrementalPart;
                    }
                }

                // The volume always moves by exactly one unit. The percentage uses integer
                // division, e.g. 7 of 15 gives 700 / 15 = 46%.
                final int vDeal = AudioMgrHelper.i().setVolume(vIncrementalPart > 0 ? (vIncrementalPart = 1) : (vIncrementalPart = -1), 0, true);
                if (vDeal == 0) {
                    ctrlGroup.showTipsView(true, Math.round(vDeal * 100 / vMax) + "%", R.drawable.k_ic_volume_mute);
                } else if (vIncrementalPart < 0) {
                    ctrlGroup.showTipsView(true, Math.round(vDeal * 100 / vMax) + "%", R.drawable.k_ic_volume_down);
                } else {
                    ctrlGroup.showTipsView(true, Math.round(vDeal * 100 / vMax) + "%", R.drawable.k_ic_volume_up);
                }
                return true;
            }

        });
        // Starts with the portrait control layer.
        ctrlGroup.switchControlLayer(R.id.k_ctrl_layer_port);

        // The placeholder stays in the shutter view until a video play hides the shutter.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_placeholder)
                .error(com.luck.picture.lib.R.color.ucrop_color_widget_active).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this)
                .load(R.drawable.media_vidio_default_picture)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into((ImageView) playerView.getShutterView());
    }

    @Override
    public void onQueueUpdated(List<? extends IMediaItem> list) {

    }

    @Override
    public void onItemRemoved(int i) {

    }

    @Override
    public void onCurrentQueueIndexUpdated(int i) {

    }

    @Override
    public boolean onSkipQueueIndex(int i) {
        return false;
    }

    // Scales a position onto a bar of progressMax steps and returns 0 for an unknown or zero
    // duration. The product is formed in long before dividing, e.g. 30000 of 120000 ms on a
    // 1000-step bar gives 250.
    public int progressValue(long currentPos, long duration, int progressMax) {
        if (duration <= 0) {
            return 0;
        } else {
            return (int) (progressMax * currentPos / duration);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (player != null) {
            voicePosition.setText(formatSeconds((long) (player.getDuration() * ((float) seekBar.getProgress()
                    / voicePregress.getMax()))));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek happens only on release, mapping the bar back to milliseconds the same way as
        // onProgressChanged.
        if (player != null) {
            player.seekTo((long) (player.getDuration() * ((float) seekBar.getProgress() / voicePregress.getMax())));
        }
        voicePosition.setText(formatSeconds(player.getCurrentPosition()));
    }

    /**
     * 音频播放监听
     */
    private PlayerListener playerListener = new PlayerListener() {
        // Called every 100 ms. saveMediaAudioHistory also requires audio mode, so ticks arriving
        // in video mode write nothing. The labels and bar are skipped while the activity is
        // finishing.
        @Override
        @RequiresApi (api = Build.VERSION_CODES.KITKAT)
        public boolean onPlayProgress(long currentPos, long duration) {
            // History is written only while audio is actually playing, on every progress tick.
            if (player != null && player.isPlaying()) {
                saveMediaAudioHistory();
            }
            if (!isFinishing()) {
                voicePosition.setText(formatSeconds(currentPos));
                voiceDuration.setText(formatSeconds(duration));
                voicePregress.setProgress(progressValue(currentPos, duration, voicePregress.getMax()));
            }
            return true;
        }

        @Override
        @RequiresApi (api = Build.VERSION_CODES.KITKAT)
        public void onStateChanged(int playbackState) {
            // 2: 缓冲中
            voiceBuffer.setVisibility(playbackState == 2 ? View.VISIBLE : View.GONE);
        }

        // At the end of a track the cover stops and the play icon returns.
        @Override
        @RequiresApi (api = Build.VERSION_CODES.KITKAT)
        public int onCompletion() {
            startRotation(false);
            return super.onCompletion();

        }


        @Override
        public void onPrepared() {
            super.onPrepared();
        }

        @Override
        public boolean onError(int errWhat, int errExtra, Exception errObj) {
            // Shows a load-failure toast and then defers to the default handling.
            showToast("加载失败");
            return super.onError(errWhat, errExtra, errObj);
        }
    };

    /**
     * 播放视频监听
     */
    private PlayerListener videoPlayerListener = new PlayerListener() {
        // Updates only the video time labels. Unlike the audio listener it records no history;
        // video history is saved on pause, item taps, previous/next and mode switches.
        @Override
        public boolean onPlayProgress(long currentPos, long duration) {
            if (!isFinishing()) {
                videoPosition.setText(formatSeconds(currentPos));
                videoDuration.setText(formatSeconds(duration));
            }
            return super.onPlayProgress(currentPos, duration);
        }

        // Each time a source is prepared in video mode, seeks 500 ms later to the lecture's
        // history offset if it exceeds 2000 ms. getHistoyCurrentPosition already backs off 2000
        // ms, so a saved 62000 ms seeks to 60000 ms. A saved 3000 ms gives 1000 and no seek.
        @Override
        public void onPrepared() {
            if (isVideo) {
                final int histoyCurrentPosition = getHistoyCurrentPosition(2);
                if (histoyCurrentPosition > 2000) {
                    segmentTabLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (player != null) {
                                player.seekTo(histoyCurrentPosition);
                            }
                        }
                    }, 500);
                }
            }
            super.onPrepared();
        }

        @Override
        public boolean onError(int errWhat, int errExtra, Exception errObj) {
            showToast("加载失败");
            return super.onError(errWhat, errExtra, errObj);
        }
    };

    // Animator pause and resume need API 19, which is why callers carry the KITKAT annotation. The
    // rotation is set to 10 s, linear and infinite on every call. resume() continues a paused
    // rotation, and start() is used when it is not running.
    @RequiresApi (api = Build.VERSION_CODES.KITKAT)
    private void startRotation(boolean isPlay) {
        animator.setDuration(10000);
        animator.setRepeatCount(Animation.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        if (isPlay) {
            voicePlay.setVisibility(View.GONE);
            voicePause.setVisibility(View.VISIBLE);
            if (animator.isRunning()) {
                animator.resume();
            } else {
                animator.start();
            }
        } else {
            voicePlay.setVisibility(View.VISIBLE);
            voicePause.setVisibility(View.GONE);
            animator.pause();
        }
    }

    // Marks exactly the row at position as selected (none if it is out of range), then hands the
    // list to the adapter. This is how any row flag change reaches the screen.
    private void setSelect(int position) {
        for (int i = 0; i < videoList.size(); i++) {
            if (i == position) {
                videoList.get(i).setSelect(true);
            } else {
                videoList.get(i).setSelect(false);
            }
        }
        adapter.addList(videoList);
    }

    // With isPlay, only the row at position is marked playing; otherwise all rows are cleared. It
    // does not refresh the adapter, so callers follow it with setSelect.
    private void setPlay(boolean isPlay, int position) {
        for (int i = 0; i < videoList.size(); i++) {
            if (isPlay) {
                if (i == position) {
                    videoList.get(i).setPlay(true);
                } else {
                    videoList.get(i).setPlay(false);
                }
            } else {
                videoList.get(i).setPlay(false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Back goes through finish so its state saving runs; other keys go to the base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {// 实体键BACK
            finish();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    public void finish() {
        // Without the empty page: one EventBus event is always posted, and a second, when a player
        // exists, carries whether audio is still playing. The last lecture is then saved, and in
        // video mode the player is shut down.
        if (emptyParent == null) {
            EventBus.getDefault().post(new EventCenter<String>(476, ""));
            if (player != null) {
                if (player.isPlaying() && !isVideo) {
                    EventBus.getDefault().post(new EventCenter<Boolean>(446, true));
                } else {
                    EventBus.getDefault().post(new EventCenter<Boolean>(446, false));
                }
            }
            //记录播放状态
            if (playerEntity != null) {
                if (isVideo) {
                    // The second argument is 0 for video and 1 for audio, matching playType. The
                    // URL matches the mode, and lawId is stored so the page can be identified
                    // later.
                    SharePreferencesUtil.putPreferences("media_play_on_finish", GsonUtils.getJson(new PlayerStatusEntity(1, 0, playerEntity.getVideo(), lawId)), mContext);
                } else {
                    SharePreferencesUtil.putPreferences("media_play_on_finish", GsonUtils.getJson(new PlayerStatusEntity(1, 1, playerEntity.getAudio(), lawId)), mContext);

                }
            }

            // In audio mode this branch leaves the player running.
            if (player != null && isVideo) {
                player.removeListener(videoPlayerListener);
                player.shutdown();
                playerView.finish();
            }
        } else if (player != null) {
            player.shutdown();
            playerView.finish();
        }

        super.finish();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_media_subjective;
    }


    // This page posts events in finish but does not subscribe, so onEventComming stays empty.
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Loading and error views from the base class cover the view with id parent.
        return findViewById(R.id.parent);
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }


    // Finds the first history row with the given type (1 audio, 2 video) whose id equals the
    // current media id, then turns its position into a resume offset. No row or a position at or
    // past the stored total gives 0. Values of 2000 ms or less are returned unchanged. Larger ones
    // back off 2000 ms with a toast, e.g. 62000 of 300000 gives 60000. playerEntity must be
    // non-null.
    private int getHistoyCurrentPosition(int type) {
        int currentpossition = 0;
        int totalSize = 0;
        if (historyRecord != null && historyRecord.size() > 0) {
            LogUtils.e("size" + historyRecord.size());
            for (int i = 0; i < historyRecord.size(); i++) {
                if (type == historyRecord.get(i).getType() && historyRecord.get(i).getId().equals(StringEmptyUtils.isEmptyResuleString(playerEntity.getMediaId()))) {
                    currentpossition = historyRecord.get(i).getCompleteLength();
                    totalSize = historyRecord.get(i).getTotalSize();
                    break;
                }
            }
        }
        if (currentpossition > 2000) {
            if (currentpossition >= totalSize) {
                currentpossition = 0;
            } else {
                currentpossition = currentpossition - 2000;
                showToast("即将跳转到上次播放的位置");
            }
        }


        return currentpossition;
    }

    private void getHistoryRecord() {
        // Runs getMediaHistoryList on the io scheduler and replaces historyRecord's contents on
        // the main thread, keeping the same list object. In RxJava 2 a null from map is delivered
        // as an error, so a missing view model ends in onError with a toast.
        Observable.just("").map(new Function<String, List<MediaHistoryEntity>>() {
            @Override
            public List<MediaHistoryEntity> apply(String message) throws Exception {
                //数据库获取播放历史记录
                if (mediaHistoryViewModel != null) {
                    return mediaHistoryViewModel.getMediaHistoryList(0, 1000, true);
                } else {
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<MediaHistoryEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<MediaHistoryEntity> values) {
                if (values != null) {
                    historyRecord.clear();
                    historyRecord.addAll(values);
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * 保存播放历史
     */
    private void saveMediaHistory() {
        // Writes the current video position as a type 2 row keyed by media id, with the video URL
        // and duration. A position of 0 writes nothing. It reads playerEntity, so callers run it
        // before replacing the lecture.
        if (player != null) {
            final long currentPosition = player.getCurrentPosition();
            if (currentPosition > 0) {
                MediaHistoryEntity mediaHistoryEntity = new MediaHistoryEntity();
                mediaHistoryEntity.setId(StringEmptyUtils.isEmptyResuleString(playerEntity.getMediaId()));
                mediaHistoryEntity.setName(playerEntity.getMediaName());
                // Position and duration are truncated to int milliseconds, the form
                // getHistoyCurrentPosition compares.
                mediaHistoryEntity.setCompleteLength((int) currentPosition);
                mediaHistoryEntity.setOnLine(true);
                mediaHistoryEntity.setUrl(playerEntity.getVideo());
                //1 音频 2 视频 3 直播
                mediaHistoryEntity.setType(2);
                mediaHistoryEntity.setTotalSize((int) player.getDuration());
                mediaHistoryEntity.setCreatTime(System.currentTimeMillis());
                mediaHistoryEntity.setPlaceholder("");
                mediaHistoryViewModel.updateStoreCommodityEntity(mediaHistoryEntity);
            }
        }
    }

    /**
     * 保存音频播放历史
     */
    private void saveMediaAudioHistory() {
        // Same row as saveMediaHistory, but type 1 with the audio URL. It is written only in audio
        // mode, even at position 0, on every audio progress tick and when leaving audio for video.
        if (!isVideo) {
            if (player != null) {
                final long currentPosition = player.getCurrentPosition();
                MediaHistoryEntity mediaHistoryEntity = new MediaHistoryEntity();
                mediaHistoryEntity.setId(StringEmptyUtils.isEmptyResuleString(playerEntity.getMediaId()));
                mediaHistoryEntity.setName(playerEntity.getMediaName());
                mediaHistoryEntity.setCompleteLength((int) currentPosition);
                mediaHistoryEntity.setOnLine(true);
                mediaHistoryEntity.setUrl(playerEntity.getAudio());
                //1 音频 2 视频 3 直播
                mediaHistoryEntity.setType(1);
                mediaHistoryEntity.setCreatTime(System.currentTimeMillis());
                mediaHistoryEntity.setTotalSize((int) player.getDuration());
                mediaHistoryEntity.setPlaceholder("");
                mediaHistoryViewModel.updateStoreCommodityEntity(mediaHistoryEntity);
            }
        }

    }

    /**
     * 提交时间
     */
    private void postLeanTime(int type) {
        // Type 1 reports the video session from videoStartTimeStamp, and any other type the audio
        // session from audioStartTimeStamp, each with the current position. Nothing is sent before
        // a lecture is chosen.
        if (playerEntity != null && player != null) {
            if (type == 1) {
                LearnTimeUtils.postLeanTime(mContext, StringEmptyUtils.isEmptyResuleString(playerEntity.getMediaId()), type, videoStartTimeStamp, player.getCurrentPosition());
            } else {
                LearnTimeUtils.postLeanTime(mContext, StringEmptyUtils.isEmptyResuleString(playerEntity.getMediaId()), type, audioStartTimeStamp, player.getCurrentPosition());

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so offsets reflect positions saved in onPause.
        getHistoryRecord();
        if (playerView != null) {
            playerView.onResume();
            // Keeps the screen awake while the page is visible; onPause releases it.
            powerMgrHelper().stayAwake(true);
        }
        // If the player exists, only video resumes automatically. If it is null, a new one is
        // built and, in video mode, the current lecture replays.
        if (player != null) {
            if (isVideo) {//视频播放
                player.start();
            }
        } else {//需要重走播放逻辑
            initMediaPlayer();
            if (isVideo) {//视频播放
                if (playerView != null) {
                    playerView.getShutterView().setVisibility(View.GONE);
                }
                if (playerEntity != null) {
                    player.addListener(videoPlayerListener);
                    player.play(Uri.parse(playerEntity.getVideo()));
                    playerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The offset is computed inside the runnable, a second later, from
                            // whatever historyRecord holds then.
                            player.seekTo(getHistoyCurrentPosition(2));
                        }
                    }, 1000);
                    videoStartTimeStamp = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Video is paused and its history saved, while audio keeps playing and only its learn time
        // is posted. playerView.onPause likewise runs only for video.
        if (player != null) {
            if (isVideo) {
                player.pause();
                saveMediaHistory();
                postLeanTime(1);
            } else {
                postLeanTime(2);

            }
        }
        if (playerView != null) {
            if (isVideo) {
                playerView.onPause();
            }
            powerMgrHelper().stayAwake(false);
        }
    }

    //上一个下一个切换
    private void cutLastOrNext(String lastOrNext) {

        // Moves to the neighbouring lecture in video mode: it records the current video progress,
        // then switches playerEntity to index minus or plus one. At either end only a toast
        // appears and playerEntity is kept, so play() below restarts the same lecture; e.g.
        // previous at index 0 stays at 0. The video URL is always played.
        if (videoList != null && videoList.size() >= 0 && playerEntity != null) {
            int position = playerEntity.getPosition();
            player.pause();
            saveMediaHistory();
            postLeanTime(1);
            if (lastOrNext.equals("1")) {
                if (position - 1 < 0) {
                    ToastUtils.showShortToast(mContext, "已经是第一节了");
                } else {
                    playerEntity = new PlayerEntity(videoList.get(position - 1).getAudio(), videoList.get(position - 1).getVideo(), videoList.get(position - 1).getId(), videoList.get(position - 1).getName(), position - 1);
                }
            } else if (lastOrNext.equals("2")) {
                if (position + 1 >= videoList.size()) {
                    ToastUtils.showShortToast(mContext, "已经是最后一节了");
                } else {
                    playerEntity = new PlayerEntity(videoList.get(position + 1).getAudio(), videoList.get(position + 1).getVideo(), videoList.get(position + 1).getId(), videoList.get(position + 1).getName(), position + 1);
                }
            }
            player.addListener(videoPlayerListener);
            player.play(Uri.parse(playerEntity.getVideo()));
            videoStartTimeStamp = System.currentTimeMillis();
            ivTitle.setText(playerEntity.getMediaName());
        }
    }

    @Override
    protected void onNetworkConnected(final NetUtils.NetType type) {
        ToastUtils.showShortToast(mContext, "网络已连接");
    }

    @Override
    protected void onNetworkDisConnected() {
        ToastUtils.showShortToast(mContext, "网络已断开");
    }

    private void showEmptyPage(String tip) {
        // Shows the empty layout with the given tip and stores it in emptyParent, which finish
        // checks to pick its shutdown path. A repeated call only changes the text.
        emptyParent = (LinearLayout) findViewById(R.id.empty_data_parent);
        emptyParent.setVisibility(View.VISIBLE);
        TextView emptyMessage = (TextView) findViewById(R.id.empty_message);
        emptyMessage.setText(tip);
    }
}
