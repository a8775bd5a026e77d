/*
 * Declares tagged calls to load a banner, list data and detail, and to join, each by id.
 */
package com.pelrolio.judicial.interactor;

public interface StudyCampDetailInteractor {
    void loadBanner(String requestTag);

    void loadData(String requestTag, String id);

    void loadDetail(String requestTag, String id);

    void join(String requestTag, String id);
}
