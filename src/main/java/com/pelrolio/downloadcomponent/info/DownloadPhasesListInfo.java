/*
 * Holds one group of the download lists: a phase name plus the download entities stored under it,
 * built by the fragments' background loaders and passed to DownloadExpandableAdapter.
 */
package com.pelrolio.downloadcomponent.info;

import com.pelrolio.downloadcomponent.down.DownloadDBEntity;

import java.util.ArrayList;

public class DownloadPhasesListInfo {

    private String phasesName;
    private ArrayList<DownloadDBEntity> downloadDBEntities;

    public String getPhasesName() {
        return phasesName;
    }

    public void setPhasesName(String phasesName) {
        this.phasesName = phasesName;
    }

    public ArrayList<DownloadDBEntity> getDownloadDBEntities() {
        return downloadDBEntities;
    }

    /**
     * The list is kept by reference, and the getter hands back that same object.
     */
    public void setDownloadDBEntities(ArrayList<DownloadDBEntity> downloadDBEntities) {
        this.downloadDBEntities = downloadDBEntities;
    }
}
