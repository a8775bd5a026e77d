/*
 * Contract for loading test data for a media id under a request tag.
 */
package com.pelrolio.mediacomponent.presenter;

/**
 * media-test-list
 */

public interface MediaTestListPresenter {
    void getTestData(String tag, String mediaId);
}
