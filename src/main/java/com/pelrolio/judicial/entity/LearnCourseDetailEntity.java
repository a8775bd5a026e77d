package com.pelrolio.judicial.entity;

import java.util.ArrayList;

/**
 * A class's courses, as filtered by stages and laws; className is left out when only the list is
 * asked for.
 */
public class LearnCourseDetailEntity {
    private String className;
    private ArrayList<CourseBean> list;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public ArrayList<CourseBean> getList() {
        return list;
    }

    public void setList(ArrayList<CourseBean> list) {
        this.list = list;
    }

    /**
     * One course: its name and the stage and law it belongs to.
     */
    public static class CourseBean {
        private String id;
        private String name;
        private String stageId;
        private String lawId;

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

        public String getStageId() {
            return stageId;
        }

        public void setStageId(String stageId) {
            this.stageId = stageId;
        }

        public String getLawId() {
            return lawId;
        }

        public void setLawId(String lawId) {
            this.lawId = lawId;
        }
    }
}
