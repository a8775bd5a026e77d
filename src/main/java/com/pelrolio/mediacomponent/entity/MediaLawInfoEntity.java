package com.pelrolio.mediacomponent.entity;

import java.util.List;

/**
 * One phase of a year's free classes (api/other/freeclass/anon/list): its name and its laws.
 */
public class MediaLawInfoEntity {
    private String phaseName;
    /**
     * 法别: the laws taught in this phase.
     */
    private List<MediaLawItemEntity> fabie;

    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public List<MediaLawItemEntity> getFabie() {
        return fabie;
    }

    public void setFabie(List<MediaLawItemEntity> fabie) {
        this.fabie = fabie;
    }
}
