package com.pelrolio.storecomponent.interactor;

/**
 * Builds the store home's web pages, one per tab the server lists.
 */
public interface StoreHomeFragmentInteractor {
    void loadFragments(String tag);
}
