/*
 * Holds what a teacher's objective free class page reads: one TeacherBean and the list of years
 * that have classes. All values are stored and returned as given, with no checks or conversions.
 */
package com.pelrolio.mediacomponent.entity;

import java.util.List;

/**
 * A teacher's objective free classes: the teacher's introduction and the years with classes.
 */
public class MediaObjectiveIntroduceEntity {

    /**
     * Null until set; callers reading the teacher's fields check it first.
     */
    private TeacherBean teacher;
    /**
     * Each year here is a separate YearListBean holding only a year string.
     */
    private List<YearListBean> yearList;

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public List<YearListBean> getYearList() {
        return yearList;
    }

    public void setYearList(List<YearListBean> yearList) {
        this.yearList = yearList;
    }

    /** The teacher: picture, name, description, the card introduction page and a video. */
    public static class TeacherBean {
        private String id;
        private String name;
        /**
         * The picture address, kept as text and not parsed here.
         */
        private String appImg;
        private String description;
        private String cardIntroduce;
        /**
         * A video address for the teacher, kept apart from the card introduction page.
         */
        private String video;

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

        public String getAppImg() {
            return appImg;
        }

        public void setAppImg(String appImg) {
            this.appImg = appImg;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCardIntroduce() {
            return cardIntroduce;
        }

        public void setCardIntroduce(String cardIntroduce) {
            this.cardIntroduce = cardIntroduce;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }

    /** A year with classes. */
    public static class YearListBean {
        /**
         * The year is text, so this class does no parsing. Sorting or comparing years as numbers
         * is left to callers.
         */
        private String year;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
