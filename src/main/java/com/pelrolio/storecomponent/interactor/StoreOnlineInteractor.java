/*
 * Contract for requesting online store types with request and event tags.
 */
package com.pelrolio.storecomponent.interactor;

public interface StoreOnlineInteractor {

    void getOnlineType(String tag, int eventTag);

}
