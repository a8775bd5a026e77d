/*
 * Declares one tagged fetch of play data by class id and category id.
 */
package com.pelrolio.mediacomponent.interactor;

public interface MediaPlayInteractor {
    void getMediaPlayData(String requestTag, String class_id, String category_id);
}
