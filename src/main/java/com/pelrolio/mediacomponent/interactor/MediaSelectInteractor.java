/*
 * Declares one tagged fetch of list info by year and class category.
 */
package com.pelrolio.mediacomponent.interactor;

public interface MediaSelectInteractor {
    void getMediaListInfo(String requestTag, String year, String class_category);
}
