/*
 * Wraps a kmedia Player, backed by an ExoMediaPlayer, in a compound LinearLayout. It inflates its
 * own layout, looks up the portrait and landscape control views once, and answers their clicks,
 * swipe gestures, speed choices and settings dialog. A host feeds a URL through one of the play
 * overloads into startPlay, which stores the requested start position for playerListener to apply
 * once the media is prepared; completion can raise a replay overlay. The host has to forward
 * configuration changes to handleConfigChange so setLayoutParams can resize the player, and call
 * shutdown to release it. Optional buttons start hidden and are turned on by the show methods;
 * showPip(true) builds the controls that the floating-window path later uses, so it must run
 * before showFloatingWindowView. Outward events go through the HdPlayerListener given to
 * setHdPlayerListener, and the rotate, pip and window-style choices persist in shared preferences.
 */
package com.pelrolio.mediacomponent.custom;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pelrolio.app.widgets.ContainsEmojiEditText;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.utils.StrUtil;
import com.pelrolio.library.utils.ToastUtils;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.ctrllayer.MyLandCtrlLayer;
import com.jcodeing.kmedia.Player;
import com.jcodeing.kmedia.PlayerListener;
import com.jcodeing.kmedia.assist.AudioMgrHelper;
import com.jcodeing.kmedia.assist.BrightnessHelper;
import com.jcodeing.kmedia.assist.GestureDetectorHelper;
import com.jcodeing.kmedia.exo.ExoMediaPlayer;
import com.jcodeing.kmedia.video.ControlGroupView;
import com.jcodeing.kmedia.video.ControlLayerView;
import com.jcodeing.kmedia.video.PlayerView;

import java.io.File;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

/**
 * The visibility flags below are copied in by the show methods and later passed to the settings
 * dialog or read in onCompletion. View fields are looked up by id in init or, for the
 * floating-window controls, in initVideoPipControl and initVoicePip.
 */
public class HdPlayerView extends LinearLayout implements View.OnClickListener {

    // 时间到了是否停止播放
    boolean showTiming = false;
    // 是否自动连播显示
    boolean showAutoPlay = false;
    // 是否自动旋转
    boolean showAutoRotate = false;
    // 是否显示跳过片头片尾
    boolean showSkip = false;
    // 是否显示清晰度
    boolean showDefinition = false;
    // 是否显示重新播放
    boolean showPlayAgain = false;
    // 是否显示是否去测试
    boolean showTest = false;

    /**
     * Context given to the attribute constructor. It is used to inflate, show toasts, read and
     * write preferences and, through ActivityUtils, reach the hosting activity for orientation and
     * brightness.
     */
    private Context mContext;
    /**
     * Created once in initMediaPlayer during construction and released by shutdown.
     */
    private Player player;
    private PlayerView playerView;
    private ControlGroupView ctrlGroup;
    private MyLandCtrlLayer horPlayerView;
    private TextView titleHorizontal, titleLine, tvSpeed75, tvSpeed100, tvSpeed125, tvSpeed150, tvSpeed175, tvSpeed200;
    private ImageView ivSetting, ivShareHor, ivShareVer, ivPip, ivPipHor, ivNextHor, ivSettingHor, ivBackVer, voiceCover;
    private TextView tvSelectHor, tvDefinition, tvSpeedHor, tvNote, tvAskHor, tvAskVer, tvInputCancel, tvInputSubmit, tvCutVoiceVer, tvCutVoiceHor, tvNoteList, tvKeyNoteList;
    private LinearLayout llTiming, llWindowStyle, llAutoPlay, llAutoRotate, llSkip, llAutoPip, llPlayAgain, llTestAgain;
    private Switch switchAutoPip, switchAutoRotate;
    private FrameLayout playerParent;
    private FrameLayout flPlayPause;
    private LinearLayout llInput;
    private ContainsEmojiEditText etInput;
    private RelativeLayout rlPlayAgainRoot;
    private ImageView ivPlayAgainBack;

    /**
     * Loaded from the "auto_pip" preference (default true) when showPip(true) runs, changed by the
     * auto-pip switch, and read by isAutoPipMode.
     */
    private boolean isAutoPip = false;
    /**
     * Read from the "is_default_window_style" preference in init (default true). In landscape it
     * chooses between sizing the player to the physical screen and letting it match its parent.
     */
    private boolean isDefaultWindowStyle;
    /**
     * Read from the "auto_rotate" preference in init (default true). It maps to orientation mode 1
     * when true and 2 when false, and is updated by the rotate switch and by the settings dialog.
     */
    private boolean isAutoRotate;

    // 是否是视频，默认是视频
    private boolean isVideo = true;
    // 默认的播放速度：1.0
    private float defaultSpeed = 1.0f;
    /**
     * Every call into this listener in the class is guarded by a null check, so leaving it unset
     * only drops the events.
     */
    private HdPlayerListener hdPlayerListener;
    // 悬浮窗
    private WindowManager mWindowManager;
    /**
     * Built by getmParams each time initFloatView runs, then changed in place by
     * FloatViewMoveListener, whose x and y deltas move the window.
     */
    private WindowManager.LayoutParams mFloatParams;

    // 视频悬浮窗控制栏
    private ImageView ivPausePip, ivPlayPip, ivFullScreenPip, ivClosePip;
    private FrameLayout voiceRoot;
    private FontTextView tvTitleVoice;
    private ImageView voicePause, voicePlay;
    private SeekBar voicePregress;
    private TextView voicePosition, voiceDuration;
    private ProgressBar voiceBuffer;
    /**
     * Inflated with no parent by initVoicePip. It is added to the window manager instead of
     * playerView when the floating window is opened for audio.
     */
    private View voicePipView;
    private ImageView ivPlayPipVoice, ivPausePipVoice;
    private TextView tvTitlePipVoice, tvProgressPipVoice, tvDurationPipVoice;


    /**
     * Measured once when the view is constructed, so floating-window sizes follow the screen width
     * of that moment even after a later rotation.
     */
    private int mScreenWidth = ScreenUtils.getScreenWidth(), mScreenHeight = ScreenUtils.getScreenHeight();
    /**
     * Requested start position in milliseconds. startPlay sets it, and playerListener.onPrepared
     * consumes it and resets it to 0.
     */
    private long seekTime;

    public HdPlayerView(Context context) {
        super(context);
    }

