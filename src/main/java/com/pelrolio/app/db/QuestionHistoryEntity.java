package com.pelrolio.app.db;

/**
 * Marks that a paper (id) of a class (classId) has answers in progress, so its list entry offers
 * "continue" instead of "start".
 */
public class QuestionHistoryEntity {

    private String id;
    private String classId;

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
}
