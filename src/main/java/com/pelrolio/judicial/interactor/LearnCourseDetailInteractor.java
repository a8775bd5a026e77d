/*
 * Contract for fetching a class's course filter options, then its courses filtered by stages and
 * laws.
 */
package com.pelrolio.judicial.interactor;

/**
 * 课程详情
 */
public interface LearnCourseDetailInteractor {
    void loadCourseScreen(String requestTag, String classId);

    void loadCourseData(String requestTag, boolean justList, String classId, String stageIds, String lawIds);
}
