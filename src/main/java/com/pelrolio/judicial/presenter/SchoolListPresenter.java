/*
 * Declares a paged school-list request filtered by region, school type and aucode.
 */
package com.pelrolio.judicial.presenter;

/**
 * 培训机构
 */
public interface SchoolListPresenter {
    void getSchoolList(String requestTag, boolean isSwipeRefresh, String regionId, String schoolType, int pageNum, String aucode);
}
