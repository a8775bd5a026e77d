package com.pelrolio.judicial.entity;

import com.pelrolio.app.entity.ChangeTeacherEntity;
import com.pelrolio.app.entity.WebInfoEntity;

import java.util.ArrayList;

/**
 * Pairs a list of teacher entries with one web info object, set together by the constructor and
 * replaceable one at a time through the setters. The list is kept by reference, so an adapter
 * built on it, such as SelectTeacherAdapter, sees the same list instance.
 */
public class TeacherListAndWebEntity {
    private ArrayList<ChangeTeacherEntity> teacherEntities;
    private WebInfoEntity webInfoEntity;

    /**
     * Stores both arguments as given, with no null check and no copy.
     */
    public TeacherListAndWebEntity(ArrayList<ChangeTeacherEntity> teacherEntities, WebInfoEntity webInfoEntity) {
        this.teacherEntities = teacherEntities;
        this.webInfoEntity = webInfoEntity;
    }

    public ArrayList<ChangeTeacherEntity> getTeacherEntities() {
        return teacherEntities;
    }

    public void setTeacherEntities(ArrayList<ChangeTeacherEntity> teacherEntities) {
        this.teacherEntities = teacherEntities;
    }

    public WebInfoEntity getWebInfoEntity() {
        return webInfoEntity;
    }

    public void setWebInfoEntity(WebInfoEntity webInfoEntity) {
        this.webInfoEntity = webInfoEntity;
    }
}
