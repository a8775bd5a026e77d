/*
 * Holds one page of card reports for a paged list. getPageList gives PageListPlugin the same list
 * object that getReports returns. Each CardItemDTO keeps a report's id, title and submit time as
 * text.
 */
package com.pelrolio.minecomponent.entity;

import com.pelrolio.app.widgets.PageListPlugin;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a card's answer reports (userPlanRecords): each report's id, title and time.
 */
public class CardReportBean implements PageListPlugin.PageBean<CardReportBean.CardItemDTO>, Serializable {
    private List<CardItemDTO> reports;

    public List<CardItemDTO> getReports() {
        return reports;
    }

    public void setReports(List<CardItemDTO> reports) {
        this.reports = reports;
    }

    /**
     * Returns reports itself, not a copy, so the plugin and other callers share one list. It is
     * null until setReports is called.
     */
    @Override
    public List<CardItemDTO> getPageList() {
        return reports;
    }

    public static class CardItemDTO implements Serializable {
        private String id;
        private String title;
        private String submitTimeStr;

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

        public String getSubmitTimeStr() {
            return submitTimeStr;
        }

        public void setSubmitTimeStr(String submitTimeStr) {
            this.submitTimeStr = submitTimeStr;
        }
    }
}
