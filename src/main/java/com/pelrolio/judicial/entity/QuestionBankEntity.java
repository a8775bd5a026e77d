package com.pelrolio.judicial.entity;

/**
 * One paper of the question bank catalogue: its name, its type and type name, its year and its
 * major ("1" law, "2" non-law).
 */
public class QuestionBankEntity {
    private String name;
    private String type;
    private String typeName;
    private String year;
    private String major;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }
}
