package com.pelrolio.judicial.entity;

/**
 * The school list request: province id, property ("1" 985, "2" 211, "3" other, empty for all),
 * the name searched for, and the page. Set only by the constructor.
 */
public class SchoolListRequestEntity {

    private String province;
    private String property;
    private String content;
    private int pageNum;
    private int pageSize;

    public SchoolListRequestEntity(String province, String property, String content, int pageNum, int pageSize) {
        this.province = province;
        this.property = property;
        this.content = content;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
