package com.pelrolio.judicial.entity;

/**
 * One row of the preparations page: its icon, title, content line, info text and picture.
 */
public class PreparationsEntity {
    private int icon;
    private String title;
    private String content;
    private String info;
    private int img;

    public PreparationsEntity(int icon, String title, String content, String info, int img) {
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.info = info;
        this.img = img;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getInfo() {
        return info;
    }

    public int getImg() {
        return img;
    }
}
