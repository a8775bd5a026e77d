/*
 * Holds the notices shown in a study camp banner. Each NoticeListDTO carries an image and title
 * plus the fields that describe where a tap leads. This class does not tie jumpType to webLink or
 * to the applet pair, so any of them may be filled or null whatever the type says.
 */
package com.pelrolio.judicial.entity;

import java.util.List;

/**
 * The study camp's notices shown in its banner, each with where a tap leads.
 */
public class StudyCampDetailBannerEntity {
    /**
     * The list is null until set and is returned as stored, so an adapter fed this list sees any
     * later change made through it.
     */
    private List<NoticeListDTO> noticeList;

    public List<NoticeListDTO> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeListDTO> noticeList) {
        this.noticeList = noticeList;
    }

    /**
     * One notice: its image and title, and the jump (type, web link or applet).
     */
    public static class NoticeListDTO {
        private String id;
        private String title;
        private String image;
        /**
         * The jump type is text, so branch on it with equals, not ==. An unknown or null value
         * matches no branch unless the caller adds a fallback.
         */
        private String jumpType;
        private String webLink;
        /**
         * appletId and appletLink are set independently, so one may be present without the other.
         */
        private String appletId;
        private String appletLink;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getWebLink() {
            return webLink;
        }

        public void setWebLink(String webLink) {
            this.webLink = webLink;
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
    }
}
