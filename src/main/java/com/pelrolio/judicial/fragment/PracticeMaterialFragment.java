/*
 * Shows one practice question: its type label, page counter, material, stem and four options A–D,
 * plus the correct answer, written analysis and an audio clip when pageType is not "1".
 * getInstance packs the arguments, initViewsAndEvents parses the question JSON from them, and the
 * views are filled only on first visibility through initData. In pageType "1", option taps update
 * the adapter's selections and post the result as an AnswerCardEntity.Card event. An event with
 * code 659 replaces pageType and can reveal the analysis later. The Player exists only between the
 * visible and invisible callbacks, so player may be null whenever the click and seek handlers run.
 */
package com.pelrolio.judicial.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.entity.practice.PracticeEntity;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.activity.QuestionPracticeAvtivity;
import com.pelrolio.judicial.adapter.PracticeAnswerAdapter;
import com.pelrolio.judicial.entity.PracticeAnswerEntity;
import com.pelrolio.library.answercard.AnswerCardEntity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.library.widgets.SplitView;
import com.pelrolio.library.widgets.WrapHeightListView;
import com.jcodeing.kmedia.AndroidMediaPlayer;
import com.jcodeing.kmedia.Player;
import com.jcodeing.kmedia.PlayerListener;
import com.jcodeing.kmedia.exo.ExoMediaPlayer;
import com.jcodeing.kmedia.utils.TimeProgress;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述:案例分析
 */

