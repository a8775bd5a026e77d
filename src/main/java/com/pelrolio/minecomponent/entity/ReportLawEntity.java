package com.pelrolio.minecomponent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The laws of a self-study report (planReportLaws), shown as tabs (one selected at a time),
 * with the number of points in all and the date the report was made.
 */
public class ReportLawEntity implements Serializable {
    private String total;
    private String reportDate;
    private List<LawTabEntity> laws;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public List<LawTabEntity> getLaws() {
        return laws;
    }

    public void setLaws(List<LawTabEntity> laws) {
        this.laws = laws;
    }

    public static class LawTabEntity implements Serializable {
        private String id;
        private String name;
        private boolean selected;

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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
