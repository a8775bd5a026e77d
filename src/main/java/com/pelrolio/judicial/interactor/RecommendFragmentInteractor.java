package com.pelrolio.judicial.interactor;

/**
 * Requests of the recommend page: the page, the carousel, the exam countdown and the free courses.
 */
public interface RecommendFragmentInteractor {
    void loadData(String requestTag, String session);

    void loadBanner(String requestTag);

    void loadOther(String requestTag);

    void load360(String requestTag);
}
