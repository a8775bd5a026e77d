package com.pelrolio.mediacomponent.entity;

import java.util.List;

/**
 * One phase of a teacher's objective free classes of a year, with the laws taught in it.
 */
public class MediaObjectiveListEntity {

    private String phaseName;
    private List<LawListBean> lawList;

    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public List<LawListBean> getLawList() {
        return lawList;
    }

    public void setLawList(List<LawListBean> lawList) {
        this.lawList = lawList;
    }

    /** A law of the phase. */
    public static class LawListBean {
        private String id;
        private String lawName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLawName() {
            return lawName;
        }

        public void setLawName(String lawName) {
            this.lawName = lawName;
        }
    }
}
