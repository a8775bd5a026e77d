/*
 * Serializable holder for a jump target: a type string plus an applet id, an applet link and a web
 * link.
 */
package com.pelrolio.minecomponent.entity;

import java.io.Serializable;

public class JumpInfoEntity implements Serializable {

    /**
     * A free-form string; nothing in this class checks it or chooses among the three target
     * fields, and unset fields read as null.
     */
    private String jumpType;
    private String appletId;
    private String appletLink;
    private String webLink;

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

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

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }
}
