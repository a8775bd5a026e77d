/*
 * Declares one tagged fetch of plan data for a date string.
 */
package com.pelrolio.mediacomponent.interactor;

public interface MediaPlanInteractor {
    void getMediaPlan(String requestTag, String date);
}
