/*
 * Declares loading of study-camp history for a link id under a tag.
 */
package com.pelrolio.judicial.presenter;

public interface StudyCampHistoryPresenter {
    public void loadData(String requestTag, String linkId);
}
