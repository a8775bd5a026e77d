/*
 * Serializable holder for a course detail at stage level. It has an announcement, course totals, a
 * completion rate, a plan and a list of law entries, but no stage list. Its plan field borrows
 * CourseDetailSelfBean.PlanDTO, while it defines the LawListDTO that CourseDetailSelfBean also
 * uses. Completion rates here fall back to "0" when null or empty.
 */
package com.pelrolio.minecomponent.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CourseDetailSelfStageBean implements Serializable {
    private String announcement;

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    private int totalCourses;
    private String completionRate;
    /**
     * Same PlanDTO type as CourseDetailSelfBean, so a plan object can be shared or copied between
     * the two beans directly.
     */
    private CourseDetailSelfBean.PlanDTO plan;
    private int remainingCourses;
    /**
     * The qualified name and the LawListDTO used by the accessors refer to the same nested class.
     */
    private List<CourseDetailSelfStageBean.LawListDTO> lawList;

    public List<LawListDTO> getLawList() {
        return lawList;
    }

    public void setLawList(List<LawListDTO> lawList) {
        this.lawList = lawList;
    }

    public int getTotalCourses() {
        return totalCourses;
    }

    public void setTotalCourses(int totalCourses) {
        this.totalCourses = totalCourses;
    }

    public String getCompletionRate() {
        // Null or "" reads as "0"; any other string, including whitespace, is returned as stored.
        if (TextUtils.isEmpty(completionRate)) {
            return "0";
        }
        return completionRate;
    }

    public void setCompletionRate(String completionRate) {
        this.completionRate = completionRate;
    }

    public CourseDetailSelfBean.PlanDTO getPlan() {
        return plan;
    }

    public void setPlan(CourseDetailSelfBean.PlanDTO plan) {
        this.plan = plan;
    }

    public int getRemainingCourses() {
        return remainingCourses;
    }

    public void setRemainingCourses(int remainingCourses) {
        this.remainingCourses = remainingCourses;
    }


    /**
     * Per-law entry with teacher details and card counts. Its completionRate is a separate stored
     * string and is not derived from cardCount and completeCount; for example, 3 of 4 cards
     * complete still reads "0" if the rate was never set.
     */
    public static class LawListDTO implements Serializable {
        private String id;
        private String lawName;
        private String teacherName;
        private String teacherImg;
        private String status;
        private int cardCount;
        private int completeCount;
        private String completionRate;

        public String getCompletionRate() {
            // Same null/empty-to-"0" fallback as the enclosing bean.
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

        public String getLawName() {
            return lawName;
        }

        public void setLawName(String lawName) {
            this.lawName = lawName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public void setTeacherImg(String teacherImg) {
            this.teacherImg = teacherImg;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getCardCount() {
            return cardCount;
        }

        public void setCardCount(int cardCount) {
            this.cardCount = cardCount;
        }

        public int getCompleteCount() {
            return completeCount;
        }

        public void setCompleteCount(int completeCount) {
            this.completeCount = completeCount;
        }
    }
}
