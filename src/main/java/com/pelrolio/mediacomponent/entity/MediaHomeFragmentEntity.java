/*
 * Holds one year's free classes as two trees of nested lists. The objective tree runs phase, then
 * law, then teacher. The subjective tree runs category, then law, then teacher. CategoryListBean
 * reuses PhaseListBean.LawListBean, so both trees end in the same law and teacher types. Every
 * getter returns the stored list itself and every setter keeps the reference it is given, so a
 * change made through a returned list changes the entity.
 */
package com.pelrolio.mediacomponent.entity;

import java.util.List;

/**
 * The free classes of one year: for objective questions by phase, then law, then teacher; for
 * subjective questions by category, then law, then teacher.
 */
public class MediaHomeFragmentEntity {
    /**
     * The objective tree; it stays null until set, so callers check it before iterating.
     */
    private List<PhaseListBean> phaseList;
    /**
     * The subjective tree; like phaseList, it is null until set.
     */
    private List<CategoryListBean> categoryList;

    public List<PhaseListBean> getPhaseList() {
        return phaseList;
    }

    public void setPhaseList(List<PhaseListBean> phaseList) {
        this.phaseList = phaseList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * A phase groups the laws taught in it; each law then holds its teachers' classes.
     */
    public static class PhaseListBean {
        private String phaseName;
        private List<LawListBean> lawList;

        public String getPhaseName() {
            return phaseName;
        }

        public void setPhaseName(String phaseName) {
            this.phaseName = phaseName;
        }

        public List<LawListBean> getLawList() {
            return lawList;
        }

        public void setLawList(List<LawListBean> lawList) {
            this.lawList = lawList;
        }

        /**
         * The law node of both trees, reached from a phase or from a category.
         */
        public static class LawListBean {
            private String name;
            private List<TeacherListBean> teacherList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            public void setTeacherList(List<TeacherListBean> teacherList) {
                this.teacherList = teacherList;
            }

            /**
             * One teacher's class of a law: id is the class id, days the planned days and
             * uploadDays those uploaded so far.
             */
            public static class TeacherListBean {
                private String id;
                private String teacherName;
                private String showImage;
                /**
                 * Both counts are ints and read 0 when unset. With days 10 and uploadDays 4, six
                 * planned days are still to come. Any ratio taken from them must allow days to be
                 * 0.
                 */
                private int uploadDays;
                private int days;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
                }

                public String getShowImage() {
                    return showImage;
                }

                public void setShowImage(String showImage) {
                    this.showImage = showImage;
                }

                public int getUploadDays() {
                    return uploadDays;
                }

                public void setUploadDays(int uploadDays) {
                    this.uploadDays = uploadDays;
                }

                public int getDays() {
                    return days;
                }

                public void setDays(int days) {
                    this.days = days;
                }
            }
        }
    }

    /**
     * A subjective category, holding the same law nodes as a phase.
     */
    public static class CategoryListBean {
        private String categoryName;
        /**
         * This is typed with the nested PhaseListBean.LawListBean, so a law reads the same way
         * under either tree.
         */
        private List<PhaseListBean.LawListBean> lawList;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<PhaseListBean.LawListBean> getLawList() {
            return lawList;
        }

        public void setLawList(List<PhaseListBean.LawListBean> lawList) {
            this.lawList = lawList;
        }
    }
}
