package com.pelrolio.judicial.entity;

/**
 * One function entry of the older home page: its id (which picks the screen it opens and its
 * icon), name, remark line and sort order.
 */
public class HomeListEntity {
    private int id;
    private String name;
    private String remarks;
    private int sort;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
