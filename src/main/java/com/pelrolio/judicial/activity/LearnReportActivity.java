/*
 * Shows a report of the user's learning time and question counts. initViewsAndEvents finds the
 * three text views and then asks a LearnReportPresenterImpl to load the data. The presenter
 * answers through getData, the LearnReportView callback, which formats the numbers into those
 * views. The views are looked up before loading starts, because getData writes to them. ll_root is
 * named as the loading target view.
 */
package com.pelrolio.judicial.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.LearnReportEntity;
import com.pelrolio.judicial.presenter.LearnReportPresenter;
import com.pelrolio.judicial.presenter.impl.LearnReportPresenterImpl;
import com.pelrolio.judicial.view.LearnReportView;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;

/**
 * 学习报告: the signed-in user's learning time and answered questions.
 */
public class LearnReportActivity extends BaseActivity implements LearnReportView {

    private TextView tvLearnTime;
    private TextView tvQuestionCount;
    private TextView tvRightCount;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("学习报告");
        tvLearnTime = findViewById(R.id.tv_learn_time);
        tvQuestionCount = findViewById(R.id.tv_question_count);
        tvRightCount = findViewById(R.id.tv_right_count);
        // The presenter lives only in a local and is not kept in a field; TAG_LOG is passed
        // straight to loadData.
        LearnReportPresenter presenter = new LearnReportPresenterImpl(mContext, this);
        presenter.loadData(TAG_LOG);
    }

    @Override
    public void getData(LearnReportEntity data) {
        // The value is divided by 60 and then split into hours and minutes, so it is counted in
        // seconds. For example, 7500 becomes 125 minutes, shown as 2小时5分钟. Leftover seconds under
        // a minute are dropped by integer division.
        long minutes = data.getLearnTime() / 60;
        // Hours are not capped at a day: 1500 minutes show as 25小时0分钟.
        tvLearnTime.setText("学习时长：" + minutes / 60 + "小时" + minutes % 60 + "分钟");
        tvQuestionCount.setText("做题：" + data.getQuestionCount() + "道");
        tvRightCount.setText("答对：" + data.getRightCount() + "道");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_learn_report;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
