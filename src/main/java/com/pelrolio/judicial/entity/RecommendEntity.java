/*
 * Holds one recommendation payload as plain fields: five string entries kept under snake_case
 * names, a learn time, a study group, four lists of RecommendBannerEntity, a HomeKfEntity flag, a
 * live room, an ExamTimeDTO, a news list and a study count. Every member is a bare getter or
 * setter with no checks or defaults, so unset object fields read as null and numbers read as 0.
 * NewsEntity and ExamTimeDTO are static nested holders for the news items and the exam entry.
 */
package com.pelrolio.judicial.entity;

import java.util.ArrayList;
import java.util.List;

public class RecommendEntity {

    /**
     * Accessor names copy these underscored field names exactly (getFree_class, setSelf_test), so
     * renaming a field here means renaming its pair of accessors too; nothing converts or checks
     * the strings.
     */
    private String free_class;
    private String study_pack;
    private String newbie;
    private String self_test;
    private String self_learning;
    /**
     * A primitive long, so it reads 0 rather than null when never set, and an unset value looks
     * the same as a real zero.
     */
    private long learnTime;
    private String studyGroup;

    /**
     * These four lists are typed as ArrayList rather than List, so their setters accept only
     * ArrayList instances; each setter keeps the given reference and each getter returns that same
     * object, so a change made through one holder is seen by all.
     */
    private ArrayList<RecommendBannerEntity> gdmsList;
    private ArrayList<RecommendBannerEntity> kfList;
    private ArrayList<RecommendBannerEntity> wsList;
    private HomeKfEntity kfFlag;
    private ArrayList<RecommendBannerEntity> msList;
    private HomeLiveEntity liveRoom;
    private ExamTimeDTO examTime;

    /**
     * Unlike the banner lists, newsList is typed as List, so any List implementation can be stored
     * here.
     */
    private List<NewsEntity> newsList;
    /**
     * Like learnTime, a primitive that reads 0 when unset.
     */
    private int studyCount;



    public String getFree_class() {
        return free_class;
    }

    public void setFree_class(String free_class) {
        this.free_class = free_class;
    }

    public String getStudy_pack() {
        return study_pack;
    }

    public void setStudy_pack(String study_pack) {
        this.study_pack = study_pack;
    }

    public String getNewbie() {
        return newbie;
    }

    public void setNewbie(String newbie) {
        this.newbie = newbie;
    }

    public String getSelf_test() {
        return self_test;
    }

    public void setSelf_test(String self_test) {
        this.self_test = self_test;
    }

    public String getSelf_learning() {
        return self_learning;
    }

    public void setSelf_learning(String self_learning) {
        this.self_learning = self_learning;
    }

    public ArrayList<RecommendBannerEntity> getGdmsList() {
        return gdmsList;
    }

    public void setGdmsList(ArrayList<RecommendBannerEntity> gdmsList) {
        this.gdmsList = gdmsList;
    }

    public ArrayList<RecommendBannerEntity> getKfList() {
        return kfList;
    }

    public void setKfList(ArrayList<RecommendBannerEntity> kfList) {
        this.kfList = kfList;
    }

    public long getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(long learnTime) {
        this.learnTime = learnTime;
    }

    public String getStudyGroup() {
        return studyGroup;
    }

    public void setStudyGroup(String studyGroup) {
        this.studyGroup = studyGroup;
    }

    public List<NewsEntity> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsEntity> newsList) {
        this.newsList = newsList;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public HomeKfEntity getKfFlag() {
        return kfFlag;
    }

    public void setKfFlag(HomeKfEntity kfFlag) {
        this.kfFlag = kfFlag;
    }

    public ArrayList<RecommendBannerEntity> getWsList() {
        return wsList;
    }

    public void setWsList(ArrayList<RecommendBannerEntity> wsList) {
        this.wsList = wsList;
    }

    public HomeLiveEntity getLiveRoom() {
        return liveRoom;
    }

    public void setLiveRoom(HomeLiveEntity liveRoom) {
        this.liveRoom = liveRoom;
    }

    /**
     * Returns the nested ExamTimeDTO object, whose own getExamTime returns the int inside it, so
     * the two same-named getters differ in type.
     */
    public ExamTimeDTO getExamTime() {
        return examTime;
    }

    public void setExamTime(ExamTimeDTO examTime) {
        this.examTime = examTime;
    }

    public ArrayList<RecommendBannerEntity> getMsList() {
        return msList;
    }

    public void setMsList(ArrayList<RecommendBannerEntity> msList) {
        this.msList = msList;
    }


    /**
     * Static nested, so items can be built without an outer RecommendEntity; every field, date
     * included, is a String stored as given with no parsing.
     */
    public static  class NewsEntity{

        private String id;
        private String title;
        private String jumpUrl;
        private String pic;
        private String date;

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

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * Pairs a text string with an int examTime; nothing here links the two or converts the number.
     */
    public static class ExamTimeDTO {

        private String text;
        private int examTime;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getExamTime() {
            return examTime;
        }

        public void setExamTime(int examTime) {
            this.examTime = examTime;
        }
    }
}
