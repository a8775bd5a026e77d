package com.pelrolio.judicial.entity;

/**
 * One article of a school's detail sections: its title and HTML text.
 */
public class SchoolDetailWebViewEntity {
    private String title;
    private String introduce;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
