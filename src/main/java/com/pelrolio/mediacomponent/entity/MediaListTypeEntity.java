/*
 * Groups four lists of options under one object: years, teacher types, law entries and stage
 * items, each with a plain getter and setter. The lists are stored and returned by reference, and
 * any of them is null until it is set.
 */
package com.pelrolio.mediacomponent.entity;

import java.util.ArrayList;

public class MediaListTypeEntity {

    private ArrayList<MediaYearEntity> yearList;
    private ArrayList<MediaTeacherTypeEntity> teacherList;
    private ArrayList<MediaLawEntity> lawList;
    /**
     * Named phaseList, although its element type is MediaStageItemEntity.
     */
    private ArrayList<MediaStageItemEntity> phaseList;

    public ArrayList<MediaYearEntity> getYearList() {
        return yearList;
    }

    public void setYearList(ArrayList<MediaYearEntity> yearList) {
        this.yearList = yearList;
    }

    public ArrayList<MediaTeacherTypeEntity> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(ArrayList<MediaTeacherTypeEntity> teacherList) {
        this.teacherList = teacherList;
    }

    public ArrayList<MediaLawEntity> getLawList() {
        return lawList;
    }

    public void setLawList(ArrayList<MediaLawEntity> lawList) {
        this.lawList = lawList;
    }

    public ArrayList<MediaStageItemEntity> getPhaseList() {
        return phaseList;
    }

    public void setPhaseList(ArrayList<MediaStageItemEntity> phaseList) {
        this.phaseList = phaseList;
    }
}
