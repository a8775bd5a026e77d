/*
 * Declares tagged calls to load a banner and the data for a type id.
 */
package com.pelrolio.judicial.interactor;

public interface StudyCampPackageInteractor {

    void loadBanner(String requestTag);

    void loadData(String requestTag, String typeId);
}
