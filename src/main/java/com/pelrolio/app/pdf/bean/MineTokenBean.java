package com.pelrolio.app.pdf.bean;

/**
 * Upload credentials for the notes file: the object store (ossType "qiniu"), the key (dir) to
 * store it under, the upload token and the domain the stored file is reached at.
 */
public class MineTokenBean {
    private String ossType;
    private String dir;
    private String domain;
    private String securityToken;

    public String getOssType() {
        return ossType;
    }

    public String getDir() {
        return dir;
    }

    public String getDomain() {
        return domain;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
