package com.pelrolio.judicial.entity;

/**
 * One headline of the home tab; a tap opens its link.
 */
public class BannerTopEntity {
    private String title;
    private String detailsLink;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailsLink() {
        return detailsLink;
    }

    public void setDetailsLink(String detailsLink) {
        this.detailsLink = detailsLink;
    }

    /** The headline's text, as the home page's marquee shows it. */
    @Override
    public String toString() {
        return title;
    }
}
