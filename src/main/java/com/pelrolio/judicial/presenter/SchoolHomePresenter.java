/*
 * Declares one request for school regions under a request tag.
 */
package com.pelrolio.judicial.presenter;

public interface SchoolHomePresenter {
    void getSchoolRegion(String requestTag);
}
