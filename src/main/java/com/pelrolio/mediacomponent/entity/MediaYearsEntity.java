package com.pelrolio.mediacomponent.entity;

import java.util.List;

/**
 * The years the free classes are offered for; the media home shows one tab per year.
 */
public class MediaYearsEntity {
    private List<YearListBean> yearList;

    public List<YearListBean> getYearList() {
        return yearList;
    }

    public void setYearList(List<YearListBean> yearList) {
        this.yearList = yearList;
    }

    public static class YearListBean {
        private String year;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
