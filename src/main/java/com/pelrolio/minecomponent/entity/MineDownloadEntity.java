/*
 * Mixes data from the server with state owned by the device. The id, title, address, time and
 * counters describe the material, while filePath, finish and download record what happened
 * locally. Because the class is Serializable, all ten fields, the local ones included, go along
 * when an instance is serialized.
 */
package com.pelrolio.minecomponent.entity;

import java.io.Serializable;

/**
 * A downloadable material of a package: its address and counters from the server; the local
 * path and the finished/downloading flags are set on the device.
 */
public class MineDownloadEntity implements Serializable {
    private String id;
    private String title;
    private String downLoadUrl;
    private String createTime;
    /**
     * The counters are Strings as received, so any arithmetic or sorting needs parsing first, and
     * a missing or non-numeric value must be handled at that point.
     */
    private String browers;
    private String clicks;
    private String downLoads;
    /**
     * Null until the device sets it once the file is stored locally.
     */
    private String filePath;
    /**
     * Both flags default to false, so a freshly built or freshly parsed item counts as neither
     * finished nor in progress.
     */
    private boolean finish;
    private boolean download;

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

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBrowers() {
        return browers;
    }

    public void setBrowers(String browers) {
        this.browers = browers;
    }

    public String getClicks() {
        return clicks;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public String getDownLoads() {
        return downLoads;
    }

    public void setDownLoads(String downLoads) {
        this.downLoads = downLoads;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }
}
