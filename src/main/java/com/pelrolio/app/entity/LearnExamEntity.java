package com.pelrolio.app.entity;

/**
 * A homework or exam of a class. zkg is the paper kind (kind "4" has no report) and
 * exerciseStatus how far the user got; startTime and endTime are dates as text, currentTime and
 * endDate the server's clock and the deadline in milliseconds, examTime the exam's length in
 * seconds. hasHistory is filled on the device: null until the answer history has been looked up.
 */
public class LearnExamEntity {

    private String id;
    private String classId;
    private String className;
    private String title;
    private String zkg;
    private String exerciseStatus;
    private String startTime;
    private String endTime;
    private long currentTime;
    private long endDate;
    private int examTime;
    private String correct;
    private String correctDeadline;
    private Boolean hasHistory;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZkg() {
        return zkg;
    }

    public void setZkg(String zkg) {
        this.zkg = zkg;
    }

    public String getExerciseStatus() {
        return exerciseStatus;
    }

    public void setExerciseStatus(String exerciseStatus) {
        this.exerciseStatus = exerciseStatus;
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

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getExamTime() {
        return examTime;
    }

    public void setExamTime(int examTime) {
        this.examTime = examTime;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public String getCorrectDeadline() {
        return correctDeadline;
    }

    public void setCorrectDeadline(String correctDeadline) {
        this.correctDeadline = correctDeadline;
    }

    public Boolean getHasHistory() {
        return hasHistory;
    }

    public void setHasHistory(Boolean hasHistory) {
        this.hasHistory = hasHistory;
    }
}
