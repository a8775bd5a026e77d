/*
 * Holds a study camp package as three lists: a list of banners, a list of notices and a list of
 * icon entries. The banner and notice lists share the nested BannerEntity type, while the icon
 * entries reuse ObjLearnPackageEntity.IconListDTO. The getters and setters keep and return the
 * given list references without copying, and all three read as null until set.
 */
package com.pelrolio.judicial.entity;

import java.util.List;

public class StudyCampPackageEntity {

    private List<BannerEntity> ggList;
    /**
     * The element type comes from ObjLearnPackageEntity, so any change to IconListDTO there also
     * changes what this list holds.
     */
    private List<ObjLearnPackageEntity.IconListDTO> iconList;
    private List<BannerEntity> noticeList;
    public List<BannerEntity> getGgList() {
        return ggList;
    }

    public void setGgList(List<BannerEntity> ggList) {
        this.ggList = ggList;
    }

    public List<ObjLearnPackageEntity.IconListDTO> getIconList() {
        return iconList;
    }

    public void setIconList(List<ObjLearnPackageEntity.IconListDTO> iconList) {
        this.iconList = iconList;
    }

    public List<BannerEntity> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<BannerEntity> noticeList) {
        this.noticeList = noticeList;
    }

    /**
     * Each banner stores a jumpType next to three possible targets (appletId with appletLink, and
     * webLink); this class only keeps them, and choosing a target from jumpType is left to the
     * code that reads it.
     */
    public static class BannerEntity {

        private String id;
        private String title;
        private String image;
        /**
         * A plain String rather than an enum, so any value is accepted and kept as given.
         */
        private String jumpType;
        private String appletId;
        private String appletLink;
        private String webLink;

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
}
