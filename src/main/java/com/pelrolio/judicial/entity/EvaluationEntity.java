package com.pelrolio.judicial.entity;

import java.util.ArrayList;

/**
 * One stage's study plan of the "evaluation.json" asset: the tip, the planned days, the period it
 * covers and its steps.
 */
public class EvaluationEntity {
    private String prompt;
    private String lessTime;
    private String effectiveTime;
    private ArrayList<StudyPlansBean> studyPlans;

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getLessTime() {
        return lessTime;
    }

    public void setLessTime(String lessTime) {
        this.lessTime = lessTime;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public ArrayList<StudyPlansBean> getStudyPlans() {
        return studyPlans;
    }

    public void setStudyPlans(ArrayList<StudyPlansBean> studyPlans) {
        this.studyPlans = studyPlans;
    }

    /**
     * One step of a plan: its name and what to do in it.
     */
    public static class StudyPlansBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
