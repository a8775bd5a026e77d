package com.pelrolio.downloadcomponent.down;

/**
 * One finished download of the broadcast's kind (see Down): its id, name, artist, phase, the
 * folder it was saved in (ending with a separator) and its type ("mp3" or "mp4").
 */
public class DownloadDBEntity {

    private String downloadId;
    private String fileName;
    private String artist;
    private String phasesName;
    private String saveDirPath;
    private String typeStatus;

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getPhasesName() {
        return phasesName;
    }

    public void setPhasesName(String phasesName) {
        this.phasesName = phasesName;
    }

    public String getSaveDirPath() {
        return saveDirPath;
    }

    public void setSaveDirPath(String saveDirPath) {
        this.saveDirPath = saveDirPath;
    }

    public String getTypeStatus() {
        return typeStatus;
    }

    public void setTypeStatus(String typeStatus) {
        this.typeStatus = typeStatus;
    }
}
