/*
 * Serializable data holders for a course detail screen: totals, remaining count, announcement, a
 * plan summary, a list of law entries and a list of stage entries. The law entries reuse
 * CourseDetailSelfStageBean.LawListDTO, and that class in turn uses PlanDTO from here, so the two
 * beans share these nested types. Every completionRate getter at each level falls back to "0"
 * instead of returning null or empty. StageListDTO also scales its stored duration on read, so a
 * setter followed by a getter does not always return the same value.
 */
package com.pelrolio.minecomponent.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CourseDetailSelfBean implements Serializable {
    private int totalCourses;
    private String completionRate;
    private PlanDTO plan;
    private String announcement;
    private int remainingCourses;
    /**
     * The element type is the nested class of CourseDetailSelfStageBean, so law lists move between
     * the two beans without conversion.
     */
    private List<CourseDetailSelfStageBean.LawListDTO> lawList;
    private List<StageListDTO> stageList;

    public List<CourseDetailSelfStageBean.LawListDTO> getLawList() {
        return lawList;
    }

    public void setLawList(List<CourseDetailSelfStageBean.LawListDTO> lawList) {
        this.lawList = lawList;
    }

    public List<StageListDTO> getStageList() {
        return stageList;
    }

    public void setStageList(List<StageListDTO> stageList) {
        this.stageList = stageList;
    }

    public int getTotalCourses() {
        return totalCourses;
    }

    public void setTotalCourses(int totalCourses) {
        this.totalCourses = totalCourses;
    }

    public String getCompletionRate() {
        // TextUtils.isEmpty is true for both null and "", so an unset rate reads as "0". A
        // whitespace-only value such as " " has length 1 and is returned unchanged.
        if (TextUtils.isEmpty(completionRate)){
            return "0";
        }
        return completionRate;
    }

    public void setCompletionRate(String completionRate) {
        this.completionRate = completionRate;
    }

    public PlanDTO getPlan() {
        return plan;
    }

    public void setPlan(PlanDTO plan) {
        this.plan = plan;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public int getRemainingCourses() {
        return remainingCourses;
    }

    public void setRemainingCourses(int remainingCourses) {
        this.remainingCourses = remainingCourses;
    }



    /**
     * One stage entry. It carries the same "0" fallback for its completion rate, and it divides
     * its duration on read.
     */
    public static class StageListDTO implements Serializable{
        private String id;
        private String name;
        private String intro;
        private int sort;
        private int cardCount;
        private int duration;
        private String sortName;

        public String getSortName() {
            return sortName;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        private String completionRate;
        private int completeCount;
        private String status;

        public String getCompletionRate() {
            // Same fallback as the outer bean: null or "" gives "0"; anything else is returned as
            // stored.
            if (TextUtils.isEmpty(completionRate)){
                return "0";
            }
            return completionRate;
        }

        public void setCompletionRate(String completionRate) {
            this.completionRate = completionRate;
        }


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

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getCardCount() {
            return cardCount;
        }

        public void setCardCount(int cardCount) {
            this.cardCount = cardCount;
        }

        public int getDuration() {
            // Integer division by 3600 truncates toward zero. For example, 7200 gives 2, 5400
            // gives 1, 3599 gives 0 and -5400 gives -1.
            return duration/3600;
        }

        /**
         * Stores the raw value unscaled. After setDuration(5400), getDuration() returns 1, not
         * 5400.
         */
        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getCompleteCount() {
            return completeCount;
        }

        public void setCompleteCount(int completeCount) {
            this.completeCount = completeCount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Plan summary, also held by CourseDetailSelfStageBean. Except for the completion-rate
     * fallback, its getters return stored values unchanged.
     */
    public static class PlanDTO implements Serializable {
        private String id;
        private String name;
        /**
         * startTime and endTime are stored and returned as raw longs; no conversion or check that
         * endTime follows startTime happens here.
         */
        private long startTime;
        private long endTime;
        private int planDays;
        private int cardCount;
        private String dailyDuration;
        private int completeCount;
        private int remainingCount;
        private String planType;
        private int delayDays;
        private String completionRate;
        private String onlineId;

        public String getOnlineId() {
            return onlineId;
        }

        public void setOnlineId(String onlineId) {
            this.onlineId = onlineId;
        }

        public String getPlanType() {
            return planType;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public int getDelayDays() {
            return delayDays;
        }

        public void setDelayDays(int delayDays) {
            this.delayDays = delayDays;
        }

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

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getPlanDays() {
            return planDays;
        }

        public void setPlanDays(int planDays) {
            this.planDays = planDays;
        }

        public int getCardCount() {
            return cardCount;
        }

        public void setCardCount(int cardCount) {
            this.cardCount = cardCount;
        }

        public String getDailyDuration() {
            return dailyDuration;
        }

        public void setDailyDuration(String dailyDuration) {
            this.dailyDuration = dailyDuration;
        }

        public int getCompleteCount() {
            return completeCount;
        }

        public void setCompleteCount(int completeCount) {
            this.completeCount = completeCount;
        }

        public int getRemainingCount() {
            return remainingCount;
        }

        public void setRemainingCount(int remainingCount) {
            this.remainingCount = remainingCount;
        }

        public String getCompletionRate() {
            // Null or empty gives "0"; the rate is stored as text and is not computed from
            // completeCount or remainingCount.
            if (TextUtils.isEmpty(completionRate)){
                return "0";
            }
            return completionRate;
        }

        public void setCompletionRate(String completionRate) {
            this.completionRate = completionRate;
        }
    }
}
