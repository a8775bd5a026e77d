/*
 * Shows one searched exam question: a header title, an audio explanation with play, pause, speed,
 * seek and download controls, and a fragment with the question body. getBundleExtras takes the
 * first entry of the passed entity's question list as dataBean. initViewsAndEvents wires the
 * listeners and builds the player, then initOther derives the title, prepares the audio and picks
 * the fragment from that bean. The previous and next buttons ask the server for the neighbouring
 * question by sort number, and a non-empty reply replaces dataBean and fragmentBundle before
 * initOther runs again. The player is paused in onPause, and stopped and shut down in onDestroy.
 */
package com.pelrolio.judicial.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.base.BaseShareActivity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.RequestSearchQuestionDetail;
import com.pelrolio.judicial.entity.SearchQuestionDetailEntity;
import com.pelrolio.judicial.fragment.SearchQuestionMaterialFragment;
import com.pelrolio.judicial.fragment.SearchQuestionTopicFragment;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.library.widgets.Dialog;
import com.jcodeing.kmedia.AndroidMediaPlayer;
import com.jcodeing.kmedia.Player;
import com.jcodeing.kmedia.PlayerListener;
import com.jcodeing.kmedia.exo.ExoMediaPlayer;
import com.jcodeing.kmedia.utils.TimeProgress;
import com.luojilab.router.facade.annotation.RouteNode;

/**
 * Registered as a router route, so it can be opened by path; callers put a
 * SearchQuestionDetailEntity under TYPE in the extras.
 */
@RouteNode(path = "/SearchQuestionDetail", desc = "搜题详情页")
public class SearchQuestionDetailActivity extends BaseShareActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, Dialog.DialogSpeedClickListener {
    @BindView(R.id.search_question_detail_play)
    ImageView searchQuestionDetailPlay;
    @BindView(R.id.search_question_detail_pause)
    ImageView searchQuestionDetailPause;
    @BindView(R.id.search_question_detail_play_parent)
    FrameLayout searchQuestionDetailPlayParent;
    @BindView(R.id.search_question_detail_title)
    TextView searchQuestionDetailTitle;
    @BindView(R.id.search_question_detail_time)
    TextView searchQuestionDetailTime;
    @BindView(R.id.search_question_detail_speed)
    TextView searchQuestionDetailSpeed;
    @BindView(R.id.search_question_detail_download)
    ImageView searchQuestionDetailDownload;
    @BindView(R.id.k_progress_bar_voice)
    SeekBar kProgressBarVoice;
    @BindView(R.id.search_question_detail_framelayout)
    FrameLayout searchQuestionDetailFramelayout;
    @BindView(R.id.question_last)
    TextView questionLast;
    @BindView(R.id.question_next)
    TextView questionNext;

    /**
     * Extras key for the question entity; the same key is used when a fetched result is packed
     * into a fresh fragment bundle.
     */
    public static String TYPE = "type";
    /**
     * Question currently shown. It stays null when the list was empty, and then the title, audio,
     * fragment, download and navigation all do nothing.
     */
    private SearchQuestionDetailEntity.QtListBean dataBean;
    /**
     * Speed last confirmed in the speed dialog; it is applied when the player is built and is the
     * dialog's starting value.
     */
    private float defaultSpeed = 1.0f;
    private Player player;
    /**
     * Arguments handed to whichever fragment initFragment creates: the original extras first, then
     * a fresh bundle from each fetched result.
     */
    private Bundle fragmentBundle = null;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            fragmentBundle = extras;
            SearchQuestionDetailEntity questionDetailEntity = (SearchQuestionDetailEntity) extras.getSerializable(TYPE);
            // Only the first element of the question list is used; any further entries are
            // ignored.
            if (questionDetailEntity.getQtList() != null && questionDetailEntity.getQtList().size() > 0) {
                dataBean = questionDetailEntity.getQtList().get(0);
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_question_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("搜题");

        questionLast.setOnClickListener(this);
        questionNext.setOnClickListener(this);
        searchQuestionDetailPlayParent.setOnClickListener(this);
        searchQuestionDetailSpeed.setOnClickListener(this);
        searchQuestionDetailDownload.setOnClickListener(this);
        kProgressBarVoice.setOnSeekBarChangeListener(this);

        // initPlayer must run before initOther, because setPlayer skips preparing audio while
        // player is null.
        initPlayer();
        initOther();
    }

    private void initOther() {
        initTitle();
        setPlayer();
        initFragment();
    }

