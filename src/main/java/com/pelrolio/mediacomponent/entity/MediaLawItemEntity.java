package com.pelrolio.mediacomponent.entity;

import java.util.List;

/**
 * One law of a phase: its name and the teachers' classes for it.
 */
public class MediaLawItemEntity {
    private String name;
    /**
     * 教师: one class a teacher gives on this law.
     */
    private List<MediaTeacherEntity> jiaoshi;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MediaTeacherEntity> getJiaoshi() {
        return jiaoshi;
    }

    public void setJiaoshi(List<MediaTeacherEntity> jiaoshi) {
        this.jiaoshi = jiaoshi;
    }
}
