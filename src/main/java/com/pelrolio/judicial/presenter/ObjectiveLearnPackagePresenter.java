/*
 * Declares one operation that loads the latest data under a request tag.
 */
package com.pelrolio.judicial.presenter;

public interface ObjectiveLearnPackagePresenter {
    /**
     * 获取最新数据
     *
     * @param requestTag
     */
    public void loadData(String requestTag);
}
