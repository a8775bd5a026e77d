/*
 * Shows a class page from two extras. getBundleExtras stores the id and name, and
 * initViewsAndEvents uses the name as the title and writes the id into the text view of a plain
 * text layout. LearnCourseDetailActivity2 extends this class, runs both methods first and then
 * overwrites the title and the text.
 */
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
 * A face-to-face class (jump type "SPT") of the course list: its name ("class_name") as the title
 * and its class id ("class_id").
 */
public class MsCourseDetailActivity extends BaseActivity {

    /**
     * Protected so that LearnCourseDetailActivity2 can append its free-class note to the same
     * text.
     */
    protected String classId;
    private String className;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key gives null, and the text below then reads 班级编号：null.
        classId = extras.getString("class_id");
        className = extras.getString("class_name");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle(className);
        TextView tvText = findViewById(R.id.tv_text);
        tvText.setText("班级编号：" + classId);
    }

    @Override
    protected int getContentViewLayoutID() {
        // LearnCourseDetailActivity2 shares this layout through inheritance, so it must keep a
        // tv_text view.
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
