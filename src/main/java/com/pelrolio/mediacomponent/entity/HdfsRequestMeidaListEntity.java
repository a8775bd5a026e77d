/*
 * Bean holding a single lawId string, read and written through its getter and setter.
 */
package com.pelrolio.mediacomponent.entity;

public class HdfsRequestMeidaListEntity {
    /**
     * 请求媒体列表实体类
     */
    private String lawId;

    public String getLawId() {
        return lawId;
    }

    public void setLawId(String lawId) {
        this.lawId = lawId;
    }
}
