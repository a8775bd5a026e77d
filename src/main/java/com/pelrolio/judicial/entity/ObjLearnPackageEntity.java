/*
 * Holder of the objective learning package page as three independent lists: recommended products,
 * icons and study packages. Each list holds its own nested bean type. The three types share no
 * base class, even where field names match, such as prodId, image and prodLink. All fields are
 * strings and stay null until set, and getters hand back the stored references without copies.
 */
package com.pelrolio.judicial.entity;

import java.util.List;

/**
 * The objective learning package page: recommended products (top grid), icons (centre grid) and study packages (bottom list).
 */
public class ObjLearnPackageEntity {
    /**
     * Each of the three lists is set on its own, so one may be null while the others are filled;
     * readers should check each list separately.
     */
    private List<ProductListDTO> productList;
    private List<IconListDTO> iconList;
    private List<StudyListDTO> studyList;

    public List<ProductListDTO> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListDTO> productList) {
        this.productList = productList;
    }

    public List<IconListDTO> getIconList() {
        return iconList;
    }

    public void setIconList(List<IconListDTO> iconList) {
        this.iconList = iconList;
    }

    public List<StudyListDTO> getStudyList() {
        return studyList;
    }

    public void setStudyList(List<StudyListDTO> studyList) {
        this.studyList = studyList;
    }

    /**
     * A recommended product; isBuy "1" when the user holds it, isStage "1" for a staged course.
     */
    public static class ProductListDTO {
        private String prodId;
        private String prodName;
        /**
         * The price is kept as the text received, so summing or comparing prices needs parsing
         * first.
         */
        private String prodPrice;
        private String image;
        private String prodLink;
        /**
         * isBuy and isStage are string flags. A check such as "1".equals(isBuy) is false for null,
         * so an unset flag reads as not bought.
         */
        private String isBuy;
        private String isStage;

        public String getProdId() {
            return prodId;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public String getProdPrice() {
            return prodPrice;
        }

        public void setProdPrice(String prodPrice) {
            this.prodPrice = prodPrice;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getProdLink() {
            return prodLink;
        }

        public void setProdLink(String prodLink) {
            this.prodLink = prodLink;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }

        public String getIsStage() {
            return isStage;
        }

        public void setIsStage(String isStage) {
            this.isStage = isStage;
        }
    }

    /**
     * An icon of the centre grid; jumpType tells a mini-program (appletId, appletLink) from a web link.
     */
    public static class IconListDTO {
        private String name;
        private String image;
        /**
         * The three target fields are set independently of jumpType, so nothing here ensures that
         * the target jumpType points to is filled.
         */
        private String jumpType;
        private String webLink;
        private String appletId;
        private String appletLink;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

    /**
     * A study package of the bottom list; isBuy "1" when the user holds it, selfType picks its guide page.
     */
    public static class StudyListDTO {
        /**
         * Repeats ProductListDTO's product fields but adds prodIntroduct and selfType and has no
         * isStage. Because the two share no type, code moving data between them must copy the
         * fields one by one.
         */
        private String prodId;
        private String prodName;
        /**
         * Renaming this field also renames its getter and setter, so every caller changes with it.
         */
        private String prodIntroduct;
        private String prodPrice;
        private String image;
        private String prodLink;
        private String isBuy;
        /**
         * A string flag like isBuy, null when it was never set.
         */
        private String selfType;

        public String getProdId() {
            return prodId;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public String getProdIntroduct() {
            return prodIntroduct;
        }

        public void setProdIntroduct(String prodIntroduct) {
            this.prodIntroduct = prodIntroduct;
        }

        public String getProdPrice() {
            return prodPrice;
        }

        public void setProdPrice(String prodPrice) {
            this.prodPrice = prodPrice;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getProdLink() {
            return prodLink;
        }

        public void setProdLink(String prodLink) {
            this.prodLink = prodLink;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }

        public String getSelfType() {
            return selfType;
        }

        public void setSelfType(String selfType) {
            this.selfType = selfType;
        }
    }
}
