/*
 * Declares one tagged call that loads the objective learn package data.
 */
package com.pelrolio.judicial.interactor;

public interface ObjectiveLearnPackageInteractor {
    void loadData(String requestTag);
}
