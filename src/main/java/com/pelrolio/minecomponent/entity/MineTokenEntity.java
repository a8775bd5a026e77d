/*
 * Holds one set of upload credentials and the target location (directory, domain, endpoint and
 * bucket) together with the key pair and security token. It only stores and returns values.
 * Deciding whether the credentials are still valid, and which fields matter for each ossType, is
 * left to the code that reads them.
 */
package com.pelrolio.minecomponent.entity;

/**
 * Upload credentials for the object store (ossType "qiniu" or "aliyun"), valid until
 * expiration (milliseconds).
 */
public class MineTokenEntity {
    /**
     * The class never compares expiration with the current time, so callers must check it
     * themselves, for example against System.currentTimeMillis().
     */
    private long expiration;
    /**
     * ossType is a free String, and nothing here limits it to the two values it is expected to
     * take.
     */
    private String ossType;
    private String dir;
    private String domain;
    private String endpoint;
    private String bucketName;
    /**
     * The key id, secret and security token are returned exactly as stored, and the class does
     * nothing else with them.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public String getOssType() {
        return ossType;
    }

    public void setOssType(String ossType) {
        this.ossType = ossType;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
