/*
 * Shows one question thread as a list of entries and lets the user rate the answer, follow up,
 * edit, cancel or collect it. The thread is loaded through the presenter by questionId.
 * getListData fills arrayList, and addFootView then attaches one of two footers based on the last
 * entry's position. Footer and input-bar clicks send presenter requests. The success callbacks
 * then change arrayList locally, re-pick the footer, refresh the adapter, set the activity result
 * and, in several paths, post an EventCenter with code 416. Two fields carry state between steps:
 * type is set by a click and read when Send is pressed, and content is captured at send and reused
 * by the success callbacks.
 */
package com.pelrolio.minecomponent.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.ToastUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.adapter.MineAnswerDetailAdapter;
import com.pelrolio.minecomponent.entity.MineQuestionDetailEntity;
import com.pelrolio.minecomponent.presenter.MineQuestionDetailPresenter;
import com.pelrolio.minecomponent.presenter.impl.MineQuestionDetailPresenterImpl;
import com.pelrolio.minecomponent.view.MineQuestionDetailView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view and as the adapter's collect listener, and handles every footer and
 * input-bar click in one onClick.
 */
public class MineAnswerDetailActivity extends BaseActivity implements View.OnClickListener, MineQuestionDetailView, MineAnswerDetailAdapter.CollectClickListener {

    /**
     * content holds the text taken from etContent at the last Send. onSuccessQuestion and
     * onSuccessUpdateQuestion write it into entries without reading the field again.
     */
    private String teacherId, questionId, menuType, content;
    private ListView listView;
    private MineQuestionDetailPresenter presenter;
    private MineAnswerDetailAdapter adapter;
    /**
     * Entries accumulated from the server plus local edits. The last entry's position decides the
     * footer and the "position" result extra.
     */
    List<MineQuestionDetailEntity.QuestAnsListEntity> arrayList = new ArrayList<>();
    /**
     * Footers built in initUi. addFootView removes one before adding the other, so that switch
     * shows only one of them at a time.
     */
    private View questionView, answerView;

    private FrameLayout frameLayout;
    private RelativeLayout rlGood, rlBad;
    private TextView tvSuggest;

    private LinearLayout linearLayout;
    private EditText etContent;
    /**
     * Result values set here: 1 after editing a single-entry thread, 2 after cancelling a
     * single-entry thread, and 3 after a follow-up or after cancelling an entry that is not the
     * only one.
     */
    private int resultCode;

    /**
     * Cancel sets type to 3. The Send branch issues a request only for 1 or 2.
     */
    private int type = 0;//1表示点击追问的标识，2表示点击编辑的标识；
    private final int QUESTION = 1, UPDATEQUESTION = 2, CANCLEQUESTION = 3, GOOD = 4, BAD = 5;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            questionId = extras.getString("questionId");
            teacherId = extras.getString("teacherId");
            menuType = extras.getString("menuType");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_answer_detail;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Loading and error overlays use frameLayout, which is assigned in initUi, so it is null
        // until initViewsAndEvents runs.
        return frameLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        presenter = new MineQuestionDetailPresenterImpl(mContext, this);
        initUi();
        // The adapter receives this activity as its CollectClickListener, so collect taps from
        // list rows arrive in goCollect.
        adapter = new MineAnswerDetailAdapter(mContext, this);
        listView.setAdapter(adapter);

