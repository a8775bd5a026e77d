/*
 * Contract for fetching a class's calendar for a month and its timetable for a date.
 */
package com.pelrolio.judicial.interactor;

/**
 * 课表
 */
public interface LearnTimetableInteractor {
    void loadCalendarData(String requestTag, String classId, String month);

    void loadTimetableData(String requestTag, String classId, String date);
}
