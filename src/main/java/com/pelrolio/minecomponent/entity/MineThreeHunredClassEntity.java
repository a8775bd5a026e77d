/*
 * Pairs a class id with its display name; both are set and read through plain accessors with no
 * checks and stay null until set.
 */
package com.pelrolio.minecomponent.entity;

/**
 * An online class the user is enrolled in.
 */
public class MineThreeHunredClassEntity {
    private String classId;
    private String className;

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
}
