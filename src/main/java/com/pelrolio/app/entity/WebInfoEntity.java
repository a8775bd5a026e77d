package com.pelrolio.app.entity;

/**
 * The broadcast line shown above a list (store types, teachers): its title and the page it opens.
 */
public class WebInfoEntity {

    private String title;
    private String contentUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
