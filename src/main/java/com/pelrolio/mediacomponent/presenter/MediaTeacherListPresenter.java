package com.pelrolio.mediacomponent.presenter;

/**
 * Presenter
 */
public interface MediaTeacherListPresenter {
    /**
     * 获取教师列表
     * @param tag
     */
    void getTeacherList(String tag);
}
