/*
 * Shows one searched question without a material section: the first QtListBean of a
 * SearchQuestionDetailEntity read from the fragment arguments under
 * SearchQuestionDetailActivity.TYPE. initViewsAndEvents fills the type label, stem, correct
 * answer, optional analysis and option list into fields assigned by
 * SearchQuestionTopicFragment_ViewBinding, so binding must happen before it runs. The visibility
 * callbacks and the event hook are empty, so the content is written once.
 */
package com.pelrolio.judicial.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.activity.SearchQuestionDetailActivity;
import com.pelrolio.judicial.adapter.QuestionRightKeyAdapter;
import com.pelrolio.judicial.entity.SearchQuestionDetailEntity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.library.widgets.WrapHeightListView;

public class SearchQuestionTopicFragment extends BaseFragment {
    @BindView(R.id.search_question_category)
    TextView searchQuestionCategory;
    @BindView(R.id.search_question_stem)
    TextView searchQuestionStem;
    @BindView(R.id.search_question_list)
    WrapHeightListView searchQuestionList;
    @BindView(R.id.search_question_analysis_tips)
    TextView searchQuestionAnalysisTips;
    @BindView(R.id.search_question_analysis)
    TextView searchQuestionAnalysis;
    Unbinder unbinder;
    @BindView(R.id.search_question_real_key)
    TextView searchQuestionRealKey;
    /**
     * First entry of the entity's question list; it stays null when that list is null or empty.
     */
    private SearchQuestionDetailEntity.QtListBean dataBean;


    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected View getLoadingTargetView() {
        // search_question_topic_parent is not a bound field, so it is looked up on the root view,
        // and findViewById gives null if the layout lacks it.
        return view.findViewById(R.id.search_question_topic_parent);
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            SearchQuestionDetailEntity entity = (SearchQuestionDetailEntity) bundle.getSerializable(SearchQuestionDetailActivity.TYPE);
            // A null or empty list leaves every view with its layout contents.
            if (entity.getQtList() != null && entity.getQtList().size() > 0) {
                dataBean = entity.getQtList().get(0);
                String questionType = StringEmptyUtils.isEmptyResuleString(dataBean.getQuestionType());
                // Unlike the material screen, the label goes into searchQuestionCategory itself.
                // "1", "2" and "3" map to single-choice, multiple-choice and indefinite-choice,
                // and any other code, such as "0", leaves the label unchanged.
                if (TextUtils.equals(questionType, "1")) {
                    searchQuestionCategory.setText("【单选题】");
                } else if (TextUtils.equals(questionType, "2")) {
                    searchQuestionCategory.setText("【多选题】");
                } else if (TextUtils.equals(questionType, "3")) {
                    searchQuestionCategory.setText("【不定项】");
                }
                searchQuestionStem.setText(StringEmptyUtils.isEmptyResuleString(dataBean.getContent()));
                // The answer is joined to the prefix with no space, so "C" becomes 正确答案C.
                searchQuestionRealKey.setText("正确答案" + StringEmptyUtils.isEmptyResuleString(dataBean.getAnswer()));
                // A null or empty analysis hides the heading and leaves searchQuestionAnalysis
                // unset; otherwise the heading is shown and the text is filled in.
                if (TextUtils.isEmpty(dataBean.getWzjx())) {
                    searchQuestionAnalysisTips.setVisibility(View.GONE);
                } else {
                    searchQuestionAnalysisTips.setVisibility(View.VISIBLE);
                    searchQuestionAnalysis.setText(dataBean.getWzjx());
                }
                // A fresh adapter is attached first and then given opList as the option rows.
                QuestionRightKeyAdapter adapter = new QuestionRightKeyAdapter(mContext);
                searchQuestionList.setAdapter(adapter);
                adapter.addData(dataBean.getOpList());
            }


        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.search_question_topic_fragment;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


}
