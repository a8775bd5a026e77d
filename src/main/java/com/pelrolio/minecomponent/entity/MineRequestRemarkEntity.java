/*
 * Carries a remark's content together with userId, lawId and name, four answers in the if-prefixed
 * fields, and three free-text fields about help and the teacher. Each accessor only stores or
 * returns its field, so nothing is validated here.
 */
package com.pelrolio.minecomponent.entity;

public class MineRequestRemarkEntity {

    private String userId;
    private String content;
    private String lawId;
    private String name;
    /**
     * The four if-prefixed answers are Strings, not booleans, so any value, including null, is
     * kept as given, and callers decide which values are accepted.
     */
    private String ifUnderstand;
    private String ifReasonable;
    private String ifActivity;
    private String ifHelp;

    /**
     * helps, complainTeacher and teacherStyle sit apart from the if-prefixed fields and, like
     * them, stay null until their setters run.
     */
    private String helps;
    private String complainTeacher;
    private String teacherStyle;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLawId() {
        return lawId;
    }

    public void setLawId(String lawId) {
        this.lawId = lawId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIfUnderstand() {
        return ifUnderstand;
    }

    public void setIfUnderstand(String ifUnderstand) {
        this.ifUnderstand = ifUnderstand;
    }

    public String getIfReasonable() {
        return ifReasonable;
    }

    public void setIfReasonable(String ifReasonable) {
        this.ifReasonable = ifReasonable;
    }

    public String getIfActivity() {
        return ifActivity;
    }

    public void setIfActivity(String ifActivity) {
        this.ifActivity = ifActivity;
    }

    public String getIfHelp() {
        return ifHelp;
    }

    public void setIfHelp(String ifHelp) {
        this.ifHelp = ifHelp;
    }

    public String getHelps() {
        return helps;
    }

    public void setHelps(String helps) {
        this.helps = helps;
    }

    public String getComplainTeacher() {
        return complainTeacher;
    }

    public void setComplainTeacher(String complainTeacher) {
        this.complainTeacher = complainTeacher;
    }

    public String getTeacherStyle() {
        return teacherStyle;
    }

    public void setTeacherStyle(String teacherStyle) {
        this.teacherStyle = teacherStyle;
    }
}
