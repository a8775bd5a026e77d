/*
 * Shows the result of a practice session: a title built from year and type name, the count of
 * correct answers, and one row per answer card. The values arrive in the launching bundle, so
 * getBundleExtras has to run before initViewsAndEvents reads them. Tapping a card or the analysis
 * button finishes with QuestionPracticeAvtivity.RESULT_CODE and a "position" extra, so the caller
 * can jump to that question. The back button finishes without setting a result.
 */
package com.pelrolio.judicial.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.utils.StatusBarUtil;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.adapter.AnswerReportRvAdapter;
import com.pelrolio.library.answercard.AnswerCardEntity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;

import java.util.ArrayList;

public class QuestionAnswerReportActivity extends BaseActivity implements View.OnClickListener, AnswerReportRvAdapter.AddClickListener {
    @BindView(R.id.answer_report_back)
    ImageView      answerReportBack;
    @BindView(R.id.answer_report_title)
    TextView       answerReportTitle;
    @BindView(R.id.answer_report_right_num)
    TextView       answerReportRightNum;
    @BindView(R.id.answer_report_rv)
    RecyclerView   answerReportRv;
    @BindView(R.id.answer_report_analysis)
    TextView       answerReportAnalysis;
    private String                      year;
    private String                      typeName;
    /**
     * Read from the "data" extra and passed straight to AnswerReportRvAdapter, which shows one
     * card per row.
     */
    private ArrayList<AnswerCardEntity> cardList;
    private int                         rightAnswerNum;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The keys are shared with QuestionPracticeAvtivity, which must use the same keys when
        // starting this screen. A missing "rightAnswerNum" reads as 0, and a missing string reads
        // as null.
        year = extras.getString(QuestionPracticeAvtivity.YEAR);
        typeName = extras.getString(QuestionPracticeAvtivity.TYPE_NAME);
        rightAnswerNum = extras.getInt("rightAnswerNum");
        // The caller must store an ArrayList of AnswerCardEntity under "data"; getSerializable
        // returns null when the key is absent.
        cardList = (ArrayList<AnswerCardEntity>) extras.getSerializable("data");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_answer_report;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The toolbar is hidden, and the status bar is tinted with the color resource and switched
        // to light mode for dark icons, because this layout draws its own back button and title.
        setSystemBarTintDrawable(getResources().getDrawable(R.color.write));
        StatusBarUtil.StatusBarLightMode(this);
        mToolbar.setVisibility(View.GONE);
        // For example, year "2017" and a type name T give "【2017T】". A missing extra shows as the
        // text "null" through string concatenation.
        answerReportTitle.setText("【" + year + typeName + "】");
        // Appending "" turns the int into text. Passing the bare int to setText would be treated
        // as a string resource id.
        answerReportRightNum.setText(rightAnswerNum + "");
        answerReportBack.setOnClickListener(this);
        answerReportAnalysis.setOnClickListener(this);
        answerReportRv.setLayoutManager(new LinearLayoutManager(mContext));
        answerReportRv.setItemAnimator(new DefaultItemAnimator());
        AnswerReportRvAdapter adapter = new AnswerReportRvAdapter(cardList, this);
        adapter.setContext(mContext);
        answerReportRv.setAdapter(adapter);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answer_report_back:
                finish();
                break;
            case R.id.answer_report_analysis:
                Intent intent = new Intent();
                // Analysis starts from the first question, so position 0 is returned in the same
                // form that addClick uses.
                intent.putExtra("position", 0);
                setResult(QuestionPracticeAvtivity.RESULT_CODE, intent);
                finish();
                break;
        }
    }

    @Override
    public void addClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(QuestionPracticeAvtivity.RESULT_CODE, intent);
        finish();
    }
}
