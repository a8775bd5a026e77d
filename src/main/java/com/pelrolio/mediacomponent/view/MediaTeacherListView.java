package com.pelrolio.mediacomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.mediacomponent.entity.MediaTeacherListEntity;

/**
 * View
 */
public interface MediaTeacherListView extends BaseView {
    /**
     * 返回教师列表信息
     * @param data   教师列表信息
     */
    void getTeacherList(MediaTeacherListEntity data);
}
