package com.pelrolio.minecomponent.entity;

/**
 * Answer of the version check: code 1 up to date, 2 update offered, other codes update
 * forced; with the new version's name, notes and download address.
 */
public class MineUpgradeEntity {
    private int code;
    private String version;
    private String remarks;
    private String file;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
