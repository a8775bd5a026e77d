/*
 * Contract for a search by name under a request tag.
 */
package com.pelrolio.storecomponent.interactor;

public interface StoreSearchInteractor {

    void getSearch(String getSearch, String name);

}
