/*
 * Shows one searched question that has a material section, taken from the
 * SearchQuestionDetailEntity stored in the fragment arguments under
 * SearchQuestionDetailActivity.TYPE. The annotated view fields are assigned by
 * SearchQuestionMaterialFragment_ViewBinding, and initViewsAndEvents writes to them directly, so
 * binding must already have happened when it runs. That method fills the type label, material,
 * stem, correct answer, optional analysis and option list from the first QtListBean. The
 * visibility callbacks and the event hook have no body, so the content is written once and never
 * refreshed.
 */
package com.pelrolio.judicial.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.pelrolio.library.widgets.SplitView;
import com.pelrolio.library.widgets.WrapHeightListView;

public class SearchQuestionMaterialFragment extends BaseFragment {
    @BindView(R.id.iv_title_line)
    ImageView ivTitleLine;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_pull)
    ImageView ivPull;
    @BindView(R.id.rl_sbp_title)
    RelativeLayout rlSbpTitle;
    @BindView(R.id.search_question_category_material)
    TextView searchQuestionCategoryMaterial;
    @BindView(R.id.search_question_category)
    TextView searchQuestionCategory;
    @BindView(R.id.search_question_material)
    TextView searchQuestionMaterial;
    @BindView(R.id.search_question_stem)
    TextView searchQuestionStem;
    @BindView(R.id.search_question_list)
    WrapHeightListView searchQuestionList;
    @BindView(R.id.search_question_analysis_tips)
    TextView searchQuestionAnalysisTips;
    @BindView(R.id.search_question_analysis)
    TextView searchQuestionAnalysis;
    @BindView(R.id.split_view)
    SplitView splitView;
    @BindView(R.id.search_question_real_key)
    TextView searchQuestionRealKey;
    Unbinder unbinder;
    /**
     * First entry of the entity's question list; it is set only when that list is non-empty and
     * otherwise stays null.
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
        // Looked up on the root view rather than read from the bound splitView field; findViewById
        // gives null if the layout lacks this id.
        return view.findViewById(R.id.split_view);
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle bundle = getArguments();
        // With no arguments nothing is filled, and every view keeps its layout contents.
        if (bundle != null) {
            SearchQuestionDetailEntity entity = (SearchQuestionDetailEntity) bundle.getSerializable(SearchQuestionDetailActivity.TYPE);
            // Only index 0 is shown, so extra entries are ignored, and a null or empty list leaves
            // the screen as laid out.
            if (entity.getQtList() != null && entity.getQtList().size() > 0) {
                dataBean = entity.getQtList().get(0);
                // In this layout the type label goes into searchQuestionCategoryMaterial beside
                // the material, so the separate category view is hidden.
                searchQuestionCategory.setVisibility(View.GONE);
                String questionType = StringEmptyUtils.isEmptyResuleString(dataBean.getQuestionType());
                // Codes "1", "2" and "3" select the single-choice, multiple-choice and
                // indefinite-choice labels; any other code, for example "4", matches no branch,
                // and the label keeps its layout text.
                if (TextUtils.equals(questionType, "1")) {
                    searchQuestionCategoryMaterial.setText("【单选题】");

                } else if (TextUtils.equals(questionType, "2")) {
                    searchQuestionCategoryMaterial.setText("【多选题】");
                } else if (TextUtils.equals(questionType, "3")) {
                    searchQuestionCategoryMaterial.setText("【不定项】");
                }
                searchQuestionMaterial.setText(StringEmptyUtils.isEmptyResuleString(dataBean.getMaterial()));
                searchQuestionStem.setText(StringEmptyUtils.isEmptyResuleString(dataBean.getContent()));
                // The answer is appended straight after the prefix with no separator, so an answer
                // of "AB" is shown as 正确答案AB.
                searchQuestionRealKey.setText("正确答案" + StringEmptyUtils.isEmptyResuleString(dataBean.getAnswer()));
                // TextUtils.isEmpty treats null and "" alike, so either one hides the analysis
                // heading and leaves searchQuestionAnalysis untouched.
                if (TextUtils.isEmpty(dataBean.getWzjx())) {
                    searchQuestionAnalysisTips.setVisibility(View.GONE);
                } else {
                    searchQuestionAnalysisTips.setVisibility(View.VISIBLE);
                    searchQuestionAnalysis.setText(dataBean.getWzjx());
                }
                // Each run builds a new adapter, attaches it to the list and then hands it the
                // question's opList entries as the option rows.
                QuestionRightKeyAdapter adapter = new QuestionRightKeyAdapter(mContext);
                searchQuestionList.setAdapter(adapter);
                adapter.addData(dataBean.getOpList());
            }


        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.search_question_material_fragment;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Returns false, and onEventComming has no body, so no bus events are handled here.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


}
