/*
 * Models one study camp stage shown as a tab, together with the online classes inside it. The
 * stage's fields are filled through setters and handed back as stored, with no defaults except the
 * boolean select.
 */
package com.pelrolio.judicial.entity;

import java.util.List;

/**
 * One stage of a study camp (a tab) with its online classes.
 */
public class StudyCampDetailListEntity {
    private String id;
    private String name;
    /**
     * select is the only boolean here and defaults to false, so a freshly filled list has no tab
     * marked until setSelect(true) is called on one. Nothing in this class stops two stages from
     * being selected at once; keeping a single selection is up to the caller.
     */
    private boolean select;
    /**
     * The list is null until set, so a stage with no classes may come back as null rather than an
     * empty list.
     */
    private List<OnlineListDTO> onlineList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<OnlineListDTO> getOnlineList() {
        return onlineList;
    }

    public void setOnlineList(List<OnlineListDTO> onlineList) {
        this.onlineList = onlineList;
    }

    /**
     * One online class of the stage: whether the user has joined it (isAdd "1") or owns it
     * (status "1"), its price and where its course opens.
     */
    public static class OnlineListDTO {
        /**
         * isAdd and status are independent text flags, each compared with "1", so a class can have
         * either flag without the other.
         */
        private String id;
        private String name;
        private String stageName;
        private String imageUrl;
        private String content;
        private String isAdd;
        private String status;
        private String yhj;
        private String youzanUrl;
        private String selfType;
        /**
         * productId and jumpPxcpId are boxed Integer, so they can be null when absent. Unboxing a
         * null throws NullPointerException: int id = dto.getProductId() fails when the value was
         * never set, so check for null first.
         */
        private Integer productId;
        private Integer jumpPxcpId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIsAdd() {
            return isAdd;
        }

        public void setIsAdd(String isAdd) {
            this.isAdd = isAdd;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getYhj() {
            return yhj;
        }

        public void setYhj(String yhj) {
            this.yhj = yhj;
        }

        public String getYouzanUrl() {
            return youzanUrl;
        }

        public void setYouzanUrl(String youzanUrl) {
            this.youzanUrl = youzanUrl;
        }

        public String getSelfType() {
            return selfType;
        }

        public void setSelfType(String selfType) {
            this.selfType = selfType;
        }

        public Integer getProductId() {
            return productId;
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public Integer getJumpPxcpId() {
            return jumpPxcpId;
        }

        public void setJumpPxcpId(Integer jumpPxcpId) {
            this.jumpPxcpId = jumpPxcpId;
        }
    }
}
