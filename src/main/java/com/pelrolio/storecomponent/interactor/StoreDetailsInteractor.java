/*
 * Contract for fetching one commodity's details under a request tag.
 */
package com.pelrolio.storecomponent.interactor;

public interface StoreDetailsInteractor {

    void getStoreDetails(String tag, String commdityId,String uer);

}
