package com.pelrolio.judicial.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.judicial.R;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;

/**
 * A live class (jump type "ZB") of the course list: its class id ("class_id") and whether it is
 * one of the free open classes ("is_free").
 */
public class LearnCourseDetailActivity2 extends BaseActivity {

    private String classId;
    private boolean isFree;

    @Override
    protected void getBundleExtras(Bundle extras) {
        classId = extras.getString("class_id");
        isFree = extras.getBoolean("is_free", false);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("课程详情");
        TextView tvText = findViewById(R.id.tv_text);
        tvText.setText("班级编号：" + classId + (isFree ? "\n免费公开课" : ""));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_currency_text;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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
