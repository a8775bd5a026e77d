package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.TeacherListAndWebEntity;

/**
 * View of the teacher selection screen; receives the teachers and the header's web info together.
 */
public interface SelectTeacherView extends BaseView {
    void getPreparationsInfo(TeacherListAndWebEntity teacherListAndWebEntity);
}
