/*
 * Holds one page of e-book results as a list of nested book records. It exposes that same list
 * both under its own getter and through the page-bean contract, so generic paging code can read
 * the items without knowing this type. Both the outer page and each record implement Serializable,
 * so a whole page can go through Java serialization as long as the list object stored in it is
 * serializable too.
 */
package com.pelrolio.minecomponent.entity;

import com.pelrolio.app.widgets.PageListPlugin;

import java.io.Serializable;
import java.util.List;

/**
 * One page of lecture PDFs (ebook list): each book's name, course, stage and file.
 */
public class EBookEntity implements PageListPlugin.PageBean<EBookEntity.EbookListDTO>, Serializable {
    /**
     * Null until a setter or response binding fills it; getPageList then returns null as well.
     */
    private List<EbookListDTO> ebookList;

    public List<EbookListDTO> getEbookList() {
        return ebookList;
    }

    public void setEbookList(List<EbookListDTO> ebookList) {
        this.ebookList = ebookList;
    }

    /**
     * Returns the very same list reference as getEbookList, so a change made through either one
     * shows in the other.
     */
    @Override
    public List<EbookListDTO> getPageList() {
        return ebookList;
    }

    /**
     * Static nested, so it can be created without an outer page instance, as reflective mappers
     * need.
     */
    public static class EbookListDTO implements Serializable {
        private String id;
        private String name;
        private String image;
        private String pdfUrl;
        /**
         * Kept as the string received; nothing in this class reads or checks it.
         */
        private String secretKey;
        private String phaseName;
        private String courseType;
        private String year;
        private String lawName;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public void setPdfUrl(String pdfUrl) {
            this.pdfUrl = pdfUrl;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public String getPhaseName() {
            return phaseName;
        }

        public void setPhaseName(String phaseName) {
            this.phaseName = phaseName;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getLawName() {
            return lawName;
        }

        public void setLawName(String lawName) {
            this.lawName = lawName;
        }
    }
}
