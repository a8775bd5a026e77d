package com.pelrolio.minecomponent.entity;

import java.io.Serializable;

/**
 * The study group's WeChat contact (MineJoinWxStudyActivity): the WeChat id to copy and the
 * address of its QR code picture.
 */
public class MineWxMsgEntity implements Serializable {

    private String wxId;
    private String wxUrl;

    public String getWxId() {
        return wxId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public String getWxUrl() {
        return wxUrl;
    }

    public void setWxUrl(String wxUrl) {
        this.wxUrl = wxUrl;
    }
}
