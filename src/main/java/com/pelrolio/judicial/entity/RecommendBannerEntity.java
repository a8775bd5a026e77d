package com.pelrolio.judicial.entity;

/**
 * One entry of the recommend page's lists (carousel, courses, services): its name, image, and the
 * advert type and link a tap opens.
 */
public class RecommendBannerEntity {
    private String name;
    private String imgUrl;
    private String type;
    private String detailsLink;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetailsLink() {
        return detailsLink;
    }

    public void setDetailsLink(String detailsLink) {
        this.detailsLink = detailsLink;
    }
}
