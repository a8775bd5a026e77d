package com.pelrolio.judicial.presenter;

/**
 * 课表
 */
public interface LearnTimetablePresenter {
    /** month: yyyy-MM. */
    void loadCalendarData(String requestTag, String classId, String month);

    /** date: yyyy-MM-dd. */
    void loadTimetableData(String requestTag, String classId, String date);
}
