/*
 * Contract for fetching the list of school regions under a request tag.
 */
package com.pelrolio.judicial.interactor;

public interface SchoolHomeInteractor {
    void getSchoolRegion(String tag);
}
