package com.pelrolio.judicial.entity;

/**
 * One headline of the home tab; a tap opens its link.
 */
public class BannerTopEntity {
    private String detailsLink;

    public String getDetailsLink() {
        return detailsLink;
    }

    public void setDetailsLink(String detailsLink) {
        this.detailsLink = detailsLink;
    }
}
