/*
 * Carries a page of schools as a list of summary rows. The list is null until set and is handed
 * back as stored, not copied.
 */
package com.pelrolio.judicial.entity;

import java.util.List;

/**
 * One page of schools.
 */
public class SchoolListEntity {
    private List<InfoListBean> infoList;

    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<InfoListBean> infoList) {
        this.infoList = infoList;
    }

    /**
     * One school: property "1" is 985, "2" is 211, "3" other; selfScore "1" sets its own score line.
     */
    public static class InfoListBean {
        /**
         * property and selfScore hold text codes, so a test must compare strings, such as
         * "1".equals(property). Using == on strings compares references and can be false even when
         * the text matches. Putting the literal first also keeps the test from throwing when the
         * field is null.
         */
        private String id;
        private String name;
        /**
         * Under the JavaBeans naming rule, getEName and setEName describe a property EName, which
         * differs from the field name eName.
         */
        private String eName;
        private String image;
        private String property;
        private String selfScore;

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

        public String getEName() {
            return eName;
        }

        public void setEName(String eName) {
            this.eName = eName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getSelfScore() {
            return selfScore;
        }

        public void setSelfScore(String selfScore) {
            this.selfScore = selfScore;
        }
    }
}
