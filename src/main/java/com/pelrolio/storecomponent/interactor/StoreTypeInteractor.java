/*
 * Contract for loading the types of one store by id.
 */
package com.pelrolio.storecomponent.interactor;

public interface StoreTypeInteractor {

    void getType(String typeTag, String storeId);

}
