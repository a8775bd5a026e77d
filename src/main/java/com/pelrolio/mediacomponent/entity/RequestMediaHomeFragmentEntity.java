/*
 * Carries courseType and year, set only in the constructor and exposed by no getter or setter.
 */
package com.pelrolio.mediacomponent.entity;

public class RequestMediaHomeFragmentEntity {
    /**
     * 请求主页内容实体类
     */
    private String courseType;
    private String year;

    public RequestMediaHomeFragmentEntity(String courseType, String year) {
        this.courseType = courseType;
        this.year = year;
    }
}
