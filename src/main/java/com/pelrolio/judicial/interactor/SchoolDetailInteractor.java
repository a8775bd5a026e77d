/*
 * Contract for fetching the details of the school identified by schoolID.
 */
package com.pelrolio.judicial.interactor;

/**
 * 类名：SchoolDetailInteractor
 * 描述：获取学校详情
 */

public interface SchoolDetailInteractor {
    void getSchoolDetail(String add, String schoolID);
}
