/*
 * Holds one first-level selection record: a comment count, plan and execute strings, and a lesson
 * list of MediaSectionItemEntity items, all exposed through getters and setters. The lesson list
 * is returned by reference, so changes made through it show up in this object.
 */
package com.pelrolio.mediacomponent.entity;

import java.util.ArrayList;

public class MediaSelectListEntity {
    /**
     * 学科选择，第一层实体类
     */
    private int commentnum;
    private String plan;
    private String execute;
    private ArrayList<MediaSectionItemEntity> lesson;

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getExecute() {
        return execute;
    }

    public void setExecute(String execute) {
        this.execute = execute;
    }

    public ArrayList<MediaSectionItemEntity> getLesson() {
        return lesson;
    }

    public void setLesson(ArrayList<MediaSectionItemEntity> lesson) {
        this.lesson = lesson;
    }
}
