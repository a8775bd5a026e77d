/*
 * Holds the free class teachers in two lists of the same ListBean type, one objective and one
 * subjective. Values are stored and returned as given.
 */
package com.pelrolio.mediacomponent.entity;

import java.util.List;

/**
 * The free class teachers, objective (kg) and subjective (zg).
 */
public class MediaTeacherListEntity {
    /**
     * The objective teachers; this list is null until set.
     */
    private List<ListBean> kgList;
    /**
     * The subjective teachers, kept apart from kgList even though both lists hold the same type.
     */
    private List<ListBean> zgList;

    public List<ListBean> getKgList() {
        return kgList;
    }

    public void setKgList(List<ListBean> kgList) {
        this.kgList = kgList;
    }

    public List<ListBean> getZgList() {
        return zgList;
    }

    public void setZgList(List<ListBean> zgList) {
        this.zgList = zgList;
    }

    /**
     * One teacher: picture, name, number of learners, and the course type his classes are listed
     * under.
     */
    public static class ListBean {
        private String teacherId;
        private String name;
        private String pic;
        /**
         * An int, so it reads 0 when unset and never null.
         */
        private int learnNum;
        /**
         * Kept as text. The year-page request carries a course type as "1" objective or "2"
         * subjective.
         */
        private String courseType;

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getLearnNum() {
            return learnNum;
        }

        public void setLearnNum(int learnNum) {
            this.learnNum = learnNum;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }
    }
}
