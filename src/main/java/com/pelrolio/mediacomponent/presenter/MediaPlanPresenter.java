/*
 * Contract for requesting the media plan with JSON parameters.
 */
package com.pelrolio.mediacomponent.presenter;

/**
 * 媒体计划
 */
public interface MediaPlanPresenter {
    void getMediaPlan(String request, String jsonParams);
}
