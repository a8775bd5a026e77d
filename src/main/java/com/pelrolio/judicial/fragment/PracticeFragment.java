/*
 * Shows one exam question page. The question arrives as JSON in the fragment arguments, is parsed
 * once in initViewsAndEvents, and is drawn into the bound views on the page's first visit. In page
 * type "1", taps on options build a user answer that goes out on the EventBus as an answer-card
 * entry. In any other type the correct answer, the written analysis and an audio player are shown
 * instead. The player lives while the page is visible: it is built when the page is shown and
 * stopped, shut down and nulled when it is hidden.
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
import com.pelrolio.library.widgets.WrapHeightListView;
import com.jcodeing.kmedia.AndroidMediaPlayer;
import com.jcodeing.kmedia.Player;
import com.jcodeing.kmedia.PlayerListener;
import com.jcodeing.kmedia.exo.ExoMediaPlayer;
import com.jcodeing.kmedia.utils.TimeProgress;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PracticeFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    //练习类型（1：练习模式，其他：背题模式）
    private String pageType;
    /**
     * Total page count as text, shown after the slash in the page counter.
     */
    private String allPage;
    /**
     * Zero-based index of this question; shown as positionPage + 1 and sent as the card position.
     */
    private int positionPage;
    /**
     * Set once initData has run; an event arriving before that only stores the new page type,
     * because the adapter and analysis views are not filled yet.
     */
    private boolean isShow = false;
    private PracticeEntity resultObject;
    private PracticeAnswerAdapter answerAdapter;

    /**
     * Null while no audio is active; the click and seek handlers check for null before using it.
     */
    private Player player;
    @BindView(R.id.practice_category)
    TextView practiceCategory;
    @BindView(R.id.practice_page)
    TextView practicePage;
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
    Unbinder unbinder;

    /**
     * Packs the arguments that initViewsAndEvents reads back, so the keys must match those reads;
     * date is the question JSON, size the total shown in the header, position the zero-based
     * index.
     */
    public static PracticeFragment getInstance(String pageType, String date, String size, int position) {
        PracticeFragment fm = new PracticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(QuestionPracticeAvtivity.PAGE_TYPE, pageType);
        bundle.putString("question_data", date);
        bundle.putString("page_size", size);
        bundle.putInt("position", position);
        fm.setArguments(bundle);
        return fm;
    }

    @Override
    protected void initViewsAndEvents() {

        // Only the arguments are read and parsed here; the views are filled later by initData from
        // onFirstUserVisible.
        Bundle arguments = getArguments();
        pageType = arguments.getString(QuestionPracticeAvtivity.PAGE_TYPE);
        allPage = arguments.getString("page_size");
        positionPage = arguments.getInt("position");

        String data = arguments.getString("question_data");
        resultObject = GsonUtils.getResultObject(data, PracticeEntity.class);
    }

    /**
     * Views are filled only on the first visit; isShow then lets onEventComming work on the
     * adapter and the analysis block.
     */
    @Override
    protected void onFirstUserVisible() {
        isShow = true;
        initData();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Code 659 carries the new page type as a String. Switching here shows or hides the analysis,
        // and builds the player of the page on screen; a hidden page builds it when shown again.
        if (eventCenter.getEventCode() == 659) {
            pageType = (String) eventCenter.getData();
            //判断当前页面是否已显示过
            if (isShow) {
                // Keeps the adapter's type in step with the fragment's.
                answerAdapter.setPageType(pageType);
                if (TextUtils.equals(pageType, "1")) {
                    practiceAnalysisParent.setVisibility(View.GONE);
                } else {
                    setAnalysis();
                    // Only the visible page builds a player here, and an existing player is left
                    // in place; a hidden page gets one from onUserVisible.
                    if (player == null && getUserVisibleHint()) {
                        initPlayer();
                    }
                }
            }
        }
    }

    private void initData() {
        // An unknown question type leaves the category label unchanged.
        String type = resultObject.getQType();
        if (TextUtils.equals(type, "1")) {
            practiceCategory.setText("【单选题】");
        } else if (TextUtils.equals(type, "2")) {
            practiceCategory.setText("【多选题】");
        } else if (TextUtils.equals(type, "3")) {
            practiceCategory.setText("【不定项】");
        }
        // For example, positionPage 4 and allPage "20" give "5/20"; the int sum is taken first
        // because + groups left to right.
        practicePage.setText(positionPage + 1 + "/" + allPage);
        practiceStem.setText(resultObject.getContent());
        List<PracticeAnswerEntity> answers = new ArrayList<>();
        PracticeAnswerEntity answerEntity1 = new PracticeAnswerEntity("A." + resultObject.getA());
        PracticeAnswerEntity answerEntity2 = new PracticeAnswerEntity("B." + resultObject.getB());
        PracticeAnswerEntity answerEntity3 = new PracticeAnswerEntity("C." + resultObject.getC());
        PracticeAnswerEntity answerEntity4 = new PracticeAnswerEntity("D." + resultObject.getD());

        // The key is a comma list such as "A,C". Each letter marks its option as correct, and any
        // other token is ignored.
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
        // The adapter is created here with the current page type; each call to initData replaces
        // it.
        answerAdapter = new PracticeAnswerAdapter(mContext, pageType);
        practiceAnswerList.setAdapter(answerAdapter);
        answerAdapter.addData(answers);
        // Taps are handled in onItemClick, which acts only in page type "1".
        practiceAnswerList.setOnItemClickListener(this);

        if (TextUtils.equals(pageType, "1")) {
            practiceAnalysisParent.setVisibility(View.GONE);
        } else {
            setAnalysis();
            initPlayer();
        }
    }

    /**
     * Fills the analysis block from the entity and attaches the play-button and seek-bar
     * listeners; it runs both on the first draw and on a switch away from type "1".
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
        if (TextUtils.equals(pageType, "1")) {
            List<PracticeAnswerEntity> list = answerAdapter.getData();
            // Single choice: the tapped row becomes the only selection, and an event with code 657
            // and value true is posted at once, before the card below.
            if (TextUtils.equals(resultObject.getQType(), "1")) {
                //单选
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setUserAnswer(true);
                    } else {
                        list.get(i).setUserAnswer(false);
                    }
                }
                EventBus.getDefault().post(new EventCenter<>(657, true));
            } else {
                //多选或者不定项
                if (list.get(position).isUserAnswer()) {
                    list.get(position).setUserAnswer(false);
                } else {
                    list.get(position).setUserAnswer(true);
                }
            }
            answerAdapter.notifyDataSetChanged();

            boolean isSelect = false;
            ArrayList<String> arrayList = new ArrayList<>();
            // Rows map by index to the letters A to D in list order, so the user answer always
            // comes out alphabetical; for example, tapping D and then B gives "B,D".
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
            //用户作答
            String userAnsewr = "";
            // With no selection the answer stays the empty string. One letter is used alone, and
            // several are joined with commas.
            if (arrayList.size() == 1) {
                userAnsewr = arrayList.get(0);
            } else if (arrayList.size() > 1) {
                userAnsewr = TextUtils.join(",", arrayList);
            }
            boolean isRight = false;
            // This is an exact string match: a key "A,C" matches the user answer "A,C", but a key
            // written "C,A" or with spaces does not, since the user answer is always in A to D
            // order.
            if (TextUtils.equals(userAnsewr, resultObject.getAnswer())) {
                isRight = true;
            }
            AnswerCardEntity.Card card = new AnswerCardEntity.Card();
            //当前题目是否作答
            card.setChecked(isSelect);
            //当前题目答案是否正确
            card.setRight(isRight);
            //当前题目用户作答
            card.setUserAnswer(userAnsewr);
            //当前题目position
            card.setPosition(positionPage);

            // Code 658 carries the card for this position. It is posted on every tap, including
            // one that clears the last selection, so the card can return to unchecked.
            EventBus.getDefault().post(new EventCenter<>(658, card));
        }
    }

    //初始化播放器
    private void initPlayer() {
        player = new Player(mContext).init(new AndroidMediaPlayer());
        player.init(new ExoMediaPlayer(getActivity()))
                .setEnabledWifiLock(true)
                .setUpdatePlayProgressDelayMs(100);
        //监听
        player.addListener(playerListener);
        //播放地址
        player.prepare(Uri.parse(StringEmptyUtils.isEmptyResuleString(resultObject.getYpjx())));
    }

    private PlayerListener playerListener = new PlayerListener() {
        @Override
        public boolean onPlayProgress(long currTimestamp, long duration) {
            // The view updates only while audio plays, so a paused position stays on the label and
            // the bar.
            if (player.isPlaying()) {
                practiceVoiceTime.setText(TimeProgress.stringForTime(currTimestamp) + "/" + TimeProgress.stringForTime(duration));
                kProgressBarVoice.setProgress(progressValue(currTimestamp, duration, kProgressBarVoice.getMax()));
            }
            return true;
        }

        @Override
        public void onStateChanged(int playerState) {
            //就绪状态
            if (playerState == 3) {
                // The play and pause icons swap to match whether audio is running or just
                // playable.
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
     * Maps a playback time onto the seek-bar range. For example, max 100, time 30000 and duration
     * 120000 give 100 * 30000 / 120000 = 25. The product is computed as a long, and a zero or
     * negative duration gives 0 instead of a division by zero.
     */
    public int progressValue(long currTimestamp, long duration, int progressMax) {
        if (duration <= 0) {
            return 0;
        } else {
            int progress = (int) (progressMax * currTimestamp / duration);
            return progress;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.practice_play_parent:
                if (null != player) {
                    // Pauses if playing, resumes with start if playable, and otherwise calls play.
                    if (player.isPlaying()) {
                        player.pause();
                    } else if (player.isPlayable()) {
                        player.start();
                    } else {
                        player.play();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (null != player) {
            // Seeks only when the finger lifts, using the bar's fraction of the duration; for
            // example, progress 25 of 100 on a 120000 ms track seeks to 30000 ms.
            float percent = seekBar.getProgress() / (float) kProgressBarVoice.getMax();
            player.seekTo((long) (player.getDuration() * percent));
        }
    }

    @Override
    protected void onUserVisible() {
        // Each time the page is shown outside type "1", a new player is built and prepared.
        if (!TextUtils.equals(pageType, "1")) {
            initPlayer();
        }
    }

    @Override
    protected void onUserInvisible() {
        // Releasing the player on hide and nulling the field lets onUserVisible and the 659
        // handler build a player again later.
        if (null != player) {
            player.stop();
            player.removeListener(playerListener);
            player.shutdown();
            player = null;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_practice;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true opts this fragment in to event delivery through BaseFragment, which feeds
        // onEventComming.
        return true;
    }
}
