/*
 * Declares one tagged refresh of commodities for a teacher id.
 */
package com.pelrolio.mediacomponent.interactor;

public interface StoreCommodityForTeacherIdInteractor {
    void getRefreshCommodity(String requestTag, String teacher_id);

}
