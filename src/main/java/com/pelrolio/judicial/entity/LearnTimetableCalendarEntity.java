package com.pelrolio.judicial.entity;

import java.util.ArrayList;

/**
 * The days (yyyy-MM-dd) of one month on which a class has lessons.
 */
public class LearnTimetableCalendarEntity {
    private String month;
    private ArrayList<String> days;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public ArrayList<String> getDays() {
        return days;
    }

    public void setDays(ArrayList<String> days) {
        this.days = days;
    }
}
