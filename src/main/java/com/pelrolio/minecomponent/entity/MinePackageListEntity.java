package com.pelrolio.minecomponent.entity;

/**
 * A question the user asked in a package's question library: type "1" once a teacher has
 * answered last, "0" while it waits.
 */
public class MinePackageListEntity {
    private String id;
    private String title;
    private String content;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
