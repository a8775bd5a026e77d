/*
 * Declares study-camp detail operations: joining by id, and loading the list, detail and banner.
 */
package com.pelrolio.judicial.presenter;

public interface StudyCampDetailPresenter {
    public void join(String requestTag, String id);

    public void loadData(String requestTag, String linkId);

    public void loadDetail(String requestTag, String linkId);

    public void loadBanner(String requestTag);
}
