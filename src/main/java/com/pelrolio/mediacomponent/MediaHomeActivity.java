/*
 * Runs a course playback screen that plays one lesson either in an in-activity video player or in
 * an audio player bound to a background service, with section, introduction and comment tabs
 * below. Lesson fields arrive from intent extras or saved state, and each event-bus event turns
 * the chosen section into a video item and a one-item audio queue. The isVoice flag decides which
 * player the seek, speed, history and learning-time code acts on, and switching modes copies
 * position and speed from one player to the other. Positions are saved to a local history store
 * and read back to resume playback, and watched time is posted to the server when playback stops
 * or the mode changes. Comments go through a presenter, and the edit box's tag holds the reply
 * target id.
 */
package com.pelrolio.mediacomponent;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baijiayun.plugins.database.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.db.MediaHistoryViewModel;
import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.KeyboardStatusDetector;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.library.widgets.MultiLineRadioGroup;
import com.pelrolio.library.widgets.QuantityView;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.mediacomponent.activity.MediaDownloadListActivity;
import com.pelrolio.mediacomponent.entity.MediaCommentEntity;
import com.pelrolio.mediacomponent.entity.MediaInfoEntity;
import com.pelrolio.mediacomponent.entity.MediaSectionItemEntity;
import com.pelrolio.mediacomponent.entity.RequestPostLeanTime;
import com.pelrolio.mediacomponent.fragment.MediaCommentFragment;
import com.pelrolio.mediacomponent.fragment.MediaExplainWebFragment;
import com.pelrolio.mediacomponent.fragment.MediaSelectSectionFragment;
import com.pelrolio.mediacomponent.notifier.AudioQueueNotifier;
import com.pelrolio.mediacomponent.notifier.AudioQueuePlayerService;
import com.pelrolio.library.media.BitmapCache;
import com.pelrolio.mediacomponent.presenter.MediaCommentUserPresenter;
import com.pelrolio.mediacomponent.presenter.impl.MediaCommentUserPresenterImpl;
import com.pelrolio.mediacomponent.view.MediaCommentUserView;
import com.jcodeing.kmedia.APlayerBinding;
import com.jcodeing.kmedia.IPlayer;
import com.jcodeing.kmedia.Player;
import com.jcodeing.kmedia.PlayerBinding;
import com.jcodeing.kmedia.PlayerListener;
import com.jcodeing.kmedia.assist.AudioMgrHelper;
import com.jcodeing.kmedia.assist.BrightnessHelper;
import com.jcodeing.kmedia.assist.GestureDetectorHelper;
import com.jcodeing.kmedia.assist.PowerMgrHelper;
import com.jcodeing.kmedia.definition.IMediaItem;
import com.jcodeing.kmedia.definition.IMediaQueue;
import com.jcodeing.kmedia.exo.ExoMediaPlayer;
import com.jcodeing.kmedia.service.PlayerService;
import com.jcodeing.kmedia.utils.TimeProgress;
import com.jcodeing.kmedia.video.ControlGroupView;
import com.jcodeing.kmedia.video.PlayerView;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放详情页
 */
