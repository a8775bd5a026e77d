/*
 * Declares one setup call that builds tabbed pages from an array of titles.
 */
package com.pelrolio.judicial.presenter;

public interface HistoryMediaPresenter {
    void initialized(String[] mTitles);
}
