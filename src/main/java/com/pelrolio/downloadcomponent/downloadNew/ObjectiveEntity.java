package com.pelrolio.downloadcomponent.downloadNew;

import java.util.List;

/**
 * One group of the download manager's year page: a phase and the law names downloaded under it.
 */
public class ObjectiveEntity {

    private String phaseName;
    private List<String> lawList;

    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public List<String> getLawList() {
        return lawList;
    }

    public void setLawList(List<String> lawList) {
        this.lawList = lawList;
    }
}
