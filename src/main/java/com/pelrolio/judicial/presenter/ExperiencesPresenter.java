/*
 * Declares a paged experience-list request with a type filter, an event tag and a refresh flag.
 */
package com.pelrolio.judicial.presenter;

/**
 * 经验列表
 */
public interface ExperiencesPresenter {
    void getExperiences(String requestTag, int event_tag, String type, int pagenum, int pagesize, boolean isSwipeRefresh);
}
