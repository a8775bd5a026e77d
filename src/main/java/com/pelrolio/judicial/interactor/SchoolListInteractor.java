/*
 * Contract for paging school lists by add, type, keywords and lat.
 */
package com.pelrolio.judicial.interactor;

public interface SchoolListInteractor {
    void getSchoolList(String add, String type,String keyWords, int page,String lat);
}
