/*
 * Carries a classId and a days string, set only in the constructor and exposed by no accessor.
 */
package com.pelrolio.mediacomponent.entity;

public class RequestMediaPlayEntity {
    /**
     * 查询媒体播放实体类
     */
    private String classId;
    private String days;

    public RequestMediaPlayEntity(String classId, String days) {
        this.classId = classId;
        this.days = days;
    }


}
