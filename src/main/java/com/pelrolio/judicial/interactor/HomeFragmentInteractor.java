/*
 * Contract for loading home-fragment data, either as a refresh or not.
 */
package com.pelrolio.judicial.interactor;

public interface HomeFragmentInteractor {
    void loadData(String tag, boolean isRefresh);
}
