/*
 * Contract for requesting one media item's data by request tag and media id.
 */
package com.pelrolio.mediacomponent.presenter;

/**
 * Media360Play presenter
 */
public interface Media360PlayPresenter {
    void getMediaData(String tag, String mediaId);
}
