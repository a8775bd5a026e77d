package com.pelrolio.judicial.presenter;

/**
 * 课程详情
 */
public interface LearnCourseDetailPresenter {
    void loadCourseScreen(String requestTag, String classId);

    /** stageIds, lawIds: comma-separated ids; empty for all. */
    void loadCourseData(String requestTag, boolean isFirst, boolean justList, String classId, String stageIds, String lawIds);
}
