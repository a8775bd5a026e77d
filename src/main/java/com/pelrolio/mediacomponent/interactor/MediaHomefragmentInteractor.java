/*
 * Declares one tagged fetch keyed by class category and year.
 */
package com.pelrolio.mediacomponent.interactor;

public interface MediaHomefragmentInteractor {
    void getMediaHomeFragmentData(String requestTag, String class_category, String year);
}
