package com.pelrolio.judicial.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelrolio.judicial.R;

/**
 * A live class (jump type "ZB") of the course list: the class page of MsCourseDetailActivity,
 * with whether it is one of the free open classes ("is_free").
 */
public class LearnCourseDetailActivity2 extends MsCourseDetailActivity {

    private boolean isFree;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        isFree = extras.getBoolean("is_free", false);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        setTitle("课程详情");
        TextView tvText = findViewById(R.id.tv_text);
        tvText.setText("班级编号：" + classId + (isFree ? "\n免费公开课" : ""));
    }
}