    /**
     * init must run before initMediaPlayer, because the latter hands the player to playerView and
     * installs gestures on ctrlGroup, both found by id during init. The final call sizes the
     * player for portrait.
     */
    public HdPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
        initMediaPlayer();
        // 设置横竖屏播放时控件展开形式
        setLayoutParams(false);
    }

    private void init() {
        // Passing this as root attaches the inflated children directly to this view, which is why
        // the findViewById calls that follow can find them.
        LayoutInflater.from(mContext).inflate(R.layout.hd_player_view, this);
        playerParent = (FrameLayout) findViewById(R.id.player_parent);
        // 视频播放控件
        playerView = (PlayerView) findViewById(R.id.k_player_view);
        // 横屏标题
        horPlayerView = (MyLandCtrlLayer) findViewById(R.id.k_ctrl_layer_land);
        titleHorizontal = (TextView) findViewById(R.id.part_top_tv);
        titleLine = (TextView) findViewById(R.id.part_top_tv_line);
        ivSetting = (ImageView) findViewById(R.id.player_more);
        // 横屏播放速度
        tvSpeed75 = (TextView) findViewById(R.id.speed_75_hor);
        tvSpeed100 = (TextView) findViewById(R.id.speed_100_hor);
        tvSpeed125 = (TextView) findViewById(R.id.speed_125_hor);
        tvSpeed150 = (TextView) findViewById(R.id.speed_150_hor);
        tvSpeed175 = (TextView) findViewById(R.id.speed_175_hor);
        tvSpeed200 = (TextView) findViewById(R.id.speed_200_hor);
        // 竖屏下快进快退
        ImageView ivBackTen = (ImageView) findViewById(R.id.iv_back_15_ver);
        ImageView ivFastTen = (ImageView) findViewById(R.id.iv_fast_15_ver);
        // 横屏下快进快退
        ImageView ivFastTenHor = (ImageView) findViewById(R.id.iv_fast_15_hor);
        ImageView ivBackTenHor = (ImageView) findViewById(R.id.iv_back_15_hor);
        // pip
        ivPip = (ImageView) findViewById(R.id.iv_small_window);
        ivPipHor = (ImageView) findViewById(R.id.iv_small_window_hor);
        // 分享
        ivShareHor = (ImageView) findViewById(R.id.media_share_hor);
        ivShareVer = (ImageView) findViewById(R.id.iv_media_share_ver);
        // 横屏下的下一节
        ivNextHor = (ImageView) findViewById(R.id.iv_next);
        // 横屏下选集
        tvSelectHor = (TextView) findViewById(R.id.media_select_class_num_tv);
        // 横屏下设置
        ivSettingHor = (ImageView) findViewById(R.id.iv_setting);
        // 横屏下添加笔记
        tvNote = (TextView) findViewById(R.id.tv_note_hor);
        // 横屏下我要提问
        tvAskHor = (TextView) findViewById(R.id.tv_ask_hor);
        // 竖屏下我要提问
        tvAskVer = (TextView) findViewById(R.id.tv_ask_ver);
        // 提问
        llInput = (LinearLayout) findViewById(R.id.ll_input);
        etInput = (ContainsEmojiEditText) findViewById(R.id.et_input);
        tvInputCancel = (TextView) findViewById(R.id.tv_input_cancel);
        tvInputSubmit = (TextView) findViewById(R.id.tv_input_submit);
        // 自动画中画的开关
        switchAutoPip = (Switch) findViewById(R.id.sc_auto_pip);
        // 自动旋转、竖屏播放
        switchAutoRotate = (Switch) findViewById(R.id.sc_auto_rotate);
        // 返回键
        ivBackVer = (ImageView) findViewById(R.id.iv_back_ver);

        // 切换音频精讲按钮
        tvCutVoiceVer = (TextView) findViewById(R.id.tv_cut_voice);
        tvCutVoiceHor = (TextView) findViewById(R.id.tv_cut_voice_hor);

        // 横屏下的笔记列表入口
        tvNoteList = (TextView) findViewById(R.id.tv_note_list_hor);
        // 查看所有重点按钮
        tvKeyNoteList = (TextView) findViewById(R.id.tv_keynote_list_hor);
        // 选择清晰度
        tvDefinition = (TextView) findViewById(R.id.media_tv_definition);
        // 设置播放速度
        tvSpeedHor = (TextView) findViewById(R.id.media_set_speed_tv);

        llTiming = (LinearLayout) findViewById(R.id.ll_timing);
        llWindowStyle = (LinearLayout) findViewById(R.id.ll_window_style);
        llAutoPlay = (LinearLayout) findViewById(R.id.ll_auto_play);
        llAutoRotate = (LinearLayout) findViewById(R.id.ll_auto_rotate);
        llSkip = (LinearLayout) findViewById(R.id.ll_skip);
        llAutoPip = (LinearLayout) findViewById(R.id.ll_auto_pip);
        // 播放完成后重新播放页面
        rlPlayAgainRoot = (RelativeLayout) findViewById(R.id.rl_play_again_root);
        ivPlayAgainBack = (ImageView) findViewById(R.id.iv_play_again_back);
        llPlayAgain = (LinearLayout) findViewById(R.id.ll_play_again);
        llTestAgain = (LinearLayout) findViewById(R.id.ll_test_again);

        ivSetting.setOnClickListener(this);
        tvSpeed75.setOnClickListener(this);
        tvSpeed100.setOnClickListener(this);
        tvSpeed125.setOnClickListener(this);
        tvSpeed150.setOnClickListener(this);
        tvSpeed175.setOnClickListener(this);
        tvSpeed200.setOnClickListener(this);
        ivFastTen.setOnClickListener(this);
        ivBackTen.setOnClickListener(this);
        ivBackTenHor.setOnClickListener(this);
        ivFastTenHor.setOnClickListener(this);
        tvCutVoiceVer.setOnClickListener(this);
        tvCutVoiceHor.setOnClickListener(this);
        ivShareHor.setOnClickListener(this);
        ivShareVer.setOnClickListener(this);
        ivPip.setOnClickListener(this);
        ivPipHor.setOnClickListener(this);

        // 可选控件默认隐藏
        ivShareVer.setVisibility(GONE);
        ivShareHor.setVisibility(GONE);
        ivPip.setVisibility(GONE);
        ivPipHor.setVisibility(GONE);
        ivNextHor.setVisibility(GONE);
        tvSelectHor.setVisibility(GONE);
        llTiming.setVisibility(GONE);
        llWindowStyle.setVisibility(GONE);
        llAutoPlay.setVisibility(GONE);
        llAutoRotate.setVisibility(GONE);
        llSkip.setVisibility(GONE);
        llAutoPip.setVisibility(GONE);

        // Both preferences default to true when never stored, so a fresh install starts with the
        // default window style and with auto rotation.
        isDefaultWindowStyle = SharePreferencesUtil.getPreferences("is_default_window_style", true, mContext);
        isAutoRotate = SharePreferencesUtil.getPreferences("auto_rotate", true, mContext);
        // 1：自动旋转，2：竖屏
        playerView.setOrientationHelper(ActivityUtils.getActivityByContext(mContext), isAutoRotate ? 1 : 2);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The speed and skip buttons of both orientations share this
        // handler; buttons wired to anonymous listeners in the show methods do not come through
        // here.
        int id = view.getId();
        if (id == R.id.player_more) {
            // 系统设置
            showSettingDialog();
        } else if (id == R.id.media_share_hor || id == R.id.iv_media_share_ver) {
            if (hdPlayerListener != null) {
                hdPlayerListener.onShareClick();
            }
        } else if (id == R.id.iv_fast_15_ver || id == R.id.iv_fast_15_hor) {
            // 15秒快进
            if (player != null && player.isPlaying()) {
                // Forward skip acts only while playing, and only if the target stays before the
                // end: at 590000 ms of a 600000 ms video the target 605000 is dropped and nothing
                // happens.
                long seek = player.getCurrentPosition() + 15000;
                if (seek < player.getDuration()) {
                    player.seekTo(seek);
                }
            }
        } else if (id == R.id.iv_back_15_ver || id == R.id.iv_back_15_hor) {
            // 15秒快退
            if (player != null && player.isPlaying()) {
                long seek = player.getCurrentPosition() - 15000;
                // A target at or below zero is dropped rather than clamped, so pressing back at
                // 10000 ms (target -5000) leaves the position unchanged.
                if (seek > 0) {
                    player.seekTo(seek);
                }
            }
        } else if (id == R.id.speed_75_hor) {
            // Each speed button goes through setSpeed, which also stores the value and recolours
            // the six landscape speed labels.
            setSpeed(0.75f);
        } else if (id == R.id.speed_100_hor) {
            setSpeed(1.0f);
        } else if (id == R.id.speed_125_hor) {
            setSpeed(1.25f);
        } else if (id == R.id.speed_150_hor) {
            setSpeed(1.5f);
        } else if (id == R.id.speed_175_hor) {
            setSpeed(1.75f);
        } else if (id == R.id.speed_200_hor) {
            setSpeed(2.0f);
        } else if (id == R.id.iv_small_window || id == R.id.iv_small_window_hor) {
            //小窗口播放
            showFloatingWindowView();
        } else if (id == R.id.tv_cut_voice || id == R.id.tv_cut_voice_hor) {
            //语音精讲切换
            ToastUtils.showShortToast(mContext, "功能待完善");
        }
    }

    /**
     * 播放视频
     *
     * @param videoUrl 视频地址
     */
    public void play(String videoUrl) {
        // A start time of 0 never causes a seek, because onPrepared only seeks to positions past
        // 5000 ms.
        startPlay(videoUrl, null, 0);
    }

    /**
     * 播放视频
     *
     * @param videoUrl 视频地址
     * @param time     快进时间
     */
    public void play(String videoUrl, long time) {
        startPlay(videoUrl, null, time);
    }

    /**
     * 播放视频
     *
     * @param videoUrl 视频地址
     * @param voiceUrl 音频地址
     * @param time     快进时间
     */
    public void play(String videoUrl, String voiceUrl, long time) {
        startPlay(videoUrl, voiceUrl, time);
    }

    public void pause() {
        if (player != null && player.isPlaying())
            player.pause();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * The listener is removed before the player shuts down, so no completion or error callback
     * reaches this view during teardown.
     */
    public void shutdown() {
        if (player != null) {
            player.pause();
            player.removeListener(playerListener);
            player.shutdown();
        }
        if (playerView != null) {
            // 停止播放所有音视频
            playerView.onPause();
            // Releases the player view after its own onPause has run.
            playerView.finish();
        }
    }

    // 是否显示分享按钮
    public void showShare(boolean showShare) {
        ivShareVer.setVisibility(showShare ? VISIBLE : GONE);
        ivShareHor.setVisibility(showShare ? VISIBLE : GONE);
    }

    // 是否显示画中画按钮
    public void showPip(boolean showPip) {
        if (showPip) {
            // The preference is read again each time pip is enabled, so the switch shown next
            // reflects the stored choice.
            isAutoPip = SharePreferencesUtil.getPreferences("auto_pip", true, mContext);
            ivPip.setVisibility(VISIBLE);
            ivPipHor.setVisibility(VISIBLE);
            // Builds the in-window video controls and the audio floating view;
            // showFloatingWindowView and FloatViewMoveListener rely on the fields set here.
            initVideoPipControl();
            initVoicePip();
        } else {
            ivPip.setVisibility(GONE);
            ivPipHor.setVisibility(GONE);
        }
        // The auto-pip row in settings is shown or hidden together with the pip buttons.
        showAutoPip(showPip);
    }

    // 是否显示竖屏返回按钮
    public void showVerticalBack(boolean showVerticalBack) {
        ivBackVer.setVisibility(showVerticalBack ? VISIBLE : GONE);
        // The click listener is attached only when the button is shown; hiding it later leaves the
        // listener on a gone view.
        if (showVerticalBack) {
            ivBackVer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hdPlayerListener != null) {
                        hdPlayerListener.onBackClick();
                    }
                }
            });
        }
    }

    // 是否显示添加笔记
    public void showAddNote(boolean showAddNote) {
        tvNote.setVisibility(showAddNote ? VISIBLE : GONE);
        if (showAddNote) {
            tvNote.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showShortToast(mContext, "事件未处理");
                }
            });
        }
    }

    // 是否显示笔记列表
    public void showNoteList(boolean showNoteList) {
        tvNoteList.setVisibility(showNoteList ? VISIBLE : GONE);
        if (showNoteList) {
            tvNoteList.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showShortToast(mContext, "事件未处理");
                }
            });
        }
    }

    // 是否显示重点列表
    public void showKeyNoteList(boolean showNoteList) {
        tvKeyNoteList.setVisibility(showNoteList ? VISIBLE : GONE);
        if (showNoteList) {
            tvKeyNoteList.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showShortToast(mContext, "事件未处理");
                }
            });
        }
    }

    // 是否显示提问
    public void showAsk(boolean showAsk) {
        tvAskVer.setVisibility(showAsk ? VISIBLE : GONE);
        tvAskHor.setVisibility(showAsk ? VISIBLE : GONE);
        // Both orientation variants report the same onAskClick event.
        if (showAsk) {
            tvAskVer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hdPlayerListener != null) {
                        hdPlayerListener.onAskClick();
                    }
                }
            });
            tvAskHor.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hdPlayerListener != null) {
                        hdPlayerListener.onAskClick();
                    }
                }
            });
        }
    }

    // 是否显示下一个（全屏下有用）
    public void showNextHor(boolean showNext) {
        ivNextHor.setVisibility(showNext ? VISIBLE : GONE);
        if (showNext) {
            ivNextHor.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showShortToast(mContext, "事件未处理");
                }
            });
        }
    }

    // 是否显示清晰度
    public void showDefinition(boolean showDefinition) {
        // Stored so that showSettingDialog can pass it on to the settings dialog.
        this.showDefinition = showDefinition;
        tvDefinition.setVisibility(showDefinition ? VISIBLE : GONE);
        if (showDefinition) {
            tvDefinition.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showShortToast(mContext, "事件未处理");
                }
            });
        }
    }

    // 是否显示选集
    public void showSelectClass(boolean showSelectClass) {
        tvSelectHor.setVisibility(showSelectClass ? VISIBLE : GONE);
        if (showSelectClass) {
            tvSelectHor.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showShortToast(mContext, "事件未处理");
                }
            });
        }
    }

    // 是否显示定时
    public void showTiming(boolean showTiming) {
        this.showTiming = showTiming;
        llTiming.setVisibility(showTiming ? VISIBLE : GONE);
    }

    // 是否显示窗口样式
    public void showWindowStyle(boolean showWindowStyle) {
        llWindowStyle.setVisibility(showWindowStyle ? VISIBLE : GONE);
    }

    // 是否显示自动连播
    public void showAutoPlay(boolean showAutoPlay) {
        this.showAutoPlay = showAutoPlay;
        llAutoPlay.setVisibility(showAutoPlay ? VISIBLE : GONE);
    }

    // 是否显示自动旋转和竖屏播放
    public void showAutoRotate(boolean showAutoRotate) {
        // The flag is also passed to the settings dialog, which then offers its own rotate option.
        this.showAutoRotate = showAutoRotate;
        llAutoRotate.setVisibility(showAutoRotate ? VISIBLE : GONE);
        if (showAutoRotate) {
            // The checked state is set before the listener is attached, so this first call neither
            // writes the preference nor reapplies orientation.
            switchAutoRotate.setChecked(isAutoRotate);
            switchAutoRotate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // A change is kept in the field, written to "auto_rotate" and applied to
                    // playerView at once, using mode 1 for rotate and 2 for portrait.
                    isAutoRotate = b;
                    // 存储配置
                    SharePreferencesUtil.putPreferences("auto_rotate", b, mContext);
                    playerView.setOrientationHelper(ActivityUtils.getActivityByContext(mContext), isAutoRotate ? 1 : 2);

                }
            });
        }
    }

    // 是否显示跳过片头片尾
    public void showSkipTitles(boolean showSkip) {
        this.showSkip = showSkip;
        llSkip.setVisibility(showSkip ? VISIBLE : GONE);
    }

    // 是否显示自动pip
    public void showAutoPip(boolean showAutoPip) {
        llAutoPip.setVisibility(showAutoPip ? VISIBLE : GONE);
        if (showAutoPip) {
            // As with the rotate switch, the initial check happens before the listener exists, so
            // only user changes are saved.
            switchAutoPip.setChecked(isAutoPip);
            switchAutoPip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    isAutoPip = b;
                    // 存储配置
                    SharePreferencesUtil.putPreferences("auto_pip", b, mContext);
                }
            });
        }
    }

    // 是否显示结束后重新播放
    public void showPlayAgain(boolean showPlayAgain, boolean showTest) {
        // onCompletion reads both flags later to decide whether the replay overlay appears and
        // which of its two buttons it shows.
        this.showPlayAgain = showPlayAgain;
        this.showTest = showTest;
        if (showPlayAgain) {
            // An empty listener makes the overlay consume taps, so they do not reach the player
            // controls underneath.
            rlPlayAgainRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 空实现 防止事件穿透
                }
            });

            llPlayAgain.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the overlay and calls start on the player that just completed.
                    rlPlayAgainRoot.setVisibility(GONE);
                    player.start();
                }
            });

            ivPlayAgainBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In landscape the back button first returns the activity to portrait; only in
                    // portrait does it report onBackClick to the host.
                    if (ScreenUtils.isLandscape()) {
                        ScreenUtils.setPortrait(ActivityUtils.getActivityByContext(mContext));
                    } else if (hdPlayerListener != null) {
                        hdPlayerListener.onBackClick();
                    }
                }
            });
        }
        if (showTest) {
            llTestAgain.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    rlPlayAgainRoot.setVisibility(GONE);
                    if (hdPlayerListener != null) {
                        hdPlayerListener.onTestClick();
                    }
                }
            });
        }
    }

    public void seekTo(final long ms) {
        // While not playing, the seek is posted to run 1500 ms later through titleLine's handler.
        // The playing state is not checked again when the seek runs.
        if (player.isPlaying()) {
            player.seekTo(ms);
        } else {
            titleLine.postDelayed(new Runnable() {
                @Override
                public void run() {
                    player.seekTo(ms);
                }
            }, 1500);

        }
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }


    /**
     * 开始播放
     *
     * @param videoUrl 视频地址
     * @param voiceUrl 音频地址
     * @param time     快进时间，单位毫秒
     */
    private void startPlay(String videoUrl, final String voiceUrl, long time) {
        // Stored before playback starts, so playerListener.onPrepared can apply it once the
        // duration is known.
        seekTime = time;
        // 根据是否有音频地址决定是否显示切换按钮
        tvCutVoiceVer.setVisibility(TextUtils.isEmpty(voiceUrl) ? GONE : VISIBLE);
        // The audio-switch buttons appear only when a non-empty voice URL is supplied.
        tvCutVoiceHor.setVisibility(TextUtils.isEmpty(voiceUrl) ? GONE : VISIBLE);

        if (!TextUtils.isEmpty(videoUrl)) {
            // Any URL starting with "http", which includes "https", is handed straight to the
            // player as a network source.
            if (videoUrl.startsWith("http")) {
                //代表从网络获取视频进行播放
                playerView.getShutterView().setVisibility(GONE);
                player.play(Uri.parse(videoUrl));
            } else {
                if (videoUrl.startsWith("file://")) {
                    videoUrl = videoUrl.replace("file://", "");
                }
                File file = new File(videoUrl);
                //判断本地视频是否存在，如果不存在不予播放
                if (!file.exists()) {
                    // A missing local file stops here with a toast, so the player is never asked
                    // to play it.
                    ToastUtils.showShortToast(mContext, "该文件已被删除，请重新下载");
                    return;
                } else {
                    videoUrl = "file://" + videoUrl;
                    playerView.getShutterView().setVisibility(GONE);
                    player.play(Uri.parse(videoUrl));
                }
            }
        } else {
            // A null or empty video URL only produces this toast.
            ToastUtils.showShortToast(mContext, "播放参数错误");
        }
    }

    /**
     * The host must call this from its configuration-change callback; nothing in this view
     * observes rotation on its own.
     */
    public void handleConfigChange(Configuration newConfig) {
        //监听屏幕旋转
        boolean isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Resizes the player containers for the new orientation.
        setLayoutParams(isLand);
    }

    /**
     * 设置视频标题
     */
    public void setTitle(String title) {
        // The same text, passed through StrUtil with an empty fallback, goes to the landscape
        // control layer and to both title views.
        horPlayerView.setVideoName(StrUtil.isEmptyResultString(title, ""));
        titleHorizontal.setText(StrUtil.isEmptyResultString(title, ""));
        titleLine.setText(StrUtil.isEmptyResultString(title, ""));
    }

    // 初始化MP
    private void initMediaPlayer() {
        // The player and its ExoMediaPlayer backend are given the application context rather than
        // the view's context.
        player = new Player(mContext.getApplicationContext());
        ExoMediaPlayer exoMediaPlayer = new ExoMediaPlayer(mContext.getApplicationContext());
        player.init(exoMediaPlayer);
        // Progress callbacks arrive every 100 ms.
        player.setUpdatePlayProgressDelayMs(100L);
        //给播放器设置播放控件
        playerView.setPlayer(player);
        //获取手势类，实现手势操作
        ctrlGroup = (ControlGroupView) findViewById(R.id.k_ctrl_group);
        // The proxy keeps its own state across events: vMax caches the maximum volume,
        // lastValidIncrementalPartTag remembers the last volume step reached, and
        // isAdjustsShowTipsView records that a tip is on screen.
        ctrlGroup.setGestureProxy(new GestureDetectorHelper.SimpleGestureListenerExtendProxy() {
            // -1 marks the maximum volume as not yet fetched.
            private int vMax = -1;
            private int lastValidIncrementalPartTag;
            boolean isAdjustsShowTipsView;

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                // When the finger lifts after a brightness or volume swipe, the tip overlay is
                // hidden; returning false does not consume the event.
                if (e.getAction() == MotionEvent.ACTION_UP && isAdjustsShowTipsView) {
                    isAdjustsShowTipsView = false;
                    ctrlGroup.showTipsView(false, null, -1);
                }
                return false;
            }

            @Override
            public boolean onScrollLongitudinalLeft(MotionEvent e1, MotionEvent e2, MotionEvent e, float distanceX, float distanceY) {
                isAdjustsShowTipsView = true;

                // 左侧上下滑动调节亮度
                float offV = (e.getY() - e2.getY()) / ctrlGroup.getHeight();
                // The offset is the vertical distance from e to e2 as a fraction of the control
                // height. The level returned by BrightnessHelper is shown times 100 as a
                // percentage, so 0.42 appears as 42%.
                float v = BrightnessHelper.setBrightness(ActivityUtils.getActivityByContext(mContext).getWindow(), offV, true);


                // Upward and downward swipes pick different icons; an offset of exactly 0 shows no
                // tip.
                if (offV < 0) {
                    ctrlGroup.showTipsView(true, Math.round(v * 100) + "%", R.drawable.media_ic_brightness_down);
                } else if (offV > 0) {
                    ctrlGroup.showTipsView(true, Math.round(v * 100) + "%", R.drawable.media_ic_brightness_up);
                }
                return true;
            }

            @Override
            public boolean onScrollLongitudinalRight(MotionEvent e1, MotionEvent e2, MotionEvent e, float distanceX, float distanceY) {
                isAdjustsShowTipsView = true;

                // 右侧上下滑动调节音量
                if (vMax == -1) {
                    // Fetched on the first right-side swipe and reused afterwards.
                    vMax = AudioMgrHelper.i().getMaxVolume();
                }
                // Scales the e1-to-e2 distance to volume steps, truncating toward zero: on a 600
                // px control with 15 steps, a 100 px move gives 2.5, which becomes 2.
                int v = (int) ((e1.getY() - e2.getY()) / ctrlGroup.getHeight() * vMax);

                // The volume changes only when the step count reaches a new integer, so it moves
                // once per whole step of finger travel rather than on every scroll event.
                if (v != lastValidIncrementalPartTag) {
                    lastValidIncrementalPartTag = v;
                    // When the sign of v disagrees with the e-to-e2 movement, v is negated, so
                    // reversing direction mid-swipe reverses the adjustment; the next line
                    // collapses it to a single step of +1 or -1.
                    v = (e.getY() - e2.getY() < 0 && v > 0) ? -v : (e.getY() - e2.getY() > 0 && v < 0) ? -v : v;
                    v = (v > 0) ? 1 : -1;

                    int vol = AudioMgrHelper.i().setVolume(v, 0, true);

                    // The percentage uses integer division before rounding: level 7 of 15 gives
                    // 700 / 15 = 46, shown as "46%". Level 0 gets the mute icon.
                    if (vol == 0) {
                        ctrlGroup.showTipsView(true, Math.round(vol * 100 / vMax) + "%", R.drawable.k_ic_volume_mute);
                    } else if (v < 0) {
                        ctrlGroup.showTipsView(true, Math.round(vol * 100 / vMax) + "%", R.drawable.k_ic_volume_down);
                    } else {
                        ctrlGroup.showTipsView(true, Math.round(vol * 100 / vMax) + "%", R.drawable.k_ic_volume_up);
                    }
                }
                return true;
            }
        });
        // The player starts with the portrait control layer active.
        ctrlGroup.switchControlLayer(R.id.k_ctrl_layer_port);

        // 设置视频默认  封面图
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.default_picture)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Loads a bundled default cover into the shutter view, which startPlay hides just before
        // calling play.
        Glide.with(mContext)
                .load(R.drawable.media_vidio_default_picture)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into((ImageView) playerView.getShutterView());

        // Attached last, once the player and views are set up; shutdown removes it again.
        player.addListener(playerListener);
    }

    private void setLayoutParams(boolean isLand) {
        // On API 19 and later getRealSize includes the system bar areas, while getSize excludes
        // the decorations.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= 19) {
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }
        int width = point.x;
        int height = point.y;

        //横屏
        if (isLand) {
            // In landscape with the default window style, the parent is sized to the physical
            // screen; otherwise everything matches the parent.
            if (isDefaultWindowStyle){
                // 播放窗口充满屏幕
                RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(width, height);
                playerParent.setLayoutParams(parentParams);
                // 全面屏：画面按16:9计算宽度并居中
                if (width / height >= 1.97f) {
                    // 小米手机减去虚拟导航栏的高度
                    if (TextUtils.equals(DeviceUtils.getManufacturer(),"Xiaomi") && getVirtualBarHeigh(mContext) > 0) {
                        // On the manufacturer matched here, a positive virtual navigation bar
                        // height is first taken off the height.
                        height -= getVirtualBarHeigh(mContext);
                    }
                    // 横屏
                    double realWidth = height * 1.778;
                    // The width is the height times 1.778, roughly 16:9, so a 1080 px height gives
                    // 1920 px.
                    FrameLayout.LayoutParams landPlayerParams = new FrameLayout.LayoutParams((int) realWidth, height);
                    // Centres the video horizontally after allowing for the status bar. Width
                    // 2340, video 1920.24 and status bar 80 give (int)339.76 = 339, halved to 169;
                    // a negative result is clamped to 0.
                    int temp = (int) (width - realWidth - getStatusBarHeight()) / 2;
                    landPlayerParams.leftMargin = temp < 0 ? 0 : temp;
                    playerView.getSurfaceView().setLayoutParams(landPlayerParams);
                    horPlayerView.setLayoutParams(landPlayerParams);
                    rlPlayAgainRoot.setLayoutParams(landPlayerParams);
                } else {
                    // 非全面屏
                    FrameLayout.LayoutParams landPlayerParams = new FrameLayout.LayoutParams(width, height);
                    // On the other landscape branch, the surface, the controls and the replay
                    // overlay all take the full screen size.
                    playerView.getSurfaceView().setLayoutParams(landPlayerParams);
                    horPlayerView.setLayoutParams(landPlayerParams);
                    rlPlayAgainRoot.setLayoutParams(landPlayerParams);
                }
            } else {
                // 播放窗口充满父布局
                RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // With the non-default style, the parent and its three children fill whatever
                // space the enclosing layout gives them.
                playerParent.setLayoutParams(parentParams);
                // 横屏
                FrameLayout.LayoutParams landPlayerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                playerView.getSurfaceView().setLayoutParams(landPlayerParams);
                horPlayerView.setLayoutParams(landPlayerParams);
                rlPlayAgainRoot.setLayoutParams(landPlayerParams);
            }
        } else { // 竖屏
            // The portrait height is the width times 0.563, about 9:16, so a 1080 px width gives
            // 608 px; the replay overlay gets the same box.
            RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(width, (int) (width * 0.563));
            playerParent.setLayoutParams(parentParams);
            rlPlayAgainRoot.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width * 0.563)));
            // 全面屏竖屏
            if (height / width >= 1.97f) {
                // On this branch the surface gets the same fixed box as its parent.
                FrameLayout.LayoutParams protraitPlayerParams = new FrameLayout.LayoutParams(width, (int) (width * 0.563));
                playerView.getSurfaceView().setLayoutParams(protraitPlayerParams);
            } else {
                // Otherwise the surface spans the width and wraps its height.
                FrameLayout.LayoutParams protraitPlayerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                playerView.getSurfaceView().setLayoutParams(protraitPlayerParams);
            }
        }
    }

    public void setHdPlayerListener(HdPlayerListener hdPlayerListener) {
        this.hdPlayerListener = hdPlayerListener;
    }

    // 点击设置的dialog设置监听
    private void showSettingDialog() {
        //常规设置
        if (isVideo) {
            // Orientation mode 0 is used while the settings dialog is open; onDismiss restores 1
            // or 2 from isAutoRotate.
            playerView.setOrientationHelper(ActivityUtils.getActivityByContext(mContext), 0);
        }
        // The dialog receives the current flags and defaultSpeed, so it opens showing the existing
        // choices.
        Dialog.showVideoSettingDialog(mContext, showTiming, showAutoPlay, showAutoRotate, showSkip, defaultSpeed, null, new Dialog.DialogVideoSettingClickListener() {
            @Override
            public void onSpeedChanged(float speed) {
                setSpeed(speed);
            }

            @Override
            public void onTimingChanged(String timingStatus) {

            }

            @Override
            public void onContinuityChanged(boolean isContinuity) {

            }

            @Override
            public void onDefinitionChanged(String definitionStatus) {

            }

            // Updating the switch triggers its listener, if showAutoRotate attached one and the
            // state actually changed; that listener then saves and applies the new mode.
            @Override
            public void onAutoRotateChanged(boolean isAutoRotate) {
                // 是否自动旋转屏幕
                HdPlayerView.this.isAutoRotate = isAutoRotate;
                // 同步switch的状态
                switchAutoRotate.setChecked(HdPlayerView.this.isAutoRotate);
            }

            @Override
            public void onSkipChange(boolean isSkip) {

            }

            @Override
            public void onDismiss() {
                // Restores the orientation mode that was replaced with 0 when the dialog opened.
                if (isVideo) {
                    playerView.setOrientationHelper(ActivityUtils.getActivityByContext(mContext), isAutoRotate ? 1 : 2);
                }
            }
        }, showDefinition, null);
    }

    // 设置播放速度
    private void setSpeed(float speed) {
        // Stored first, so the delayed task below reads the newest speed even if the user taps
        // again within the second.
        defaultSpeed = speed;
        //设置横屏播放速度UI
        setHorSpeedUI(speed);
        // While playing the speed applies at once; otherwise it is applied after 1000 ms, reading
        // defaultSpeed when the task runs.
        if (player != null && player.isPlaying()) {
            player.setPlaybackSpeed(defaultSpeed);
        } else {
            playerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (player != null) {
                        player.setPlaybackSpeed(defaultSpeed);
                    }
                }
            }, 1000);
        }

    }

    // 初始化播放速度UI
    private void setHorSpeedUI(float speed) {
        // Highlights the label that matches the speed exactly and turns the other five white; a
        // speed outside the six values leaves every colour as it was.
        if (speed == 0.75f) {
            tvSpeed75.setTextColor(Color.parseColor("#3CB0F9"));
            tvSpeed100.setTextColor(getResources().getColor(R.color.white));
            tvSpeed125.setTextColor(getResources().getColor(R.color.white));
            tvSpeed150.setTextColor(getResources().getColor(R.color.white));
            tvSpeed175.setTextColor(getResources().getColor(R.color.white));
            tvSpeed200.setTextColor(getResources().getColor(R.color.white));
        } else if (speed == 1.0f) {
            tvSpeed100.setTextColor(Color.parseColor("#3CB0F9"));
            tvSpeed75.setTextColor(getResources().getColor(R.color.white));
            tvSpeed125.setTextColor(getResources().getColor(R.color.white));
            tvSpeed150.setTextColor(getResources().getColor(R.color.white));
            tvSpeed175.setTextColor(getResources().getColor(R.color.white));
            tvSpeed200.setTextColor(getResources().getColor(R.color.white));
        } else if (speed == 1.25f) {
            tvSpeed125.setTextColor(Color.parseColor("#3CB0F9"));
            tvSpeed75.setTextColor(getResources().getColor(R.color.white));
            tvSpeed100.setTextColor(getResources().getColor(R.color.white));
            tvSpeed150.setTextColor(getResources().getColor(R.color.white));
            tvSpeed175.setTextColor(getResources().getColor(R.color.white));
            tvSpeed200.setTextColor(getResources().getColor(R.color.white));
        } else if (speed == 1.5f) {
            tvSpeed150.setTextColor(Color.parseColor("#3CB0F9"));
            tvSpeed75.setTextColor(getResources().getColor(R.color.white));
            tvSpeed100.setTextColor(getResources().getColor(R.color.white));
            tvSpeed125.setTextColor(getResources().getColor(R.color.white));
            tvSpeed175.setTextColor(getResources().getColor(R.color.white));
            tvSpeed200.setTextColor(getResources().getColor(R.color.white));
        } else if (speed == 1.75f) {
            tvSpeed175.setTextColor(Color.parseColor("#3CB0F9"));
            tvSpeed75.setTextColor(getResources().getColor(R.color.white));
            tvSpeed100.setTextColor(getResources().getColor(R.color.white));
            tvSpeed125.setTextColor(getResources().getColor(R.color.white));
            tvSpeed150.setTextColor(getResources().getColor(R.color.white));
            tvSpeed200.setTextColor(getResources().getColor(R.color.white));
        } else if (speed == 2.0f) {
            tvSpeed200.setTextColor(Color.parseColor("#3CB0F9"));
            tvSpeed75.setTextColor(getResources().getColor(R.color.white));
            tvSpeed100.setTextColor(getResources().getColor(R.color.white));
            tvSpeed125.setTextColor(getResources().getColor(R.color.white));
            tvSpeed150.setTextColor(getResources().getColor(R.color.white));
            tvSpeed175.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Uses reflection to call Display.getRealMetrics, then subtracts the default display's usable
     * height from the real height. Any failure is printed and 0 is returned, which makes the
     * caller skip the adjustment.
     */
    public int getVirtualBarHeigh(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings({"rawtypes", "unchecked"})
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            // For example, a 2340 px real height with 2210 px usable gives 130 px.
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    /**
     * 获取状态栏高度：
     * */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension; if the resource is absent, the id
        // is 0 and the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The single listener registered in initMediaPlayer: it applies the start position, raises the
     * replay overlay and reports errors.
     */
    private PlayerListener playerListener = new PlayerListener() {

        @Override
        public void onStateChanged(int state) {
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
            // Seeks only when the requested start is beyond 5 s and leaves more than 5 s to play.
            // In a 600000 ms video, 3000 starts from the beginning, 597000 is ignored, and 120000
            // seeks.
            if (seekTime > 5 * 1000 && (player.getDuration() - seekTime) > 5 * 1000) {
                // 直接快进
                player.seekTo(seekTime);
            }
            // Cleared so that later prepares of the same player do not apply the old position
            // again.
            seekTime = 0;
        }

        @Override
        public boolean onPlayProgress(long current, long duration) {
            return super.onPlayProgress(current, duration);
        }

        @Override
        public int onCompletion() {
            // The host is told about completion before the overlay is shown.
            if (hdPlayerListener != null) {
                hdPlayerListener.onVideoCompletion();
            }

            // The overlay shows only when at least one of its buttons is enabled, and each button
            // follows its own flag.
            if (showPlayAgain || showTest) {
                // 显示播放完成后的重新播放界面
                rlPlayAgainRoot.setVisibility(VISIBLE);
                llPlayAgain.setVisibility(showPlayAgain ? VISIBLE : GONE);
                llTestAgain.setVisibility(showTest ? VISIBLE : GONE);
            }

            return super.onCompletion();
        }

        @Override
        public boolean onError(int what, int extra, Exception e) {
            // Any playback error shows a generic toast before the superclass handling runs.
            ToastUtils.showShortToast(mContext, "加载失败");
            return super.onError(what, extra, e);
        }
    };

    /**
     * Host callbacks. onBackClick comes from the portrait back button or from the replay overlay
     * in portrait. onPipShow follows adding the floating window. revertByPip carries the playback
     * position in ms when a floating window hands back to the full player. onPipClosed comes from
     * the floating close buttons, and onTestClick from the replay overlay.
     */
    public interface HdPlayerListener {
        // 视频播放完成
        void onVideoCompletion();

        // 我要提问按钮点击
        void onAskClick();

        void onBackClick();

        // 分享按钮点击事件
        void onShareClick();

        void onPipShow();

        void revertByPip(long duration);

        void onPipClosed();

        void onTestClick();
    }

    //根据当前状态判断是否是支持画中画模式
    public boolean isAutoPipMode() {
        // True only on Android 6.0 and later, with overlay permission granted, the auto-pip
        // setting on and media currently playing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(mContext) && isAutoPip) {
            if (player != null && player.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    public void showFloatingWindowView() {
        // Before Android 6.0, or without overlay permission, only a toast is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //当前版本暂不支持画中画
            ToastUtils.showShortToast(mContext, "当前系统版本暂不支持该功能");
            return;
        } else {
            if (Settings.canDrawOverlays(mContext)) {
                // In landscape the activity is first switched to portrait and the window is opened
                // 500 ms later. This path needs ivPlayPip to exist already, which showPip(true)
                // ensures.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ActivityUtils.getActivityByContext(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    ivPlayPip.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initFloatView();
                        }
                    }, 500);
                } else {
                    initFloatView();
                }
            } else {
                // 需要用户开启悬浮窗权限！
                ToastUtils.showShortToast(mContext, "请开启悬浮窗权限");
            }
        }
    }

    /**
     * Moves playback into a system overlay window. For video, playerView itself is resized,
     * stripped of gesture handling and control parts, detached from its parent and added to the
     * window manager. For audio, voicePipView is added instead.
     */
    public void initFloatView() {
        // 屏蔽后台通知栏控制
        EventBus.getDefault().post(new EventCenter<Boolean>(464, false));
        // The video surface shrinks to the floating window size: 80% of the construction-time
        // screen width at a 0.563 ratio, so 1080 px gives 864 x 486.
        if (isVideo) {
            // 调整视屏播放器的尺寸
            playerView.getSurfaceView().setLayoutParams(new FrameLayout.LayoutParams((int) (mScreenWidth * 0.8), (int) (mScreenWidth * 0.8 * 0.563)));

            // 悬浮窗时，关闭播放器自带的手势控制，否则会有冲突
            playerView.getControlGroup().setUseGestureDetector(false, null);
            // Removing these four parts of the portrait layer leaves only the floating-window
            // controls inside the window.
            ControlLayerView mCtrlLayer = (ControlLayerView) findViewById(R.id.k_ctrl_layer_port);
            mCtrlLayer.removePart(R.id.k_ctrl_layer_part_right);
            mCtrlLayer.removePart(R.id.k_ctrl_layer_part_top);
            mCtrlLayer.removePart(R.id.k_ctrl_layer_part_bottom);
            mCtrlLayer.removePart(R.id.k_ctrl_layer_part_middle);

            mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            mFloatParams = getmParams();
            // Drags on the control group move the window, and taps on it show the pip controls.
            playerView.getControlGroup().setOnTouchListener(new FloatViewMoveListener());

            //播放器已经被添加到某个View、Layout
            ViewGroup existedParent = (ViewGroup) playerView.getParent();
            // removeAllViews clears every child of the old parent, not only playerView; the view
            // must have no parent before WindowManager.addView can take it.
            if (existedParent != null) {
                existedParent.removeAllViews();
            }
            mWindowManager.addView(playerView, mFloatParams);
        } else {
            // In audio mode the separate voicePipView is both the window and the drag target.
            mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            mFloatParams = getmParams();
            voicePipView.setOnTouchListener(new FloatViewMoveListener());
            mWindowManager.addView(voicePipView, mFloatParams);
        }
        // 通过回调给外层通讯
        if (hdPlayerListener != null) {
            // Reported after the window is added, in both video and audio mode.
            hdPlayerListener.onPipShow();
        }
    }

    // 小窗口布局的参数设置
    private WindowManager.LayoutParams getmParams() {
        // Builds the overlay parameters for both modes. FLAG_NOT_TOUCH_MODAL lets touches outside
        // the window reach the windows behind it, and FLAG_WATCH_OUTSIDE_TOUCH still reports those
        // touches as ACTION_OUTSIDE.
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();

        // Android 8.0 and later require TYPE_APPLICATION_OVERLAY for app overlays; earlier
        // versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //兼容Android8.0桌面悬浮窗
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        //悬浮窗不获取焦点，不拦截窗口外的点击事件
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        //图片支持透明
        mParams.format = PixelFormat.TRANSLUCENT;

        // The video window matches the surface size set in initFloatView and is centred; the audio
        // window uses the same width but wraps its height.
        if (isVideo) {
            // 窗体的宽度
            mParams.width = (int) (mScreenWidth * 0.8);
            // 窗体的高度
            mParams.height = (int) (mScreenWidth * 0.8 * 0.563);
            // 设置窗体显示的位置
            mParams.gravity = Gravity.CENTER;
        } else {
            // 窗体的宽度
            mParams.width = (int) (mScreenWidth * 0.8);
            // 窗体的高度
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 设置窗体显示的位置
            mParams.gravity = Gravity.CENTER;
            // With centre gravity, y shifts the window down from the middle: a 1920 px screen
            // height gives 960 - 160 = 800 px.
            mParams.y = mScreenHeight / 2 - 160;
        }

        return mParams;
    }

    // 悬浮窗 拖动 监听
    private class FloatViewMoveListener implements View.OnTouchListener {
        /**
         * Set once a gesture drifts 5 px from its down point, which separates drags from taps.
         */
        private boolean isMove;
        // 记录悬浮窗拖动事件
        private int mStartX, mTouchStartX, mStartY, mTouchStartY;

        /**
         * Returns isMove, so an event counts as handled only once the finger has moved; the down
         * event and taps are left to the view.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int action = event.getAction();

            int x = (int) event.getX();
            int y = (int) event.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    isMove = false;
                    // Raw screen coordinates drive the movement because local coordinates shift as
                    // the window itself moves; local ones are kept only for the tap threshold.
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();

                    mStartX = x;
                    mStartY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();
                    // Each move adds the raw delta since the previous event, then resets the
                    // reference point, so the window follows the finger step by step: going from
                    // raw x 300 to 320 shifts x by 20.
                    mFloatParams.x += rawX - mTouchStartX;
                    mFloatParams.y += rawY - mTouchStartY;
                    if (isVideo) {
                        mWindowManager.updateViewLayout(playerView, mFloatParams);
                    } else {
                        mWindowManager.updateViewLayout(voicePipView, mFloatParams);
                    }
                    mTouchStartX = rawX;
                    mTouchStartY = rawY;
                    float offsetX = x - mStartX;
                    float offsetY = y - mStartY;
                    // A movement of 5 px on either axis turns the gesture into a drag for the rest
                    // of the touch.
                    if (Math.abs(offsetX) >= 5 || Math.abs(offsetY) >= 5) {
                        isMove = true;
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    // In video mode a tap without a drag shows the play/pause, close and
                    // full-screen controls for 2 s; in audio mode it returns to the full player.
                    if (!isMove) {
                        // flPlayPause is set only by initVideoPipControl, so no controls appear if
                        // pip was never enabled.
                        if (isVideo) {
                            // 显示图标控制
                            if (flPlayPause != null) {
                                flPlayPause.setVisibility(VISIBLE);
                                ivClosePip.setVisibility(VISIBLE);
                                ivFullScreenPip.setVisibility(VISIBLE);
                                // 过2s设置隐藏
                                flPlayPause.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        flPlayPause.setVisibility(GONE);
                                        ivClosePip.setVisibility(GONE);
                                        ivFullScreenPip.setVisibility(GONE);
                                    }
                                }, 2000);
                            }
                        } else {
                            // 关闭悬浮窗，带着播放进度返回大播放布局
                            long seekTime = player.getCurrentPosition();
                            // The position was read first because shutdown releases the player; it
                            // is then passed to revertByPip.
                            shutdown();
                            if (mWindowManager != null && voicePipView != null) {
                                mWindowManager.removeView(voicePipView);
                            }
                            if (hdPlayerListener != null) {
                                hdPlayerListener.revertByPip(seekTime);
                            }
                        }
                    }
                    break;

            }


            // 如果是移动事件不触发
            return isMove;
        }
    }

    /**
     * Looks up the floating-window controls inside this view's layout and wires them up; it must
     * run before initFloatView for taps to reveal them.
     */
    private void initVideoPipControl() {
        ivClosePip = (ImageView) HdPlayerView.this.findViewById(R.id.iv_close_in_pip);
        ivFullScreenPip = (ImageView) HdPlayerView.this.findViewById(R.id.iv_full_in_pip);
        ivPlayPip = (ImageView) HdPlayerView.this.findViewById(R.id.play_in_pip);
        ivPausePip = (ImageView) HdPlayerView.this.findViewById(R.id.pause_in_pip);
        flPlayPause = (FrameLayout) HdPlayerView.this.findViewById(R.id.fl_play_pause_in_pip);
        // Toggles playback and swaps the play and pause icons to match the new state.
        flPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                    ivPlayPip.setVisibility(VISIBLE);
                    ivPausePip.setVisibility(GONE);
                } else {
                    player.start();
                    ivPlayPip.setVisibility(GONE);
                    ivPausePip.setVisibility(VISIBLE);
                }
            }
        });
        // Close notifies the host first, then releases the player and removes playerView from the
        // window manager.
        ivClosePip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hdPlayerListener != null) {
                    hdPlayerListener.onPipClosed();
                }
                // 销毁播放器
                shutdown();
                if (mWindowManager != null && playerView != null) {
                    // 移除悬浮窗
                    mWindowManager.removeView(playerView);
                }
            }
        });
        ivFullScreenPip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured before shutdown, so revertByPip can hand it to the host
                // for resuming in the full player.
                long seekTime = player.getCurrentPosition();
                // 销毁播放器
                shutdown();
                if (mWindowManager != null && playerView != null) {
                    // 移除悬浮窗
                    mWindowManager.removeView(playerView);
                }
                // 通过回调给外层通讯
                if (hdPlayerListener != null) {
                    hdPlayerListener.revertByPip(seekTime);
                }
            }
        });
    }

    private void initVoicePip() {
        // Inflated without a parent because it is added to the window manager directly, not to
        // this layout.
        voicePipView = LayoutInflater.from(mContext).inflate(R.layout.media_layout_voice_pip, null);
        FrameLayout flPlayPauseVoice = (FrameLayout) voicePipView.findViewById(R.id.fl_play_pause_in_pip_voice);
        LinearLayout llVoice = (LinearLayout) voicePipView.findViewById(R.id.ll_voice_pip_root);
        ivPlayPipVoice = (ImageView) voicePipView.findViewById(R.id.iv_play_pip_voice);
        ivPausePipVoice = (ImageView) voicePipView.findViewById(R.id.iv_pause_pip_voice);
        tvTitlePipVoice = (TextView) voicePipView.findViewById(R.id.tv_title_in_pip_voice);
        tvProgressPipVoice = (TextView) voicePipView.findViewById(R.id.tv_position_pip_voice);
        tvDurationPipVoice = (TextView) voicePipView.findViewById(R.id.tv_duration_pip_voice);
        ImageView ivClose = (ImageView) voicePipView.findViewById(R.id.iv_close_pip_voice);
        // The same play/pause toggle as the video window, using the audio icons.
        flPlayPauseVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player.isPlaying()) {
                    player.pause();
                    ivPlayPipVoice.setVisibility(VISIBLE);
                    ivPausePipVoice.setVisibility(GONE);
                } else {
                    player.start();
                    ivPlayPipVoice.setVisibility(GONE);
                    ivPausePipVoice.setVisibility(VISIBLE);
                }
            }
        });
        // Close notifies onPipClosed, then releases the player through shutdown.
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (hdPlayerListener != null) {
                    hdPlayerListener.onPipClosed();
                }
                // 销毁播放器
                shutdown();
                if (mWindowManager != null && playerView != null) {
                    // 移除悬浮窗
                    mWindowManager.removeView(playerView);
                }
            }
        });
    }
}
