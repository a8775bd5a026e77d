/*
 * Holder of one day's lessons: a date string and a list of lesson beans, each with its id, name,
 * teacher and start and end times as strings. It only stores values. Nothing here sorts the list
 * or checks that the times are well formed, so any order comes from whoever fills it.
 */
package com.pelrolio.judicial.entity;

import java.util.ArrayList;

/**
 * A class's lessons on one day, in the order of their start.
 */
public class LearnTimetableEntity {
    private String date;
    /**
     * The ArrayList is stored and returned as the same reference, and it is null until setList
     * runs.
     */
    private ArrayList<LessonBean> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<LessonBean> getList() {
        return list;
    }

    public void setList(ArrayList<LessonBean> list) {
        this.list = list;
    }

    /**
     * One lesson: its name, teacher and times (HH:mm).
     */
    public static class LessonBean {
        private String id;
        private String name;
        private String teacherName;
        /**
         * Text, not a time type, so comparing lessons needs parsing. A plain string compare orders
         * them correctly only while every value keeps the same fixed-width HH:mm form, e.g.
         * "09:30" before "14:00".
         */
        private String startTime;
        private String endTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
