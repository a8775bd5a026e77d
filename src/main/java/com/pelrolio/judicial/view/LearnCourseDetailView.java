package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.LearnCourseDetailEntity;
import com.pelrolio.library.entity.LearnCourseDetailScreenEntity;

/**
 * 课程详情: the filter options and the filtered courses.
 */
public interface LearnCourseDetailView extends BaseView {
    void getCourseScreen(LearnCourseDetailScreenEntity data);

    void getCourseData(LearnCourseDetailEntity data);
}
