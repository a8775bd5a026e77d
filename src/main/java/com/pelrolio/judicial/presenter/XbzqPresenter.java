/*
 * Declares one operation that loads Xbzq data for an id under a tag.
 */
package com.pelrolio.judicial.presenter;

public interface XbzqPresenter {
    public void loadData(String requestTag, String id);
}