    private void initTitle() {
        if (dataBean != null) {
            String year = StringEmptyUtils.isEmptyResuleString(dataBean.getYear());
            String lawId = StringEmptyUtils.isEmptyResuleString(dataBean.getLawId());
            String major = StringEmptyUtils.isEmptyResuleString(dataBean.getMajor());
            String sort = StringEmptyUtils.isEmptyResuleString(dataBean.getSort());

            // lawId codes map to fixed subject labels; an unknown code leaves subject empty, so
            // the title shows two dashes in a row.
            String subject = "";
            if (TextUtils.equals(lawId, "YY")) {
                subject = "英语";
            } else if (TextUtils.equals(lawId, "ZZ")) {
                subject = "政治";
            } else if (TextUtils.equals(lawId, "MF")) {
                subject = "民法";
            } else if (TextUtils.equals(lawId, "XF")) {
                subject = "刑法";
            } else if (TextUtils.equals(lawId, "FZS")) {
                subject = "法制史";
            } else if (TextUtils.equals(lawId, "XFF")) {
                subject = "宪法";
            } else if (TextUtils.equals(lawId, "FLX")) {
                subject = "法理学";
            }

            String type = "";
            if (TextUtils.equals(major, "1")) {
                type = "法学";
            } else if (TextUtils.equals(major, "2")) {
                type = "非法学";
            }

            // The major segment appears only for major "1" or "2": with lawId "MF", major "1" and
            // sort 12 the title is year-民法-法学-12, and with major "3" it shrinks to year-民法-12.
            if (TextUtils.isEmpty(type)) {
                searchQuestionDetailTitle.setText(year + "-" + subject + "-" + sort);
            } else {
                searchQuestionDetailTitle.setText(year + "-" + subject + "-" + type + "-" + sort);
            }
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // A Player is created with an AndroidMediaPlayer, then init is called again with an
        // ExoMediaPlayer; the wifi lock and the 100 ms progress interval are set on the object
        // that the second call returns.
        player = new Player(mContext).init(new AndroidMediaPlayer());

        player.init(new ExoMediaPlayer(this))
                .setEnabledWifiLock(true)
                .setUpdatePlayProgressDelayMs(100);

        // The listener drives the time label, the seek bar and the play/pause icons.
        player.addListener(playerListener);
        player.setPlaybackSpeed(defaultSpeed);
    }

    private void setPlayer() {
        if (dataBean != null && player != null) {
            // When switching questions, a track that is playing is paused and the bar reset to 0
            // before the next question's audio is prepared.
            if (player.isPlaying()) {
                player.pause();
                kProgressBarVoice.setProgress(0);
            }

            String url = StringEmptyUtils.isEmptyResuleString(dataBean.getYpjx());
            Uri uri = Uri.parse(url);
            player.prepare(uri);
        }
    }

    private void initFragment() {
        if (dataBean != null) {
            // No fragment is shown unless showFlag is "1". An empty material picks the topic
            // fragment and any other value picks the material fragment; replace swaps out the
            // fragment left from the previous question.
            if (TextUtils.equals(dataBean.getShowFlag(), "1")) {
                if (TextUtils.isEmpty(dataBean.getMaterial())) {
                    SearchQuestionTopicFragment searchQuestionTopicFragment = new SearchQuestionTopicFragment();
                    searchQuestionTopicFragment.setArguments(fragmentBundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.search_question_detail_framelayout, searchQuestionTopicFragment).commit();
                } else {
                    SearchQuestionMaterialFragment searchQuestionMaterialFragment = new SearchQuestionMaterialFragment();
                    searchQuestionMaterialFragment.setArguments(fragmentBundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.search_question_detail_framelayout, searchQuestionMaterialFragment).commit();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.search_question_detail_play_parent) {
            if (player != null) {
                // A playing track is paused. Otherwise start resumes a player that reports itself
                // playable, and play is the fallback when it does not.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    if (player.isPlayable())
                        player.start();
                    else
                        player.play();
                }
            }
        } else if (viewId == R.id.search_question_detail_speed) {
            // The dialog opens at the current speed and reports the choice back through confirm.
            Dialog.ShowSpeedDialog(this, defaultSpeed, this);
        } else if (viewId == R.id.search_question_detail_download && dataBean != null) {
            String url = StringEmptyUtils.isEmptyResuleString(dataBean.getYpjx());
            String id = StringEmptyUtils.isEmptyResuleString(dataBean.getId());
            // The audio URL is saved as an mp3 named after the current title text, so the title
            // must already be set; the last argument joins a fixed prefix and the question id.
            downloadMedia(url, "mp3", "搜题", searchQuestionDetailTitle.getText().toString(), "souti_" + id);
        } else if (viewId == R.id.question_last) {
            cutQuestion(1);
        } else if (viewId == R.id.question_next) {
            cutQuestion(2);
        }
    }

    private void cutQuestion(int type) {
        if (dataBean == null)
            return;
        // sort is parsed as the question number. Going back stops at 1 with a dialog, while going
        // forward has no upper bound here and relies on the server reply. Example: sort "5"
        // requests "4" for previous and "6" for next.
        int questionNum = Integer.parseInt(dataBean.getSort());

        if (type == 1) {
            if (questionNum > 1) {
                getQuestionDetail("" + (questionNum - 1));
            } else {
                showNothingDialog("已经是第一题了");
            }
        } else {
            getQuestionDetail("" + (questionNum + 1));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a player that is playing is paused here. It is stopped and shut down in
        // onDestroy().
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped before it is shut down when the screen is destroyed.
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.shutdown();
        }
    }

    @Override
    public void confirm(float speed) {
        if (player != null)
            player.setPlaybackSpeed(speed);
        // Stored so the next dialog opens at this value; the label shows, for example, 1.5x for a
        // speed of 1.5.
        defaultSpeed = speed;
        searchQuestionDetailSpeed.setText(speed + "x");
    }

    /**
     * Scales position p within duration d onto 0..max. Because p is a long, max * p is computed in
     * long arithmetic before the division: p 30000, d 120000 and max 100 give 25. A duration of 0
     * or less gives 0.
     */
    public int progressValue(long p, long d, int max) {
        if (d <= 0)
            return 0;

        return (int) (max * p / d);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reverses progressValue when the touch ends: progress 25 of max 100 with a 120000 ms
        // duration seeks to 30000. Dragging does not seek; only the release does.
        player.seekTo((long) (player.getDuration() * ((float) seekBar.getProgress() / (float) kProgressBarVoice.getMax())));
    }

    private PlayerListener playerListener = new PlayerListener() {
        @Override
        public boolean onPlayProgress(long position, long duration) {
            // Updates happen only while playing, so a pause freezes the time label and the bar.
            if (player.isPlaying()) {
                searchQuestionDetailTime.setText(TimeProgress.stringForTime(position)
                        + "/" + TimeProgress.stringForTime(duration));
                int progress = progressValue(position, duration, kProgressBarVoice.getMax());
                kProgressBarVoice.setProgress(progress);
            }
            return true;
        }

        @Override
        public void onStateChanged(int playbackState) {
            // Only state 3 is handled; it picks which of the play and pause icons is visible from
            // isPlaying and isPlayable.
            switch (playbackState) {
                case 3:
                    if (player.isPlaying()) {//正在播放
                        searchQuestionDetailPlay.setVisibility(View.GONE);
                        searchQuestionDetailPause.setVisibility(View.VISIBLE);
                    } else if (player.isPlayable()) {//暂停
                        searchQuestionDetailPause.setVisibility(View.GONE);
                        searchQuestionDetailPlay.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.search_question_detail_framelayout);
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

    private void getQuestionDetail(String num) {
        // Year, lawId and major come from the current question and only the sort number changes,
        // so navigation stays within the same year, subject and major.
        RequestSearchQuestionDetail requestSearchQuestionDetail = new RequestSearchQuestionDetail(dataBean.getYear(), dataBean.getLawId(), dataBean.getMajor(), num);
        HttpClient httpClient = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/other/questions/qt/anon/list")
                .params("data", GsonUtils.getJson(requestSearchQuestionDetail))
                .bodyType(3, new TypeToken<BaseResultEntity<SearchQuestionDetailEntity>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<SearchQuestionDetailEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<SearchQuestionDetailEntity> result) {
                // Every outcome except a success code with a non-empty question list shows the
                // same dialog and leaves the current question, bundle and player untouched.
                if (result != null) {
                    if (CommonUtils.isSuccess(result.getCode())) {
                        if (result.getData().getQtList() != null && result.getData().getQtList().size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(SearchQuestionDetailActivity.TYPE, result.getData());
                            // fragmentBundle and dataBean are replaced before initOther, so the
                            // title, audio and fragment all reflect the new question.
                            fragmentBundle = bundle;
                            dataBean = result.getData().getQtList().get(0);
                            initOther();
                        } else {
                            showNothingDialog("未搜索到下一题");
                        }
                    } else {
                        showNothingDialog("未搜索到下一题");
                    }
                } else {
                    showNothingDialog("未搜索到下一题");
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                showNothingDialog("未搜索到下一题");
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                showNothingDialog("未搜索到下一题");
            }
        });
    }

    private void showNothingDialog(String msg) {
        // The confirm callback is empty; the dialog only informs.
        Dialog.showSingleConfirm(SearchQuestionDetailActivity.this, msg, new Dialog.DialogConfirmClickListener() {
            @Override
            public void confirm(String str) {
            }
        });
    }
}
