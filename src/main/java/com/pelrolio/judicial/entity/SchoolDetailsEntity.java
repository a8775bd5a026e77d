/*
 * Holds one school's details as plain data: the outer object groups a profile, a score-line page
 * and four lists of id-and-title entries, and each list has its own nested type though all four
 * carry the same two fields. Nothing here validates or fills defaults. Every field stays null
 * until its setter runs, and each getter hands back the stored object itself, so a caller that
 * edits a returned list edits this entity's list.
 */
package com.pelrolio.judicial.entity;

import java.util.List;

/**
 * One school's details: its profile, its score-line page and the titles of its four sections
 * (admission guides, majors, re-examination notes, transfers).
 */
public class SchoolDetailsEntity {
    /**
     * No InfoBean is created up front, so a caller must check for null before reading the profile.
     */
    private InfoBean info;
    /**
     * Same as info: there is no default FShuBean, so a null here must be checked before
     * getIntroduce is called on it.
     */
    private FShuBean fShu;
    /**
     * JzListBean, MlListBean, FShiListBean and TjListBean have the same id and title fields, but
     * none extends another. Code that wants to handle all four sections the same way has to copy
     * values between the types.
     */
    private List<JzListBean> jzList;
    private List<MlListBean> mlList;
    private List<FShiListBean> fShiList;
    private List<TjListBean> tjList;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Under the JavaBeans naming rule, the property these accessors describe is FShu, because its
     * first two letters are capitals, while the field is fShu. A tool that maps by accessors and
     * one that maps by fields will see different names.
     */
    public FShuBean getFShu() {
        return fShu;
    }

    public void setFShu(FShuBean fShu) {
        this.fShu = fShu;
    }

    public List<JzListBean> getJzList() {
        return jzList;
    }

    public void setJzList(List<JzListBean> jzList) {
        this.jzList = jzList;
    }

    public List<MlListBean> getMlList() {
        return mlList;
    }

    public void setMlList(List<MlListBean> mlList) {
        this.mlList = mlList;
    }

    public List<FShiListBean> getFShiList() {
        return fShiList;
    }

    public void setFShiList(List<FShiListBean> fShiList) {
        this.fShiList = fShiList;
    }

    public List<TjListBean> getTjList() {
        return tjList;
    }

    public void setTjList(List<TjListBean> tjList) {
        this.tjList = tjList;
    }

    /**
     * The school's profile.
     */
    public static class InfoBean {
        /**
         * Every profile value is kept as text, dates and flags included. The first six fields
         * repeat the names in SchoolListEntity.InfoListBean, but the two types are unrelated, so a
         * list row has to be copied field by field to fill one of these.
         */
        private String id;
        private String name;
        /**
         * By the same JavaBeans rule as getFShu, the accessors below describe a property EName,
         * not eName.
         */
        private String eName;
        private String image;
        private String property;
        private String selfScore;
        private String addDate;
        private String schoolType;
        private String xz;
        private String telephone;
        private String createType;
        private String address;
        private String introduce;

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

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public String getSchoolType() {
            return schoolType;
        }

        public void setSchoolType(String schoolType) {
            this.schoolType = schoolType;
        }

        public String getXz() {
            return xz;
        }

        public void setXz(String xz) {
            this.xz = xz;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getCreateType() {
            return createType;
        }

        public void setCreateType(String createType) {
            this.createType = createType;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }

    /**
     * The score-line page, as HTML.
     */
    public static class FShuBean {
        /**
         * The HTML arrives as one string and is stored unchanged. Nothing here checks or escapes
         * it.
         */
        private String introduce;

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }

    /**
     * An admission guide's id and title.
     */
    public static class JzListBean {
        /**
         * The id is text like every other field, so matching an entry by id must use equals, not
         * ==.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A major's id and title.
     */
    public static class MlListBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A re-examination note's id and title.
     */
    public static class FShiListBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A transfer notice's id and title.
     */
    public static class TjListBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