public class PracticeMaterialFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.practice_category)
    TextView practiceCategory;
    @BindView(R.id.practice_page)
    TextView practicePage;
    @BindView(R.id.practice_material)
    TextView practiceMaterial;
    @BindView(R.id.iv_title_line)
    ImageView ivTitleLine;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_pull)
    ImageView ivPull;
    @BindView(R.id.rl_sbp_title)
    RelativeLayout rlSbpTitle;
    @BindView(R.id.practice_stem)
    TextView practiceStem;
    @BindView(R.id.practice_answer_list)
    WrapHeightListView practiceAnswerList;
    @BindView(R.id.practice_real_answer)
    TextView practiceRealAnswer;
    @BindView(R.id.practice_play)
    ImageView practicePlay;
    @BindView(R.id.practice_pause)
    ImageView practicePause;
    @BindView(R.id.practice_play_parent)
    FrameLayout practicePlayParent;
    @BindView(R.id.practice_voice_name)
    TextView practiceVoiceName;
    @BindView(R.id.practice_voice_time)
    TextView practiceVoiceTime;
    @BindView(R.id.k_progress_bar_voice)
    SeekBar kProgressBarVoice;
    @BindView(R.id.practice_analysis)
    TextView practiceAnalysis;
    @BindView(R.id.practice_analysis_parent)
    LinearLayout practiceAnalysisParent;
    @BindView(R.id.split_view)
    SplitView splitView;
    Unbinder unbinder;
    /**
     * Mode string that decides behaviour: "1" makes options selectable and hides the analysis, any
     * other value shows the analysis and loads audio; it can be replaced at runtime by event 659.
     */
    private String pageType;
    /**
     * Total page count as text, shown after the slash in the page counter.
     */
    private String allPage;
    /**
     * Zero-based index of this question, shown one-based and sent back in the answer card.
     */
    private int positionPage;
    private PracticeEntity resultObject;// 当前试题
    private PracticeAnswerAdapter answerAdapter;
    /**
     * Created by initPlayer and set back to null by onUserInvisible, so every use outside the
     * listener checks it first.
     */
    private Player player;
    /**
     * Set once initData has run; until then answerAdapter is null and the views are unfilled, so
     * onEventComming must not touch them.
     */
    private boolean isShow = false;
    /**
     * Builds the fragment with its arguments; date is the question JSON that initViewsAndEvents
     * parses into a PracticeEntity.
     */
    public static PracticeMaterialFragment getInstance(String pageType, String date, String allPage, int position) {
        PracticeMaterialFragment fm = new PracticeMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString(QuestionPracticeAvtivity.PAGE_TYPE, pageType);
        bundle.putString("question_data", date);
        bundle.putString("page_size", allPage);
        bundle.putInt("position", position);
        fm.setArguments(bundle);
        return fm;
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_material_practice;
    }
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
    @Override
    protected void initViewsAndEvents() {
        // Only stores state; no view is filled here, that waits for onFirstUserVisible.
        Bundle arguments = getArguments();
        pageType = arguments.getString(QuestionPracticeAvtivity.PAGE_TYPE);
        allPage = arguments.getString("page_size");

        positionPage = arguments.getInt("position");
        String data = arguments.getString("question_data");
        resultObject = GsonUtils.getResultObject(data, PracticeEntity.class);

    }
    @Override
    protected void onFirstUserVisible() {
        isShow = true;
        initData();
    }
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Reacts only to event code 659, whose data is taken as the new pageType string.
        if (eventCenter.getEventCode() == 659) {
            pageType = (String) eventCenter.getData();
            // Before first visibility there is no adapter yet, so only pageType is stored and
            // initData later uses it.
            if (isShow){
                answerAdapter.setPageType(pageType);
                setAnalysis();
                // Creates audio only if none exists, the mode now shows analysis and the page is
                // visible; a hidden page gets its player from onUserVisible instead.
                if (player == null && !TextUtils.equals(pageType, "1") && getUserVisibleHint()) {
                    initPlayer();
                }
            }

        }
    }
    private void initData() {
        // A qType other than "1", "2" or "3" leaves the category label untouched.
        String type = resultObject.getQType();
        if (TextUtils.equals(type, "1")) {
            practiceCategory.setText("【单选题】");
        } else if (TextUtils.equals(type, "2")) {
            practiceCategory.setText("【多选题】");
        } else if (TextUtils.equals(type, "3")) {
            practiceCategory.setText("【不定项】");
        }

        // For position 0 and allPage "20" this shows "1/20".
        practicePage.setText((positionPage + 1) + "/" + allPage);
        practiceMaterial.setText(resultObject.getMaterial());
        practiceStem.setText(resultObject.getContent());
        List<PracticeAnswerEntity> answers = new ArrayList<>();
        PracticeAnswerEntity answerEntity1 = new PracticeAnswerEntity("A." + resultObject.getA());
        PracticeAnswerEntity answerEntity2 = new PracticeAnswerEntity("B." + resultObject.getB());
        PracticeAnswerEntity answerEntity3 = new PracticeAnswerEntity("C." + resultObject.getC());
        PracticeAnswerEntity answerEntity4 = new PracticeAnswerEntity("D." + resultObject.getD());
        // The answer is a comma list such as "A,C", which marks options A and C as correct; any
        // token other than A–D is ignored.
        String[] split = resultObject.getAnswer().split(",");
        for (int i = 0; i < split.length; i++) {
            if (TextUtils.equals(split[i], "A")) {
                answerEntity1.setAnswer(true);
            } else if (TextUtils.equals(split[i], "B")) {
                answerEntity2.setAnswer(true);
            } else if (TextUtils.equals(split[i], "C")) {
                answerEntity3.setAnswer(true);
            } else if (TextUtils.equals(split[i], "D")) {
                answerEntity4.setAnswer(true);
            }
        }

        answers.add(answerEntity1);
        answers.add(answerEntity2);
        answers.add(answerEntity3);
        answers.add(answerEntity4);
        // The adapter receives pageType so it can render options for the current mode;
        // onEventComming updates it later.
        answerAdapter = new PracticeAnswerAdapter(mContext, pageType);
        practiceAnswerList.setAdapter(answerAdapter);
        answerAdapter.addData(answers);
        practiceAnswerList.setOnItemClickListener(this);

        // Mode "1" hides the analysis block; other modes fill it and start preparing the audio.
        if (TextUtils.equals(pageType, "1")) {
            practiceAnalysisParent.setVisibility(View.GONE);
        } else {
            setAnalysis();
            initPlayer();
        }
    }
    /**
     * Also wires the play button and seek bar, so those controls only respond after the analysis
     * has been shown at least once.
     */
    private void setAnalysis() {
        practiceAnalysisParent.setVisibility(View.VISIBLE);
        practiceRealAnswer.setText("正确答案：" + resultObject.getAnswer());
        practiceAnalysis.setText(resultObject.getWzjx());
        practiceVoiceName.setText(resultObject.getYpName());
        practicePlayParent.setOnClickListener(this);
        kProgressBarVoice.setOnSeekBarChangeListener(this);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps only count in mode "1"; in other modes the options are read-only.
        if (TextUtils.equals(pageType, "1")) {
            List<PracticeAnswerEntity> list = answerAdapter.getData();
            // qType "1" allows one choice: the tapped option is selected and all others cleared,
            // then event 657 with true is posted. Other types toggle the tapped option.
            if (TextUtils.equals(resultObject.getQType(), "1")) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setUserAnswer(true);
                    } else {
                        list.get(i).setUserAnswer(false);
                    }
                }
                EventBus.getDefault().post(new EventCenter<>(657, true));
            } else {
                if (list.get(position).isUserAnswer()) {
                    list.get(position).setUserAnswer(false);
                } else {
                    list.get(position).setUserAnswer(true);
                }
            }

            answerAdapter.notifyDataSetChanged();
            boolean isSelect = false;
            ArrayList<String> arrayList = new ArrayList<>();
            // Rebuilds the full answer from every selected option in A–D order, regardless of tap
            // order.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isUserAnswer()) {
                    isSelect = true;
                    if (i == 0) {
                        arrayList.add("A");
                    } else if (i == 1) {
                        arrayList.add("B");
                    } else if (i == 2) {
                        arrayList.add("C");
                    } else if (i == 3) {
                        arrayList.add("D");
                    }
                }

            }

            // No selection gives "", one gives "B", several give "A,C"; isSelect is false only in
            // the empty case.
            String userAnsewr = "";
            if (arrayList.size() == 1) {
                userAnsewr = arrayList.get(0);
            } else if (arrayList.size() > 1) {
                userAnsewr = TextUtils.join(",", arrayList);
            }
            boolean isRight = false;
            // Exact string comparison, so "A,C" counts as right only if the stored answer has the
            // same letters in the same order with no spaces.
            if (TextUtils.equals(userAnsewr, resultObject.getAnswer())) {
                isRight = true;
            }
            AnswerCardEntity.Card card = new AnswerCardEntity.Card();
            card.setChecked(isSelect);
            card.setRight(isRight);
            card.setUserAnswer(userAnsewr);
            card.setPosition(positionPage);
            // Posts the card under event code 658 with this question's position so the receiver
            // can update that entry.
            EventBus.getDefault().post(new EventCenter<>(658, card));
        }
    }
    /**
     * Builds a new Player on each call, with progress callbacks every 100 ms and a Wi-Fi lock,
     * then prepares the URI taken from getYpjx; playback itself starts from onClick.
     */
    private void initPlayer() {
        player = new Player(mContext).init(new AndroidMediaPlayer());
        ((Player) player.init(new ExoMediaPlayer(getActivity()))
                .setEnabledWifiLock(true))
                .setUpdatePlayProgressDelayMs(100L);
        player.addListener(playerListener);
        player.prepare(Uri.parse(StringEmptyUtils.isEmptyResuleString(resultObject.getYpjx())));

    }
    /**
     * Keeps the time text, seek bar and play/pause icons in step with the player.
     */
    private PlayerListener playerListener = new PlayerListener() {

        @Override
        public boolean onPlayProgress(long position, long duration) {
            // Only updates while playing, so the UI keeps its last values when paused.
            if (player.isPlaying()) {
                practiceVoiceTime.setText(TimeProgress.stringForTime(position) + "/" + TimeProgress.stringForTime(duration));
                kProgressBarVoice.setProgress(progressValue(position, duration, kProgressBarVoice.getMax()));
            }
            return true;
        }

        @Override
        public void onStateChanged(int playbackState) {
            // 开始播放
            if (playbackState == 3) {
                // On state 3, the pause icon shows while playing and the play icon shows when
                // playable but not playing.
                if (player.isPlaying()) {
                    practicePlay.setVisibility(View.GONE);
                    practicePause.setVisibility(View.VISIBLE);
                } else if (player.isPlayable()) {
                    practicePause.setVisibility(View.GONE);
                    practicePlay.setVisibility(View.VISIBLE);
                }
            }

        }

    };
    /**
     * Scales a position to the seek bar range; for Max 100, time 30000 and duration 120000 the
     * long product 3000000 divided by 120000 gives 25. A duration of zero or less returns 0 so
     * there is no division by zero.
     */
    public int progressValue(long time, long duration, int Max) {
        if (duration <= 0) {
            return 0;
        }
        return (int) (Max * time / duration);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.practice_play_parent:
                if (player != null) {
                    // Toggles playback: pause if playing, start if already playable, otherwise
                    // play.
                    if (player.isPlaying()) {
                        player.pause();
                    } else if (player.isPlayable()) {
                        player.start();
                    } else {
                        player.play();
                    }
                }
                break;
        }
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
    /**
     * Seeks only on release; progress 50 of max 100 with duration 200000 seeks to 100000.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player != null) {
            float v = (float) seekBar.getProgress() / (float) kProgressBarVoice.getMax();
            player.seekTo((long) (player.getDuration() * v));
        }
    }

    @Override
    protected void onUserVisible() {
        // Each time the page becomes visible outside mode "1", a fresh player is built.
        if (!TextUtils.equals(pageType, "1")){
            initPlayer();
        }
    }

    @Override
    protected void onUserInvisible() {

        // Stops, detaches the listener and shuts the player down, then nulls it so the null checks
        // elsewhere skip it and onEventComming can create a new one.
        if (!TextUtils.equals(pageType, "1")){
            //释放播放器
            if (player!=null){
                player.stop();
                player.removeListener(playerListener);
                player.shutdown();
                player = null;
            }

        }
    }

    /**
     * Returns null, so no view is given as the loading target.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
