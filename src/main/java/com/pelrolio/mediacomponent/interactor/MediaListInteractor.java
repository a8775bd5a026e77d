/*
 * Declares one tagged list fetch filtered by year, category and two names.
 */
package com.pelrolio.mediacomponent.interactor;

public interface MediaListInteractor {
    void getMediaList(String requestTag, String year, String class_category, String sv_name, String jd_name);
}
