/*
 * Declares one tagged fetch that takes a request tag and a url string.
 */
package com.pelrolio.mediacomponent.interactor;

public interface MediaObjectiveQuestionInteractor {
    void getMediaObjectiveIntroduce(String requestTag, String url);
}
