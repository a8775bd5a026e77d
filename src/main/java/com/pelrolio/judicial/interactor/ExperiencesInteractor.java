/*
 * Contract for fetching a page of experiences for a tab and echoing an event tag.
 */
package com.pelrolio.judicial.interactor;

/**
 * 描述：获取经验列表
 */

public interface ExperiencesInteractor {
    void getExperiences(String tag, int event_tag,String tab,  int pageNum, int pageSize);
}
