/*
 * A second home-fragment loading contract with the same tag and refresh parameters.
 */
package com.pelrolio.judicial.interactor;

public interface HomeFragmentInteractorNew {
    void loadData(String tag, boolean isRefresh);
}