        if (NetUtils.isNetworkConnected(mContext) == true) {
            if (frameLayout != null) {
                // A zero delay still defers the first request until the current setup pass on the
                // main thread has finished.
                frameLayout.postDelayed(new Runnable() {
                    public void run() {
                        showLoading(getResources().getString(R.string.loading), true);
                        presenter.requestListData(mContext, questionId);
                    }
                }, 0);
            }
        } else {
            // In the offline path the retry only requests when a connection now exists, and it
            // shows no loading indicator.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.requestListData(mContext, questionId);
                    }
                }
            });
        }
    }

    private void initUi() {
        textViewTitle.setText("问题详情");
        textViewTitle.setTextColor(Color.WHITE);
        listView = (ListView) findViewById(R.id.listview);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);

        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        TextView tvCancle = (TextView) findViewById(R.id.tv_cancle);
        TextView tvSend = (TextView) findViewById(R.id.tv_send);
        etContent = (EditText) findViewById(R.id.et_content);

        /**
         * 添加底部局布
         */
        questionView = View.inflate(mContext, R.layout.mine_foot_details_question, null);
        // Both footers are inflated without a parent so they can be attached to the ListView
        // later.
        answerView = View.inflate(mContext, R.layout.mine_foot_details_answer, null);
        // The answer footer holds the rate and follow-up controls; the question footer holds
        // remind, edit and cancel.
        rlGood = (RelativeLayout) answerView.findViewById(R.id.foot_rl_good);
        rlBad = (RelativeLayout) answerView.findViewById(R.id.foot_rl_bad);
        RelativeLayout rlFollow = (RelativeLayout) answerView.findViewById(R.id.foot_rl_follow);
        tvSuggest = (TextView) answerView.findViewById(R.id.foot_tv_suggest);

        TextView tvWarn = (TextView) questionView.findViewById(R.id.foot_tv_warn);
        RelativeLayout rlUpdate = (RelativeLayout) questionView.findViewById(R.id.foot_rl_update);
        RelativeLayout rlCancle = (RelativeLayout) questionView.findViewById(R.id.foot_rl_cancle);

        rlBad.setOnClickListener(this);
        rlGood.setOnClickListener(this);
        rlFollow.setOnClickListener(this);

        tvWarn.setOnClickListener(this);
        rlUpdate.setOnClickListener(this);
        rlCancle.setOnClickListener(this);

        tvCancle.setOnClickListener(this);
        tvSend.setOnClickListener(this);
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
    public void showException(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after a server-side exception shows the loading indicator again and
                // reloads the whole thread.
                showLoading(getResources().getString(R.string.loading), true);
                presenter.requestListData(mContext, questionId);
            }
        });
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        // library module: R.id values are not constant, so no switch
        int i = v.getId();
        if (i == R.id.foot_rl_good) {
            showLoading("", false);
            // The rating travels in the last argument with the collect argument left empty.
            // goCollect fills these two slots the other way round.
            presenter.requestCollect(mContext, AppApplication.getInstance().getUserId_2(), questionId, teacherId, "", "1");
        } else if (i == R.id.foot_rl_bad) {
            showLoading("", false);
            presenter.requestCollect(mContext, AppApplication.getInstance().getUserId_2(), questionId, teacherId, "", "0");
        } else if (i == R.id.foot_rl_follow) {
            // Follow-up opens the input bar and keeps whatever text is already typed.
            type = 1;
            linearLayout.setVisibility(View.VISIBLE);
            etContent.setFocusable(true);
            etContent.setFocusableInTouchMode(true);
            etContent.requestFocus();
            showInputMethod();
        } else if (i == R.id.foot_tv_warn) {
            showToast("提醒成功,老师会尽快为你解答。请耐心等候");
        } else if (i == R.id.foot_rl_update) {
            type = 2;
            linearLayout.setVisibility(View.VISIBLE);
            etContent.setFocusable(true);
            etContent.setFocusableInTouchMode(true);
            etContent.requestFocus();
            // Unlike follow-up, edit clears the field before opening it.
            etContent.setText("");
            showInputMethod();
        } else if (i == R.id.foot_rl_cancle) {
            type = 3;
            etContent.setText("");
            showLoading("", false);
            // The toast appears before any server response arrives; the list changes only in
            // onSuccessCancleQuestion.
            ToastUtils.showLongToast(getApplication(), "取消成功");
            // Third argument per action: "0" cancel, "1" follow-up, "" edit.
            presenter.requestQuestion(mContext, AppApplication.getInstance().getUserId_2(), questionId, "0", "");
        } else if (i == R.id.tv_cancle) {
            linearLayout.setVisibility(View.GONE);
            hideInputMethod();
        } else if (i == R.id.tv_send) {
            // The bar closes before validation, so empty input only shows a toast, and the text
            // entered so far stays in the field.
            linearLayout.setVisibility(View.GONE);
            hideInputMethod();
            content = etContent.getText().toString();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(mContext, "你还没有输入内容呢", Toast.LENGTH_SHORT).show();
            } else {
                showLoading("", false);
                if (type == 1) {
                    presenter.requestQuestion(mContext, AppApplication.getInstance().getUserId_2(), questionId, "1", content);
                } else if (type == 2) {
                    presenter.requestQuestion(mContext, AppApplication.getInstance().getUserId_2(), questionId, "", content);
                }
            }
        }
    }

    /*
    *下面就是对存不存在该问题的标识进行判断；
    * */
    private void addFootView() {
        // Only menu types ending in "2" get a footer. For example, a last entry with position "2"
        // shows the answer footer, "1" or "3" shows the question footer, and any other value
        // leaves the current footers unchanged.
        if (menuType.endsWith("2")) {
            String position = arrayList.get(arrayList.size() - 1).getPosition();
            if (position.equals("2")) {
                listView.removeFooterView(questionView);
                listView.addFooterView(answerView);
            } else if (position.equals("3") || position.equals("1")) {
                listView.removeFooterView(answerView);
                listView.addFooterView(questionView);
            }
        }
    }

    @Override
    public void getListData(MineQuestionDetailEntity entity) {
        String satisfy = entity.getSatisfy();
        // A non-empty satisfy replaces both rating buttons with a fixed label. "1" shows the
        // satisfied text and any other value shows the dissatisfied one.
        if (!TextUtils.isEmpty(satisfy)) {
            if (satisfy.equals("1")) {
                rlGood.setVisibility(View.GONE);
                rlBad.setVisibility(View.GONE);
                tvSuggest.setVisibility(View.VISIBLE);
                tvSuggest.setText("满意");
            } else {
                rlGood.setVisibility(View.GONE);
                rlBad.setVisibility(View.GONE);
                tvSuggest.setVisibility(View.VISIBLE);
                tvSuggest.setText("不满意");
            }
        }
        List<MineQuestionDetailEntity.QuestAnsListEntity> questAnsList = entity.getQuestAnsList();
        // Entries are appended to those already held, so each successful load adds to arrayList.
        arrayList.addAll(questAnsList);
        addFootView();

        // The collect state is handed over before the list so the adapter has it when it redraws.
        adapter.addCollect(entity.getIfCollect());
        adapter.addList(arrayList);
    }

    @Override
    public void onSuccessQuestion(String msg) {
        UserInfoEntity infoEntity = SerializeUtils.getInfoEntity(mContext);
        // The user's own follow-up is built locally from saved user info and the sent content
        // instead of reloading the thread. Position "3" marks it as the user's entry.
        MineQuestionDetailEntity.QuestAnsListEntity listEntity = new MineQuestionDetailEntity.QuestAnsListEntity();
        listEntity.setTitle("");
        listEntity.setContent(content);
        listEntity.setUserName(infoEntity.getUserNmae());
        listEntity.setUserId(AppApplication.getInstance().getUserId_2());
        listEntity.setQuestionTime(getCurrentToday());
        listEntity.setPosition("3");
        listEntity.setLoadImage(infoEntity.getLoadImage());

        // Inserting at index size appends at the end.
        arrayList.add(arrayList.size(), listEntity);
        addFootView();
        resultCode = CANCLEQUESTION;

        // Here the last entry is the one just added, so the returned position is "3".
        String position = arrayList.get(arrayList.size() - 1).getPosition();
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(resultCode, intent);
        adapter.addList(arrayList);
    }

    @Override
    public void onSuccessCancleQuestion(String msg) {
        // A single entry is the question itself, so cancelling it ends the screen: result 2 with
        // no data, event 416, finish. Otherwise only the last entry is dropped. For example,
        // [question "1", answer "2", follow-up "3"] becomes [.., answer "2"], the answer footer
        // returns, and "2" is the result extra.
        if (arrayList.size() == 1) {
            arrayList.remove(arrayList.size() - 1);
            resultCode = 2;
            setResult(resultCode);
            listView.removeFooterView(questionView);
            EventBus.getDefault().post(new EventCenter<Boolean>(416, true));
            finish();
        } else {
            arrayList.remove(arrayList.size() - 1);
            addFootView();
            resultCode = 3;
            String position = arrayList.get(arrayList.size() - 1).getPosition();
            Intent intent = new Intent();
            intent.putExtra("position", position);
            setResult(resultCode, intent);
        }
        adapter.addList(arrayList);
    }

    @Override
    public void onSuccessUpdateQuestion(String msg) {
        // Editing a single-entry thread changes the question itself, so its content goes back as
        // result 1. In every case only the last entry's content is replaced locally.
        if (arrayList.size() == 1) {
            resultCode = 1;
            Intent intent = new Intent();
            intent.putExtra("content", content);
            setResult(resultCode, intent);
            EventBus.getDefault().post(new EventCenter<Boolean>(416, true));
        }
        MineQuestionDetailEntity.QuestAnsListEntity listEntity = arrayList.get(arrayList.size() - 1);
        listEntity.setContent(content);
        adapter.addList(arrayList);
    }

    @Override
    public void onSuccessCollect(boolean flag) {
        // The boolean is mapped to the same "1"/"0" strings that getListData passes from
        // getIfCollect.
        if (flag) {
            adapter.addCollect("1");
        } else {
            adapter.addCollect("0");
        }
        EventBus.getDefault().post(new EventCenter<Boolean>(416, true));
    }

    @Override
    public void onSuccessEvaluate(boolean state) {
        if (state) {
            rlGood.setVisibility(View.GONE);
            rlBad.setVisibility(View.GONE);
            tvSuggest.setVisibility(View.VISIBLE);
            tvSuggest.setText("满意");
        } else {
            rlGood.setVisibility(View.GONE);
            rlBad.setVisibility(View.GONE);
            tvSuggest.setVisibility(View.VISIBLE);
            tvSuggest.setText("不满意");
        }
    }

    @Override
    public void goCollect(String ifCollect) {
        showLoading("", false);
        if (!TextUtils.isEmpty(ifCollect)) {
            // Toggles the state: "1" sends "0" to uncollect, while any other value, or empty or
            // null, sends "1".
            if ("1".equals(ifCollect)) {
                presenter.requestCollect(mContext, AppApplication.getInstance().getUserId_2(), questionId, teacherId, "0", "");
            } else {
                presenter.requestCollect(mContext, AppApplication.getInstance().getUserId_2(), questionId, teacherId, "1", "");
            }
        } else {
            presenter.requestCollect(mContext, AppApplication.getInstance().getUserId_2(), questionId, teacherId, "1", "");
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 得到当前Date
     */
    public String getCurrentToday() {
        // A new formatter is built on each call, using the device's default locale and a 24-hour
        // clock to the second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }
}
