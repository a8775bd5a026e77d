package com.pelrolio.judicial.entity;

/**
 * One carousel image of the home tab: its id, image address and the link a tap opens.
 */
public class BannerEntity {
    private String id;
    private String imgUrl;
    private String detailsLink;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDetailsLink() {
        return detailsLink;
    }

    public void setDetailsLink(String detailsLink) {
        this.detailsLink = detailsLink;
    }
}
