package com.pelrolio.library.widgets.banner;

/**
 * One banner entry: its id, image URL, content (usually the link it opens) and type.
 */
public class ADInfo {

    private String id;
    private String url;
    private String content;
    private String type;

    public ADInfo(String id, String url, String content, String type) {
        this.id = id;
        this.url = url;
        this.content = content;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