public class MediaHomeActivity extends BaseActivity
        implements View.OnClickListener, OnTabSelectListener, IMediaQueue.Listener,
        MediaCommentUserView, TextView.OnEditorActionListener, MultiLineRadioGroup.OnCheckedChangedListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Bundle keys shared by the launch extras, saved instance state, new intents, the section
     * fragment's arguments and the extras attached to each media item; every reader uses the same
     * constants, so renaming one changes all of them together.
     */
    public static final String MEDIA_PLACE_HOLDER = "media_place_holder";
    public static final String MEDIA_TOTAL_SIZE = "media_total_size";
    public static final String MEDIA_PHASES_NAME = "phases_name";
    public static final String MEDIA_ID = "media_id";
    public static final String MEDIA_CLASS_ID = "media_class_id";
    public static final String MEDIA_DAYS = "media_days";
    public static final String MEDIA_UPLOAD_DAYS = "media_upload_days";
    public static final String MEDIA_LAW = "media_law";
    public static final String MEDIA_NAME = "media_name";
    public static final String MEDIA_POSITION_IN_FRAGMENT_LIST = "media_position_in_fragment_list";
    public static final String MEDIA_LAST_CHECKED_POSITION = "media_last_checked_position";
    public static final String MEDIA_INTRODUCE = "media_introduce";
    public static final String MEDIA_IMG = "media_img";
    public static final String MEDIA_PATH = "media_path";
    public static final String TEACHER_ID = "teacher_id";
    private ImageButton back;
    /**
     * Set only when the audio service binds for the first time; onDestroy stops it and clears the
     * reference.
     */
    private AudioQueuePlayerService services;
    private NotificationManager mNotificationManager;
    /**
     * Queue of the bound audio player, assigned in onBindingFinish; onEventComming and
     * cutVideoOrVoice call it without a null check, so they rely on binding having finished first.
     */
    private IMediaQueue mediaQueue;
    /**
     * Audio player reached through the service binding rather than created here; its listeners are
     * attached in onBindingFinish and again in onResume.
     */
    private IPlayer playerVoice;
    /**
     * In-activity video player; signOut shuts it down and sets it to null, so callbacks that may
     * run later check it for null first.
     */
    private Player player;

    private PlayerView playerView;
    /**
     * Video item rebuilt from each section event; its media id is also the key that
     * getHistoyCurrentPosition matches for both audio and video records.
     */
    private MediaInfoEntity mediaItem;
    /**
     * Current audio queue item, refreshed in onCurrentQueueIndexUpdated; saveMediaAudioHistory
     * saves nothing while it is null.
     */
    private IMediaItem mediaItemVoice;

    private LinearLayout mediaStateRoot;
    private LinearLayout voiceDown;
    private LinearLayout booksRoot;
    private SegmentTabLayout segmentTabLayout;
    /**
     * 下载链接
     */
    private LinearLayout videoDown;
    private RelativeLayout commentRoot;
    private TextView sendComment;
    private TextView commentNum;
    private EditText commentEdt;
    private TextView timeInfo;
    private MultiLineRadioGroup tagContainerLayout;
    private SlidingTabLayout tabLayout;
    private XViewPager viewPager;
    private MediaSelectSectionFragment sectionFragment;
    private MediaExplainWebFragment webFragment;
    private MediaCommentFragment commentFragment;
    private MediaCommentUserPresenter commentUserPresenter;
    private ControlGroupView ctrlGroup;
    private PowerMgrHelper powerMgrHelper;
    /**
     * 视频上课的时间戳
     */
    private long videoStartTimeStamp = 0;
    /**
     * 视频下课的时间戳
     */
    private long videoEndTimeStamp = 0;
    /**
     * 音频上课的时间戳
     */
    private long audioStartTimeStamp = 0;
    /**
     * 音频下课的时间戳
     */
    private long audioEndTimeStamp = 0;

    /**
     * History records loaded in onResume and replaced in full on each load; until the first load
     * finishes it is empty, and resume lookups then return 0.
     */
    List<MediaHistoryEntity> historyRecord = new ArrayList<>();

    /**
     * Index of the checked day tag; onItemChecked compares against it so that checking the same
     * tag again does not move the section pager a second time.
     */
    private int mLastCheckedPosition = 0;
    private int positionInFragmentList = 0;
    /**
     * True while audio mode is active; cutVideoOrVoice flips it only after finishing its work, and
     * onBindingFinish sets it directly when the service is already playing this lesson.
     */
    private boolean isVoice = false;
    /**
     * 视频播放倍速
     */
    private float currentSpeed = 1;
    /**
     * 音频播放倍速
     */
    private float currentSpeedVoice = 1;

    private ImageView ivLose;
    private ImageView ivAdd;
    private TextView tvSpeed;
    private ImageView ivLoseHorizontal;
    private ImageView ivAddHorizontal;
    private TextView tvSpeed1Horizontal;
    private ImageView ivAddVoice;
    private ImageView ivLoseVoice;
    private TextView tvSpeedVoice;

    /**
     * Spins the audio cover image; created in initViewsAndEvents after the views are found, and
     * startRotation needs it to be non-null.
     */
    private ObjectAnimator animator;

    private FrameLayout voiceRoot;
    private ImageView voiceCover;
    private LinearLayout voiceRightRoot;
    private LinearLayout voiceBottom;
    private ImageView voicePlay;
    private ImageView voicePause;
    private TextView voicePosition;
    private TextView voiceDuration;
    private SeekBar voicePregress;
    private ImageView voiceContral;
    private ProgressBar voiceBuffer;
    private QuantityView voiceQuantityView;
    private LinearLayout newTitle;
    private RelativeLayout other;

    /**
     * Section from the latest event; postLeanTime and sendComment read its id, so both need at
     * least one event to have arrived.
     */
    private MediaSectionItemEntity sectionItemEntity;
    String mediaId;
    String classId;
    String mediaDays;
    String mediaUploadDays;
    String mediaLaw;
    String mediaName;
    String mediaPhasesName;
    String introduces;
    String imgHolder;
    private MediaHistoryViewModel mediaHistoryViewModel;

    static {
        // Lets AppCompat inflate vector drawables from resources on older platforms; runs once
        // when the class is loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {//重写此方法
        // Stores the lesson fields under the shared keys so onRestoreInstanceState can put them
        // back after the activity is recreated.
        super.onSaveInstanceState(outState);

        outState.putString(MEDIA_ID, mediaId);
        outState.putString(MEDIA_INTRODUCE, introduces);
        outState.putString(MEDIA_IMG, imgHolder);
        outState.putString(MEDIA_ID, mediaId);
        outState.putString(MEDIA_CLASS_ID, classId);
        outState.putString(MEDIA_DAYS, mediaDays);
        outState.putString(MEDIA_UPLOAD_DAYS, mediaUploadDays);
        outState.putString(MEDIA_LAW, mediaLaw);
        outState.putString(MEDIA_NAME, mediaName);
        outState.putString(MEDIA_PHASES_NAME, mediaPhasesName);
        outState.putInt(MEDIA_POSITION_IN_FRAGMENT_LIST, positionInFragmentList);
        outState.putInt(MEDIA_LAST_CHECKED_POSITION, mLastCheckedPosition);
        outState.putString(TEACHER_ID, teacherId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Keys absent from the bundle come back as null for strings and 0 for ints, the same
            // defaults the fields start with.
            mediaId = savedInstanceState.getString(MEDIA_ID);
            classId = savedInstanceState.getString(MEDIA_CLASS_ID);
            introduces = savedInstanceState.getString(MEDIA_INTRODUCE);
            imgHolder = savedInstanceState.getString(MEDIA_IMG);
            mediaDays = savedInstanceState.getString(MEDIA_DAYS);
            mediaUploadDays = savedInstanceState.getString(MEDIA_UPLOAD_DAYS);
            mediaLaw = savedInstanceState.getString(MEDIA_LAW);
            mediaName = savedInstanceState.getString(MEDIA_NAME);
            mediaPhasesName = savedInstanceState.getString(MEDIA_PHASES_NAME);
            teacherId = savedInstanceState.getString(TEACHER_ID);
            positionInFragmentList = savedInstanceState.getInt(MEDIA_POSITION_IN_FRAGMENT_LIST);
            mLastCheckedPosition = savedInstanceState.getInt(MEDIA_LAST_CHECKED_POSITION);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras every lesson field keeps its default, so views built later show null text
        // and setDaysInfo adds no tags.
        if (extras != null) {
            mediaId = extras.getString(MEDIA_ID);
            classId = extras.getString(MEDIA_CLASS_ID);
            introduces = extras.getString(MEDIA_INTRODUCE);
            imgHolder = extras.getString(MEDIA_IMG);
            mediaDays = extras.getString(MEDIA_DAYS);
            mediaUploadDays = extras.getString(MEDIA_UPLOAD_DAYS);
            mediaLaw = extras.getString(MEDIA_LAW);
            mediaName = extras.getString(MEDIA_NAME);
            mediaPhasesName = extras.getString(MEDIA_PHASES_NAME);
            teacherId = extras.getString(TEACHER_ID);
            positionInFragmentList = extras.getInt(MEDIA_POSITION_IN_FRAGMENT_LIST);
            mLastCheckedPosition = extras.getInt(MEDIA_LAST_CHECKED_POSITION);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reassigns the same fields as getBundleExtras from the new intent before the base class
        // handles it; this method does not rebuild the players, tabs or views.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mediaId = bundle.getString(MEDIA_ID);
                classId = bundle.getString(MEDIA_CLASS_ID);
                introduces = bundle.getString(MEDIA_INTRODUCE);
                imgHolder = bundle.getString(MEDIA_IMG);
                mediaDays = bundle.getString(MEDIA_DAYS);
                mediaUploadDays = bundle.getString(MEDIA_UPLOAD_DAYS);
                mediaLaw = bundle.getString(MEDIA_LAW);
                mediaName = bundle.getString(MEDIA_NAME);
                mediaPhasesName = bundle.getString(MEDIA_PHASES_NAME);
                teacherId = bundle.getString(TEACHER_ID);
                positionInFragmentList = bundle.getInt(MEDIA_POSITION_IN_FRAGMENT_LIST);
                mLastCheckedPosition = bundle.getInt(MEDIA_LAST_CHECKED_POSITION);
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * 讲师UID
     */
    private String teacherId;

    @Override
    protected boolean isApplyStatusBarTranslucency() {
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
    protected int getContentViewLayoutID() {
        return R.layout.media_activity_mediahome;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initViewsAndEvents() {
        // The view model feeds the history list read in selectHistoryRecord and takes the records
        // written by both save methods.
        mediaHistoryViewModel = ViewModelProviders.of(this).get(MediaHistoryViewModel.class);
        mToolbar.setVisibility(View.GONE);
        refreshStatusBar();
        // Order matters: views must be found before listeners and players attach to them, both
        // players must exist before any event plays media, and the fragments must exist before
        // events call webFragment and commentFragment.
        findIds();
        setListener();
        initMediaPlayer();
        initVoicePlayer();
        initKeyBoardHelper();
        initFragments();
        // Rotates the cover from 0 to 360 degrees; startRotation sets duration, repeat and
        // interpolator before each start.
        animator = ObjectAnimator.ofFloat(voiceCover, "rotation", 0f, 360.0f);
        // Starts in whichever mode isVoice holds; video mode passes 1 to the orientation helper,
        // the same value the video segment tab uses.
        if (isVoice) {
            voiceRoot.setVisibility(View.VISIBLE);
            startRotation(true);
        } else {
            playerView.setOrientationHelper(this, 1);
        }
    }


    /**
     * Treats every bus event as carrying a MediaSectionItemEntity: its data rebuilds the video
     * item, refreshes the introduction and comment tabs and replaces the audio queue with one
     * item, then the event code chooses whether playback starts. The first event that yields a
     * video item also starts video on its own through isFirstIn.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter != null) {
            sectionItemEntity = (MediaSectionItemEntity) eventCenter.getData();
            if (sectionItemEntity != null) {
                mediaId = sectionItemEntity.getId();
                // The comment count becomes text here, and setCommentFragmentName parses it back
                // to decide between the number and "99+".
                setCommentFragmentName("" + sectionItemEntity.getCommentNum());
                webFragment.setUrl(sectionItemEntity.getIntroduce());
                mLastCheckedPosition = sectionItemEntity.getPositionInViewpager();
                positionInFragmentList = sectionItemEntity.getPositionInFragmentList();
                if (commentFragment != null) {
                    commentFragment.setMediaId(sectionItemEntity.getId());
                }
                // The video and audio items share the section id and the same extras keys so
                // history saving and bundle readers find the same values; only MEDIA_TOTAL_SIZE
                // differs, taking the video or the audio length.
                mediaItem = new MediaInfoEntity();
                mediaItem.setMediaId(sectionItemEntity.getId());
                mediaItem.setMediaUri(sectionItemEntity.getVideo());
                mediaItem.setTitle(sectionItemEntity.getName());
                mediaItem.setDescription("");
                Bundle bundle = new Bundle();
                bundle.putString(MEDIA_ID, mediaId);
                bundle.putString(MEDIA_CLASS_ID, classId);
                bundle.putString(MEDIA_DAYS, mediaDays);
                bundle.putString(MEDIA_UPLOAD_DAYS, mediaUploadDays);
                bundle.putString(MEDIA_LAW, mediaLaw);
                bundle.putString(MEDIA_NAME, mediaName);
                bundle.putString(MEDIA_PLACE_HOLDER, sectionItemEntity.getPlaceHolder());
                bundle.putInt(MEDIA_TOTAL_SIZE, sectionItemEntity.getVideoTime());
                bundle.putString(MEDIA_PHASES_NAME, mediaPhasesName);
                bundle.putInt(MEDIA_LAST_CHECKED_POSITION, mLastCheckedPosition);
                bundle.putInt(MEDIA_POSITION_IN_FRAGMENT_LIST, positionInFragmentList);

                mediaItem.setExtras(bundle);

                MediaInfoEntity mediaItemAudio = new MediaInfoEntity();
                mediaItemAudio.setMediaId(sectionItemEntity.getId());
                mediaItemAudio.setMediaUri(sectionItemEntity.getAudio());
                mediaItemAudio.setTitle(sectionItemEntity.getName());
                // The audio item uses the launch image as its icon, which
                // onCurrentQueueIndexUpdated later looks up in the bitmap cache.
                mediaItemAudio.setIconUri(imgHolder);
                mediaItemAudio.setDescription("");

                Bundle bundleA = new Bundle();

                bundleA.putString(MEDIA_ID, mediaId);
                bundleA.putString(MEDIA_CLASS_ID, classId);
                bundleA.putString(MEDIA_DAYS, mediaDays);
                bundleA.putString(MEDIA_UPLOAD_DAYS, mediaUploadDays);
                bundleA.putString(MEDIA_LAW, mediaLaw);
                bundleA.putString(MEDIA_NAME, mediaName);
                bundleA.putString(MEDIA_PLACE_HOLDER, sectionItemEntity.getPlaceHolder());
                bundleA.putInt(MEDIA_TOTAL_SIZE, sectionItemEntity.getAudioTime());
                bundleA.putString(MEDIA_PHASES_NAME, mediaPhasesName);
                bundleA.putInt(MEDIA_LAST_CHECKED_POSITION, mLastCheckedPosition);
                bundleA.putInt(MEDIA_POSITION_IN_FRAGMENT_LIST, positionInFragmentList);

                mediaItemAudio.setExtras(bundleA);

                // The queue is cleared and given a single audio item, so index 0 is always this
                // section's audio; that is why the play button, mode switch and events all skip to
                // index 0.
                ArrayList<IMediaItem> mediaItems = new ArrayList<>(1);
                mediaItems.add(mediaItemAudio);
                mediaQueue.clear();
                mediaQueue.update(mediaItems);
            }
            // Event codes are compared as they stand. With video playing, the new item is loaded
            // and the video clock restarts; otherwise the queue restarts at index 0 if audio is
            // playing, and when it is not, pause() runs and its boolean result decides the skip.
            if (396 == eventCenter.getEventCode()) {
                if (player.isPlaying()) {
                    player.setPositionUnitList(mediaItem);
                    player.play(mediaItem);
                    player.play();
                    videoStartTimeStamp = System.currentTimeMillis();
                } else if (playerVoice.isPlaying() || playerVoice.pause()) {
                    mediaQueue.skipToIndex(0);
                }
            } else if (386 == eventCenter.getEventCode()) {
                // For this event code a confirm dialog appears only when the connection is neither
                // absent nor Wi-Fi; confirming starts the video and restarts its clock, cancelling
                // leaves playback as it was.
                NetUtils.NetType type = NetUtils.getAPNType(mContext);
                if (!(NetUtils.NetType.NONE.equals(type) || NetUtils.NetType.WIFI.equals(type))) {
                    Dialog.showSelectDialog(mContext, "你现在未处在WIFI环境，是否开始播放？", new Dialog.DialogClickListener() {
                        @Override
                        public void confirm() {
                            player.setPositionUnitList(mediaItem);
                            player.play(mediaItem);
                            player.play();
                            videoStartTimeStamp = System.currentTimeMillis();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }
            // Auto-starts video once per activity; the flag is cleared even when no item was
            // built, so no later event starts playback through this path.
            if (isFirstIn) {
                if (mediaItem != null) {
                    playerView.getShutterView().setVisibility(View.GONE);
                    // Attaching videoPlayerListener before play lets its onPrepared seek to the
                    // saved history position.
                    player.addListener(videoPlayerListener);
                    player.setPositionUnitList(mediaItem);
                    player.play(mediaItem);
                    player.play();
                    player.start();
                    videoStartTimeStamp = System.currentTimeMillis();
                }
                isFirstIn = false;
            }
        }
    }

    /**
     * Finds the layout views and wires the two segment tabs; picking audio passes 0 and picking
     * video passes 1 to the orientation helper before cutVideoOrVoice swaps players.
     */
    private void findIds() {
        back = findViewById(R.id.ib_left_finish);
        back.setVisibility(View.VISIBLE);
        segmentTabLayout = findViewById(R.id.stl_tab);
        newTitle = findViewById(R.id.ll_new_title);
        playerView = findViewById(R.id.k_player_view);
        other = findViewById(R.id.ll_other);
        mediaStateRoot = findViewById(R.id.ll_back);
        voiceDown = findViewById(R.id.ll_forward);
        videoDown = findViewById(R.id.ll_video_down);
        booksRoot = findViewById(R.id.ll_books);
        commentRoot = findViewById(R.id.rl_comment_root);
        sendComment = findViewById(R.id.btn_send);
        commentNum = findViewById(R.id.tv_comment_num);
        commentEdt = findViewById(R.id.et_comment);
        timeInfo = findViewById(R.id.tv_time_info);
        tagContainerLayout = findViewById(R.id.tag);
        tabLayout = findViewById(R.id.tl_tab);
        viewPager = findViewById(R.id.media_container);
        segmentTabLayout.setTabData(new String[]{"视频", "音频"});
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onTabSelect(int position) {
                if (position == 1) {
                    playerView.setOrientationHelper(MediaHomeActivity.this, 0);
                } else {
                    playerView.setOrientationHelper(MediaHomeActivity.this, 1);
                }
                cutVideoOrVoice();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // This is the same view as back; setListener runs afterwards and replaces this listener
        // with the activity's onClick, which also finishes.
        ImageButton leftBtn = findViewById(R.id.ib_left_finish);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setDaysInfo reads mediaLaw, mediaDays and mediaUploadDays, so the extras must already be
        // loaded when findIds runs.
        setDaysInfo();
        findVoiceCoverIds();
    }

    /**
     * Finds the audio panel views and the speed controls for portrait, landscape and audio, and
     * wires the audio seek bar and play/pause area.
     */
    private void findVoiceCoverIds() {
        voiceRoot = findViewById(R.id.fl_voice);
        voiceCover = findViewById(R.id.tv_over);
        voiceRightRoot = findViewById(R.id.k_ctrl_layer_part_right_voice);
        voiceBottom = findViewById(R.id.k_ctrl_layer_part_bottom_voice);
        FrameLayout playPause = findViewById(R.id.fl_playpause);
        voicePlay = findViewById(R.id.k_play_voice);
        voicePause = findViewById(R.id.k_pause_voice);
        voicePosition = findViewById(R.id.k_position_tv_voice);
        voiceDuration = findViewById(R.id.k_duration_tv_voice);
        voicePregress = findViewById(R.id.k_progress_bar_voice);
        voiceContral = findViewById(R.id.k_switch_control_layer_voice);
        voiceBuffer = findViewById(R.id.k_ctrl_layer_part_buffer_voice);
        ivAddVoice = findViewById(R.id.iv_add_voice);
        ivLoseVoice = findViewById(R.id.iv_lose_voice);
        tvSpeedVoice = findViewById(R.id.tv_speed_voice);


        ivLose = findViewById(R.id.iv_lose);
        ivAdd = findViewById(R.id.iv_add);
        tvSpeed = findViewById(R.id.tv_speed);


        ivLoseHorizontal = findViewById(R.id.iv_lose_horizontal);
        ivAddHorizontal = findViewById(R.id.iv_add_horizontal);
        tvSpeed1Horizontal = findViewById(R.id.tv_speed_horizontal);

        voicePregress.setOnSeekBarChangeListener(this);
        playPause.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                // Three cases: playing means pause, stop the spin and post the audio time;
                // prepared but paused means resume and restart the audio clock; otherwise nothing
                // is loaded, so index 0 of the queue is loaded and the clock restarts.
                if (playerVoice != null) {
                    if (playerVoice.isPlaying()) {
                        playerVoice.pause();
                        startRotation(false);
                        postLeanTime(2);
                    } else if (playerVoice.isPlayable()) {
                        playerVoice.start();
                        audioStartTimeStamp = System.currentTimeMillis();
                        startRotation(true);
                    } else {
                        mediaQueue.skipToIndex(0);
                        audioStartTimeStamp = System.currentTimeMillis();
                    }
                }
            }
        });
    }

    /**
     * Routes every listed view to onClick, the editor action to onEditorAction and pager tab
     * changes to onTabSelect; findIds and findVoiceCoverIds must have run first.
     */
    private void setListener() {
        back.setOnClickListener(this);
        mediaStateRoot.setOnClickListener(this);
        voiceDown.setOnClickListener(this);
        videoDown.setOnClickListener(this);
        booksRoot.setOnClickListener(this);
        ivLose.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        sendComment.setOnClickListener(this);
        commentEdt.setOnEditorActionListener(this);
        tabLayout.setOnTabSelectListener(this);
        ivAddVoice.setOnClickListener(this);
        ivLoseVoice.setOnClickListener(this);
        ivAddHorizontal.setOnClickListener(this);
        ivLoseHorizontal.setOnClickListener(this);
    }

    /**
     * Set between onStartTrackingTouch and onStopTrackingTouch so onProgressChanged previews the
     * target time only while the user drags.
     */
    private boolean isChanging;//滑动条手动改变
    /**
     * Guards the one-time auto-start in onEventComming.
     */
    private boolean isFirstIn = true;

    /**
     * Dispatches clicks by view id; the seek and speed cases act on the video or the audio player
     * according to isVoice or the control that was tapped.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.k_shutter) {
            if (mediaItem != null) {
                // Tapping the cover hides it and starts the video item, attaching the listener
                // that seeks to the saved position once prepared.
                playerView.getShutterView().setVisibility(View.GONE);
                player.addListener(videoPlayerListener);
                player.setPositionUnitList(mediaItem);
                player.play(mediaItem);
                player.play();
                player.start();
                videoStartTimeStamp = System.currentTimeMillis();
            }
        } else if (i == R.id.ll_back) {
            //倒退
            if (!isVoice) {
                // Moves the active player 15000 ms back from its current position; the forward
                // branch adds the same amount.
                player.seekTo(player.getCurrentPosition() - 15 * 1000);
            } else {
                playerVoice.seekTo(playerVoice.getCurrentPosition() - 15 * 1000);
            }
        } else if (i == R.id.ll_forward) {
            //快进
            if (!isVoice) {
                player.seekTo(player.getCurrentPosition() + 15 * 1000);
            } else {
                playerVoice.seekTo(playerVoice.getCurrentPosition() + 15 * 1000);
            }
        } else if (i == R.id.ll_video_down) {
            //下载
            ArrayList<ArrayList<MediaSectionItemEntity>> list = getMediaSelectListEntities();
            // Each section group goes into the bundle under an indexed key, arg_test_prefix_0,
            // arg_test_prefix_1 and so on, with type 1 for audio mode and 2 for video; this screen
            // then finishes, which runs signOut and stops both players.
            if (list != null) {
                Bundle b = new Bundle();
                if (isVoice) {
                    b.putInt("type", 1);
                } else {
                    b.putInt("type", 2);
                }
                b.putString("name", mediaName);
                b.putString("phases_name", mediaPhasesName);
                b.putString("mediaLaw", mediaLaw);
                b.putString("mediaDays", mediaDays);
                b.putString("smalTitle", timeInfo.getText().toString());
                Log.e("-=-=-=", mediaName + "-=-" + mediaPhasesName);
                int i1 = 0;
                for (ArrayList<MediaSectionItemEntity> list1 : list) {
                    b.putParcelableArrayList("arg_test_prefix_" + i1++, list1);
                }

                readyGo(MediaDownloadListActivity.class, b);
                finish();
            }
        } else if (i == R.id.ll_books) {
            //讲师
            Log.e("-=-=-=-=", String.valueOf(teacherId));
            // Opens another component through the router, passing only the teacher id held in this
            // activity.
            Bundle bundle = new Bundle();
            bundle.putString("teacher_id", teacherId);
            UIRouter.getInstance().openUri(mContext, "DDComp://store/storeCommodityDetail", bundle);
        } else if (i == R.id.btn_send) {
            String info = commentEdt.getText().toString();
            // Empty input gets a toast and no request; sendComment runs only for non-empty text.
            if (TextUtils.isEmpty(info)) {
                showToast("请输入评论内容后提交");
            } else {
                sendComment(info);
            }

        } else if (i == R.id.ib_left_finish) {
            //返回
            finish();

        } else if (i == R.id.iv_lose) {
            //减速减小倍速
            if (currentSpeed > 0.5) {
                // Steps of 0.25 keep the video speed between 0.5 and 2: from 0.75 a tap gives 0.5,
                // and at 0.5 nothing changes though the label is still rewritten. Since 0.25 is
                // exact in binary, repeated steps land exactly on the bounds.
                currentSpeed -= 0.25;
                player.setPlaybackSpeed(currentSpeed);
            }
            tvSpeed.setText(currentSpeed + "");

        } else if (i == R.id.iv_add) {
            //加速增大倍速
            if (currentSpeed < 2) {
                // From 1.75 a tap gives 2.0, and at 2.0 only the label is rewritten.
                currentSpeed += 0.25;
                player.setPlaybackSpeed(currentSpeed);
            }
            tvSpeed.setText(currentSpeed + "");

        } else if (i == R.id.iv_lose_horizontal) {
            //减速减小倍速
            if (currentSpeed > 0.5) {
                // The landscape buttons change the same currentSpeed as the portrait ones, so both
                // labels agree once onConfigurationChanged refreshes them.
                currentSpeed -= 0.25;
                player.setPlaybackSpeed(currentSpeed);
            }
            tvSpeed1Horizontal.setText(currentSpeed + "");

        } else if (i == R.id.iv_add_horizontal) {
            //加速增大倍速
            if (currentSpeed < 2) {
                currentSpeed += 0.25;
                player.setPlaybackSpeed(currentSpeed);
            }
            tvSpeed1Horizontal.setText(currentSpeed + "");

        } else if (i == R.id.iv_lose_voice) {
            //减速减小倍速
            if (currentSpeedVoice > 0.5) {
                // Audio keeps its own speed value with the same 0.5 to 2 range; cutVideoOrVoice
                // copies it across when modes switch.
                currentSpeedVoice -= 0.25;
                playerVoice.setPlaybackSpeed(currentSpeedVoice);
            }
            tvSpeedVoice.setText(currentSpeedVoice + "");

        } else if (i == R.id.iv_add_voice) {
            //加速增大倍速
            if (currentSpeedVoice < 2) {
                currentSpeedVoice += 0.25;
                playerVoice.setPlaybackSpeed(currentSpeedVoice);
            }
            tvSpeedVoice.setText(currentSpeedVoice + "");
        }
    }

    /**
     * Each resume reloads history, keeps the screen awake while the video view is active, and
     * re-attaches the audio listener, then replays the current state so the play/pause icons and
     * buffering spinner match the player.
     */
    @Override
    protected void onResume() {
        super.onResume();
        selectHistoryRecord();
        if (playerView != null) {
            playerView.onResume();
            powerMgrHelper().stayAwake(true);
        }
        if (playerVoice != null) {
            playerVoice.addListener(playerListener);
            playerListener.onStateChanged(playerVoice.getPlaybackState());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The wake lock taken in onResume is released here so the screen can sleep while the
        // activity is in the background.
        if (playerView != null) {
            playerView.onPause();
            powerMgrHelper().stayAwake(false);
        }
    }

    /**
     * Creates the video player and its control group, adds swipe gestures for brightness on the
     * left and volume on the right, and puts a default picture on the cover until playback starts.
     */
    private void initMediaPlayer() {
        player = new Player(this);
        // The player holds a Wi-Fi lock while playing and reports progress every 100 ms.
        player.init(new ExoMediaPlayer(this))
                .setEnabledWifiLock(true)
                .setUpdatePlayProgressDelayMs(100);
        playerView.setPlayer(player);
        playerView.getShutterView().setOnClickListener(this);
        ctrlGroup = findViewById(R.id.k_ctrl_group);
        ctrlGroup.setGestureProxy(new GestureDetectorHelper.SimpleGestureListenerExtendProxy() {
            // Maximum volume, fetched on the first right-side swipe and kept afterwards.
            private int vMax = -1;
            boolean isAdjustsShowTipsView;

            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                // When the finger lifts, any brightness or volume tip shown during the swipe is
                // hidden; returning false leaves the event to other handlers.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (isAdjustsShowTipsView) {
                        ctrlGroup.showTipsView(isAdjustsShowTipsView = false, null, -1);
                    }
                }
                return false;
            }

            /**
             * 调整亮度
             */
            @Override
            public boolean onScrollLongitudinalLeft(@Nullable MotionEvent downEvent, @NonNull MotionEvent moveEvent, @NonNull MotionEvent actionEvent, float distanceX, float distanceY) {
                isAdjustsShowTipsView = true;
                // The change is the vertical distance between the two events as a fraction of the
                // control height; the helper applies it and returns the new level, shown as a
                // percentage, for example 0.456 shows 46%.
                float bIncrement = (actionEvent.getY() - moveEvent.getY()) / ctrlGroup.getHeight();
                float bDeal = BrightnessHelper.setBrightness(getWindow(), bIncrement, true);
                if (bIncrement < 0) {
                    ctrlGroup.showTipsView(true, Math.round(bDeal * 100) + "%", R.drawable.media_ic_brightness_down);
                } else if (bIncrement > 0) {
                    ctrlGroup.showTipsView(true, Math.round(bDeal * 100) + "%", R.drawable.media_ic_brightness_up);
                }
                return true;
            }

            private int lastValidIncrementalPartTag;

            /**
             * 调整音量
             */
            @Override
            public boolean onScrollLongitudinalRight(@Nullable MotionEvent downEvent, @NonNull MotionEvent moveEvent, @NonNull MotionEvent actionEvent, float distanceX, float distanceY) {
                isAdjustsShowTipsView = true;
                if (vMax == -1) {
                    vMax = AudioMgrHelper.i().getMaxVolume();
                }
                // Maps swipe distance to whole volume steps: with height 600, vMax 15 and a drag
                // of 100 pixels, 100/600*15 = 2.5 truncates to 2.
                int vIncrementalPart = (int) ((downEvent.getY() - moveEvent.getY()) / ctrlGroup.getHeight() * vMax);
                // Volume changes only when the whole-step count changes, so small movements within
                // one step do nothing.
                if (vIncrementalPart != lastValidIncrementalPartTag) {
                    lastValidIncrementalPartTag = vIncrementalPart;
                    // If the latest movement runs opposite to the sign of the step count, the sign
                    // is flipped so the volume follows the current direction.
                    if ((actionEvent.getY() - moveEvent.getY() < 0 && vIncrementalPart > 0) ||
                            (actionEvent.getY() - moveEvent.getY() > 0 && vIncrementalPart < 0)) {
                        vIncrementalPart = -vIncrementalPart;
                    }
                    // Each change moves the volume exactly one step up or down, whatever the step
                    // count's size.
                    int vDeal = AudioMgrHelper.i().setVolume(vIncrementalPart > 0 ? 1 : -1, 0, true);
                    if (vDeal == 0) {
                        // The percentage uses integer division: volume 7 of 15 gives 700/15 = 46,
                        // shown as 46%.
                        ctrlGroup.showTipsView(true, Math.round(vDeal * 100 / vMax) + "%", R.drawable.k_ic_volume_mute);
                    } else if (vIncrementalPart <= 0) {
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
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_placeholder)
                .error(com.luck.picture.lib.R.color.ucrop_color_widget_active)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The cover view is loaded with a built-in default picture, cross-faded and
        // centre-cropped, with a placeholder and an error colour.
        Glide.with(mContext).load(R.drawable.media_vidio_default_picture).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into((ImageView) playerView.getShutterView());
    }

    /**
     * Binds the audio service once; the player factory and the two binding callbacks run when the
     * binding needs them.
     */
    private void initVoicePlayer() {
        if (playerVoice == null) {
            playerVoice = new PlayerBinding(getApplicationContext(), AudioQueuePlayerService.class, new APlayerBinding.BindPlayer() {
                @NonNull
                @Override
                public IPlayer onBindPlayer() {
                    // The audio player is built on the application context with the same media
                    // backend as the video player.
                    return new Player(getApplicationContext()).init(new ExoMediaPlayer(getApplicationContext()));
                }
            }, new APlayerBinding.BindingListener() {
                @Override
                public void onFirstBinding(@NonNull PlayerService playerService) {
                    // Keeps the service so onDestroy can stop it, and gives it a notifier for the
                    // audio queue.
                    services = (AudioQueuePlayerService) playerService;
                    playerService.setNotifier(new AudioQueueNotifier());
                }

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onBindingFinish() {
                    // From here the queue is usable; the activity listens to queue index changes
                    // to track the current audio item.
                    playerVoice.addListener(playerListener);
                    mediaQueue = playerVoice.getMediaQueue();
                    mediaQueue.setAutoSkipMode(32);
                    mediaQueue.addListener(MediaHomeActivity.this);
                    // If the service is already playing this lesson's audio, the screen opens in
                    // audio mode with the audio tab selected, the pause icon shown and the cover
                    // spinning.
                    if (mediaId != null && playerVoice.getMediaQueue() != null && playerVoice.getMediaQueue().getCurrentMediaItem() != null) {
                        String mediaIdVoice = playerVoice.getMediaQueue().getCurrentMediaItem().getMediaId();
                        if (mediaId.equals(mediaIdVoice) && playerVoice.isPlaying()) {
                            isVoice = true;
                            segmentTabLayout.setCurrentTab(1);
                            voicePlay.setVisibility(View.GONE);
                            voicePause.setVisibility(View.VISIBLE);
                            voiceRoot.setVisibility(View.VISIBLE);
                            startRotation(true);
                            playerVoice.start();
                            audioStartTimeStamp = System.currentTimeMillis();
                        }
                    }
                }
            });
        }
    }

    /**
     * Audio player callbacks: progress updates the time labels and seek bar and saves history,
     * state changes sync icons and the buffering spinner, completion stops the spin, and
     * preparation seeks to the right start point.
     */
    private PlayerListener playerListener = new PlayerListener() {
        @Override
        public boolean onPlayProgress(long curr, long duration) {
            // History is saved on every progress tick, though saveMediaAudioHistory writes only in
            // audio mode.
            saveMediaAudioHistory();
            // Labels are skipped once the activity is finishing, while the history save above
            // still runs.
            if (!isFinishing()) {
                voicePosition.setText(TimeProgress.stringForTime(curr));
                voiceDuration.setText(TimeProgress.stringForTime(duration));
                // Scales position to the seek bar range via progressValue, which returns 0 while
                // the duration is unknown.
                voicePregress.setProgress(progressValue(curr, duration, voicePregress.getMax()));
            }
            return true;
        }

        @Override
        public void onStateChanged(int state) {
            // 3：就绪，2：缓冲中
            if (state == 3) {
                if (playerVoice.isPlaying()) {
                    voicePlay.setVisibility(View.GONE);
                    voicePause.setVisibility(View.VISIBLE);
                } else if (playerVoice.isPlayable()) {
                    voicePlay.setVisibility(View.VISIBLE);
                    voicePause.setVisibility(View.GONE);
                }
            }
            // The buffering spinner shows only in state 2 and hides for every other state.
            voiceBuffer.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public int onCompletion() {
            startRotation(false);
            return super.onCompletion();
        }

        @Override
        public void onPrepared() {

            // In audio mode, audio starts where the video is if the video has a positive position,
            // else at the saved audio history position; when the video player has been shut down
            // no seek happens.
            if (isVoice) {
                if (player != null) {
                    if (player.getCurrentPosition() > 0) {
                        playerVoice.seekTo(player.getCurrentPosition());
                    } else {
                        playerVoice.seekTo(getHistoyCurrentPosition(1));
                    }
                }
            }
            super.onPrepared();
        }
    };

    /**
     * Video callbacks; only preparation adds behaviour, seeking to the saved video history
     * position.
     */
    private PlayerListener videoPlayerListener = new PlayerListener() {


        @Override
        public boolean onPlayProgress(long curr, long duration) {
            return super.onPlayProgress(curr, duration);
        }

        @Override
        public void onPrepared() {
            // In video mode, both the control group and the player seek to the history position so
            // the progress bar matches playback.
            if (!isVoice) {
                int curr = getHistoyCurrentPosition(2);
                ctrlGroup.seekTo(curr);
                player.seekTo(curr);
            }
            super.onPrepared();
        }
    };

    /**
     * Swaps modes: pauses the active player and posts its learning time, then starts the other
     * player at a matching position and speed. isVoice flips only after both branches, so
     * callbacks that run after this method returns see the new mode.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void cutVideoOrVoice() {
        if (!isVoice) {
            //视频转为音频
            player.pause();
            // The end stamp set here is set again inside postLeanTime before the time is computed.
            videoEndTimeStamp = System.currentTimeMillis();
            postLeanTime(1);
            voiceRoot.setVisibility(View.VISIBLE);
            // With an empty queue, before any section event, the audio panel shows but nothing
            // plays.
            if (!mediaQueue.isEmpty()) {
                startRotation(true);
                mediaQueue.skipToIndex(0);
                playerVoice.start();
                // Audio takes over the video speed, e.g. 1.5 stays 1.5 after switching.
                currentSpeedVoice = currentSpeed;
                playerVoice.setPlaybackSpeed(currentSpeedVoice);
                tvSpeedVoice.setText(currentSpeedVoice + "");
                audioStartTimeStamp = System.currentTimeMillis();
            }
        } else {
            //音频转为视频
            if (playerVoice != null) {
                playerVoice.pause();
                postLeanTime(2);
            }
            voiceRoot.setVisibility(View.GONE);
            startRotation(false);
            // Video restarts from its item and is moved to the audio position, with the control
            // group seeked too so its bar agrees.
            player.setPositionUnitList(mediaItem);
            player.play(mediaItem);
            player.start();
            ctrlGroup.seekTo(playerVoice.getCurrentPosition());
            player.seekTo(playerVoice.getCurrentPosition());
            currentSpeed = currentSpeedVoice;
            player.setPlaybackSpeed(currentSpeed);
            tvSpeed.setText(currentSpeed + "");
            videoStartTimeStamp = System.currentTimeMillis();
            // Sends the stop action the audio service side receives; setPackage limits delivery to
            // this app.
            Intent intent = new Intent("com.jcodeing.kmedia.action.stop");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
        isVoice = !isVoice;

    }

    /**
     * Landscape hides every panel except the player and shows the current speed on the landscape
     * label; portrait restores the panels and the portrait speed label.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//设置成横屏
            refreshStatusBar(com.pelrolio.library.R.color.transparent);
            mToolbar.setVisibility(View.GONE);
            segmentTabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            commentRoot.setVisibility(View.GONE);
            newTitle.setVisibility(View.GONE);
            other.setVisibility(View.GONE);
            tvSpeed1Horizontal.setText(player.getPlaybackSpeed() + "");
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//设置成竖屏
            refreshStatusBar();
            mToolbar.setVisibility(View.GONE);
            segmentTabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            commentRoot.setVisibility(View.VISIBLE);
            newTitle.setVisibility(View.VISIBLE);
            other.setVisibility(View.VISIBLE);
            tvSpeed.setText(player.getPlaybackSpeed() + "");
        }
    }

    /**
     * @param type 1为音频；2为视频
     */
    private int getHistoyCurrentPosition(int type) {
        // Returns the saved position in milliseconds for the current item and the given type, or 0
        // when none is stored.
        int currentpossition = 0;
        if (historyRecord != null && historyRecord.size() > 0) {
            LogUtils.e("size" + historyRecord.size());
            for (int i = 0; i < historyRecord.size(); i++) {
                // Takes the first matching record, comparing against the video item's id for both
                // types, so mediaItem must be set whenever the list is non-empty.
                if (type == historyRecord.get(i).getType() &&
                        historyRecord.get(i).getId().equals(mediaItem.getMediaId())) {
                    currentpossition = historyRecord.get(i).getCompleteLength();
                    break;
                }
            }
        }
        // Resumes two seconds early for context: a saved 5000 ms gives 3000 with a toast, while
        // 1500 is returned unchanged and silently.
        if (currentpossition > 2000) {
            currentpossition = currentpossition - 2000;
            showToast("即将跳转到上次播放的位置");
        }
        return currentpossition;
    }

    /**
     * Writes a video history record (type 2) with position, duration and cover placeholder; only
     * in video mode and only once playback has passed 0.
     */
    private void saveMediaHistory() {
        if (!isVoice) {
            if (player != null) {
                long currentPosition = player.getCurrentPosition();
                if (currentPosition > 0) {
                    IMediaItem item = mediaItem;
                    if (item != null) {
                        MediaHistoryEntity entity = new MediaHistoryEntity();
                        entity.setId(item.getMediaId());
                        entity.setName(item.getTitle().toString());
                        // Positions are stored as int milliseconds, which holds about 24 days of
                        // playback.
                        entity.setCompleteLength((int) currentPosition);
                        entity.setOnLine(true);
                        entity.setUrl(item.getMediaUri().toString());
                        entity.setType(2);
                        entity.setTotalSize((int) player.getDuration());
                        entity.setCreatTime(System.currentTimeMillis());
                        Bundle bundle = item.getExtras();
                        if (bundle != null) {
                            entity.setPlaceholder(bundle.getString(MEDIA_PLACE_HOLDER));
                        }
                        mediaHistoryViewModel.updateStoreCommodityEntity(entity);
                        Log.e("savevideoHistory: ", "currentPosition:" + currentPosition + " id" + item.getMediaId());
                    }
                }
            }
        }
    }

    /**
     * Writes an audio history record (type 1) for the current queue item; called on every audio
     * progress tick and from signOut.
     */
    private void saveMediaAudioHistory() {
        if (isVoice) {
            if (playerVoice != null) {
                long currentPosition = playerVoice.getCurrentPosition();
                if (currentPosition > 0) {
                    IMediaItem item = mediaItemVoice;
                    if (item != null) {
                        MediaHistoryEntity entity = new MediaHistoryEntity();
                        entity.setId(item.getMediaId());
                        entity.setName(item.getTitle().toString());
                        entity.setCompleteLength((int) currentPosition);
                        entity.setOnLine(true);
                        entity.setUrl(item.getMediaUri().toString());
                        entity.setType(1);
                        entity.setCreatTime(System.currentTimeMillis());
                        entity.setTotalSize((int) playerVoice.getDuration());
                        Bundle bundle = item.getExtras();
                        if (bundle != null) {
                            entity.setPlaceholder(bundle.getString(MEDIA_PLACE_HOLDER));
                        }
                        mediaHistoryViewModel.updateStoreCommodityEntity(entity);
                        Log.e("saveaudioHistory: ", "currentPosition:" + currentPosition + " id" + item.getMediaId());
                    }
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player view sees key events first and the activity handles only the ones it does not
        // consume.
        return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * Every exit path passes through here, so signOut always saves history, posts learning time
     * and releases the video player before the activity closes.
     */
    @Override
    public void finish() {
        signOut();
        super.finish();
    }

    /**
     * Converts a position to seek bar units: curr 30000, duration 120000, max 100 gives 25; a
     * duration of 0 or less gives 0 to avoid division by zero.
     */
    public int progressValue(long curr, long duration, int max) {
        return duration <= 0 ? 0 : (int) (max * curr / duration);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts only on the first key-down, not on auto-repeat, and goes through finish so
        // signOut runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the pager's tabs, not the video/audio segment tabs, which have their own listener.
     */
    @Override
    public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
        // Index 2 is the comment tab as added in initFragments; leaving it drops any reply target
        // and draft and hides the keyboard.
        if (position != 2) {
            commentEdt.setTag(null);
            commentEdt.setText("");
            hideInputMethod();
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onQueueUpdated(List<? extends IMediaItem> queue) {

    }

    /**
     * Tracks the audio item that history saving uses; when the bitmap cache lacks its large icon,
     * a fetch is started for that URL.
     */
    @Override
    public void onCurrentQueueIndexUpdated(int index) {
        mediaItemVoice = mediaQueue.getMediaItem(index);
        if (mediaItemVoice != null) {
            String iconStr = mediaItemVoice.getIconUri().toString();
            BitmapCache cache = BitmapCache.getInstance();
            Bitmap bitmap = cache.getBigImage(iconStr);
            if (bitmap == null) {
                cache.fetch(iconStr, new BitmapCache.FetchListener() {
                    @Override
                    public void onFetched(String url, Bitmap bigBitmap, Bitmap smallBitmap) {
                        // The callback acts only if the fetched URL still matches the current
                        // item, since the index may have changed during the fetch.
                        if (mediaItemVoice != null && mediaItemVoice.getIconUri().toString().equals(url)) {
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onSkipQueueIndex(int index) {
        return false;
    }

    @Override
    public void onItemRemoved(int index) {

    }


    /**
     * Updates the stored index before checking the tag, so the onItemChecked callback finds them
     * equal and does not move the pager again.
     */
    public void setItemChecked(int index) {
        mLastCheckedPosition = index;
        tagContainerLayout.setItemChecked(index);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Creates the wake lock helper on first use and reuses it after that.
     */
    private PowerMgrHelper powerMgrHelper() {
        if (powerMgrHelper == null) {
            powerMgrHelper = new PowerMgrHelper((PowerManager) getSystemService(POWER_SERVICE));
            // Keeps the screen fully on while held, and the release flag keeps it lit briefly
            // after release.
            powerMgrHelper.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "KMediaDemo");
        }
        return powerMgrHelper;
    }

    @Override
    protected void onDestroy() {
        // Stops the audio service bound by this screen once the activity is gone.
        super.onDestroy();
        if (services != null) {
            services.stopSelf();
            services = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // While dragging, shows the time the thumb points at: duration 200000 ms at progress 250
        // of 1000 shows 50000 ms.
        if (isChanging) {
            voicePosition.setText(TimeProgress.stringForTime((long) ((playerVoice.getDuration() * ((float) seekBar.getProgress() / voicePregress.getMax())))));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isChanging = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isChanging = false;
        // The seek happens only when the drag ends, using the same progress-to-time scaling as the
        // preview.
        playerVoice.seekTo((long) (playerVoice.getDuration() * ((float) seekBar.getProgress() / voicePregress.getMax())));
        voicePosition.setText(TimeProgress.stringForTime(playerVoice.getCurrentPosition()));
    }

    /**
     * Posts one learning-time record: type 1 is video and type 2 audio, and nothing is sent unless
     * a start stamp exists and is earlier than now.
     */
    private void postLeanTime(int type) {
        if (type == 1) {//视频
            videoEndTimeStamp = System.currentTimeMillis();
            if (videoStartTimeStamp != 0 && videoEndTimeStamp != 0 && videoEndTimeStamp > videoStartTimeStamp) {
                int playTime = (int) (player.getCurrentPosition() / 1000);//播放时长
                // Play time is the player position and learning time the wall-clock span, both in
                // whole seconds: start 1000000 ms and end 1330500 ms give 330 s, and a position of
                // 125400 ms gives 125 s.
                int leanTime = (int) ((videoEndTimeStamp - videoStartTimeStamp) / 1000);//学习时长
                postLearningTime(sectionItemEntity.getId(), "1", playTime, leanTime);
            }
        } else if (type == 2) {//音频
            audioEndTimeStamp = System.currentTimeMillis();
            if (audioStartTimeStamp != 0 && audioEndTimeStamp != 0 && audioEndTimeStamp > audioStartTimeStamp) {
                int playTime = (int) (playerVoice.getCurrentPosition() / 1000);//播放时长
                int leanTime = (int) ((audioEndTimeStamp - audioStartTimeStamp) / 1000);//学习时长
                postLearningTime(sectionItemEntity.getId(), "2", playTime, leanTime);
            }
        }
    }

    /**
     * 退出时清除资源
     */
    private void signOut() {
        // Saves and reports only the player that is playing; a paused player's position and time
        // are not written here.
        if (playerVoice != null) {
            if (playerVoice.isPlaying()) {
                saveMediaAudioHistory();
                postLeanTime(2);
                playerVoice.pause();
                Intent intent = new Intent("com.jcodeing.kmedia.action.stop");
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }
        }
        if (player != null) {
            if (player.isPlaying()) {
                saveMediaHistory();
                postLeanTime(1);
                player.pause();
            }
            // The video player is always shut down and cleared, so later callbacks see null.
            player.shutdown();
            player = null;
        }
        if (playerView != null) {
            playerView.finish();
        }
    }

    /**
     * Sends one learning-time record as JSON under the "data" form field and only logs the
     * outcome; no retry follows any failure.
     */
    private void postLearningTime(String vidioId, String playType, int playTime, int leanTime) {
        // The third constructor argument is passed as the fixed string shown.
        RequestPostLeanTime requestVideoExercisesEntity = new RequestPostLeanTime(vidioId, playType, "2", playTime, leanTime);
        Log.e("postLearningTime: ", "playTime:" + playTime + "leanTime:" + leanTime);
        HttpClient client = new HttpClient.Builder()
                .tag(TAG_LOG)
                .params("data", GsonUtils.getJson(requestVideoExercisesEntity))
                .url("api/other/userplayrecord/upload/playrecord")
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                if (result != null) {
                    // A result code of "1" counts as success; any other code logs the returned
                    // data.
                    if ("1".equals(result.getCode())) {
                        Log.e("postLeaningTime", "学习时长上传成功");
                    } else {
                        Log.e("postLeaningTime", StringEmptyUtils.isEmptyResuleStringInt(result.getData()));
                    }
                } else {
                    Log.e("postLeaningTime", "学习时长上传失败");
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                Log.e("postLeaningTime", StringEmptyUtils.isEmptyResuleStringInt(message));
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                Log.e("postLeaningTime", StringEmptyUtils.isEmptyResuleStringInt(message));
            }
        });
    }

    /**
     * Spins the cover for playing audio and pauses it otherwise: one turn every 5 s, linear,
     * repeating without end.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void startRotation(boolean flag) {
        animator.setDuration(5000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        if (flag) {
            // A running animator is resumed rather than restarted, so a paused cover continues
            // from its current angle.
            if (animator.isRunning()) {
                animator.resume();
            } else {
                animator.start();
            }
        } else {
            animator.pause();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.media_container);
    }

    /**
     * Writes the period summary label and adds one radio tag per uploaded day, labelled from 1,
     * e.g. "5" gives tags 1 to 5.
     */
    public void setDaysInfo() {
        timeInfo.setText(mediaLaw + mediaDays + "天(已上传" + mediaUploadDays + "/" + mediaDays + ")");
        int uploadDays = 0;
        try {
            // A missing or non-numeric upload count, null included, throws NumberFormatException
            // here and leaves uploadDays at 0, so no tags are added.
            uploadDays = Integer.parseInt(mediaUploadDays);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        for (int i = 0; i < uploadDays; i++) {
            tagContainerLayout.append(String.valueOf(i + 1));
        }
        tagContainerLayout.setOnCheckChangedListener(this);
    }

    /**
     * Builds the three pager pages in the order sections, introduction, comments; onTabSelect
     * relies on comments being index 2.
     */
    private void initFragments() {
        ArrayList<BaseLazyFragment> list = new ArrayList<>();
        sectionFragment = new MediaSelectSectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MEDIA_CLASS_ID, classId);
        bundle.putString(MEDIA_DAYS, mediaDays);
        bundle.putInt(MEDIA_POSITION_IN_FRAGMENT_LIST, positionInFragmentList);
        bundle.putInt(MEDIA_LAST_CHECKED_POSITION, mLastCheckedPosition);
        sectionFragment.setName("选章节");
        sectionFragment.setArguments(bundle);
        webFragment = new MediaExplainWebFragment();
        webFragment.setName("课程介绍");
        commentFragment = new MediaCommentFragment();
        commentFragment.setName("评论");
        list.add(sectionFragment);
        list.add(webFragment);
        list.add(commentFragment);
        // The cast assumes mContext is this activity, so the adapter uses its support fragment
        // manager.
        VPFragmentAdapter adapter = new VPFragmentAdapter(((FragmentActivity) mContext).getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.setEnableScroll(true);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Delegates to the section fragment, which owns the section groups the download screen
     * receives.
     */
    public ArrayList<ArrayList<MediaSectionItemEntity>> getMediaSelectListEntities() {
        return sectionFragment.getMediaSelectListEntities();
    }

    /**
     * Moves the section pager only when the user picks a different day than the one stored.
     */
    @Override
    public void onItemChecked(MultiLineRadioGroup parent, int checkedPosition, boolean userChanged) {
        TLog.e(TAG_LOG + "position + ... + checked :---------->", checkedPosition + "..." + userChanged);

        if (mLastCheckedPosition != checkedPosition) {
            mLastCheckedPosition = checkedPosition;
            sectionFragment.changeViewpager(checkedPosition);
        }
    }

    /**
     * Creates the presenter on first use; the edit box tag carries the reply target id, set to
     * empty text when none was set.
     */
    private void sendComment(String commnetInfo) {
        if (commentUserPresenter == null) {
            commentUserPresenter = new MediaCommentUserPresenterImpl(mContext, this);
        }
        if (commentEdt.getTag() == null) {
            commentEdt.setTag("");
        }
        commentUserPresenter.comment(TAG_LOG, sectionItemEntity.getId(), commnetInfo, commentEdt.getTag().toString());
    }

    /**
     * The count must be numeric text since Integer.valueOf throws otherwise; the badge caps at
     * "99+", while the tab title shows the full count.
     */
    public void setCommentFragmentName(String numerComment) {
        if (Integer.valueOf(numerComment) > 99) {
            commentNum.setText("99+");
        } else {
            commentNum.setText(numerComment);
        }
        commentFragment.setName("评论（" + numerComment + ")");
        tabLayout.notifyDataSetChanged();
    }

    @Override
    public void commentUserView(boolean success, MediaCommentEntity commentEntity) {
        if (success) {
            showToast("评论成功！");
            hideInputMethod();
            String num = commentNum.getText().toString();
            // Once the badge reads "99+" it is not all digits, so later successful comments no
            // longer raise the shown count.
            if (!TextUtils.isEmpty(num) && TextUtils.isDigitsOnly(num)) {
                setCommentFragmentName(String.valueOf(Integer.parseInt(num) + 1));
            }
            // The new comment is added to the comment list directly, without reloading it.
            commentFragment.addCommentEntity(commentEntity);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action submits, with the same empty-text check as the send button.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String  commnetInfo = commentEdt.getText().toString();
            if (TextUtils.isEmpty(commnetInfo)) {
                showToast("请输入评论内容后提交");
            } else {
                sendComment(commnetInfo);
            }
        }
        // Returns true for every action, so the editor never handles any action itself.
        return true;
    }

    /**
     * Watches keyboard visibility; hiding the keyboard discards the draft and any reply target.
     */
    private void initKeyBoardHelper() {
        new KeyboardStatusDetector()
                .registerActivity(this)
                .setmVisibilityListener(new KeyboardStatusDetector.KeyboardVisibilityListener() {
                    @Override
                    public void onVisibilityChanged(boolean keyboardVisible) {
                        if (keyboardVisible) {
                            TLog.e("keyboardVisible", "键盘弹起");

                        } else {
                            commentEdt.setTag("");//清空 tag
                            commentEdt.setText("");//清空 内容
                            TLog.e("keyboardVisible", "键盘收起");
                        }
                    }

                });
    }

    /**
     * Prepares a reply: the tag holds the reply id and the text starts with the reply prefix and
     * user name.
     */
    public void invokingEdit(String mediaId, String replyId, String userName) {
        commentEdt.setFocusable(true);
        commentEdt.setFocusableInTouchMode(true);
        commentEdt.requestFocus();
        commentEdt.setText("回复@" + userName + " ");
        // The prefix is three characters, so the cursor lands after the name and before the
        // trailing space: for the name abc the text has 7 characters and the cursor sits at 6.
        commentEdt.setSelection(3 + userName.length());
        commentEdt.setTag(replyId);
        showInputMethod();
    }

    /**
     * 查询历史记录是否存在
     */
    private void selectHistoryRecord() {
        // Loads history off the main thread and applies it on the main thread, so historyRecord is
        // only changed where the players' callbacks read it.
        Observable
                .just("")
                .map(new Function<String, List<MediaHistoryEntity>>() {
                    @Override
                    public List<MediaHistoryEntity> apply(String s) throws Exception {
                        if (mediaHistoryViewModel != null) {
                            // Asks for up to 100 records with the arguments shown.
                            return mediaHistoryViewModel.getMediaHistoryList(0, 100, true);
                        }
                        // RxJava 2 does not pass a null item on, so this path reaches onError,
                        // which shows the error message as a toast.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MediaHistoryEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<MediaHistoryEntity> _backgroundMediaEntities) {
                        if (_backgroundMediaEntities != null) {
                            // The list is replaced in full, never merged, so records deleted from
                            // the store disappear here too.
                            historyRecord.clear();
                            historyRecord.addAll(_backgroundMediaEntities);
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
}
