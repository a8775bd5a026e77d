package com.pelrolio.minecomponent.entity;

/**
 * One bubble of the feedback conversation: type 0 from the service, 1 from the user.
 */
public class MineSuggestEntity {
    private String icon;
    private String content;
    private int type;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
