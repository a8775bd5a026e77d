package com.pelrolio.app.entity;

/**
 * A WeChat mini program link carried by an advert: the program's id and the page to open.
 */
public class WxEntity {

    private String appletId;
    private String appletLink;

    public String getAppletId() {
        return appletId;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public String getAppletLink() {
        return appletLink;
    }

    public void setAppletLink(String appletLink) {
        this.appletLink = appletLink;
    }
}
