/*
 * Declares one request for the details of a school, given its id.
 */
package com.pelrolio.judicial.presenter;

public interface SchoolDetailPresenter {
    void getSchoolDetail(String requestTag, String schoolId);
}
