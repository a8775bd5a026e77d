package com.pelrolio.minecomponent.entity;

/**
 * The answer of an upload to the object store: the stored key and its hash.
 */
public class MineQiEntity {
    private String key;
    private String hash;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
