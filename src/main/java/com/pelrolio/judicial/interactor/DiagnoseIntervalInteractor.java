/*
 * Contract for requesting a learning-diagnosis interval under a request tag.
 */
package com.pelrolio.judicial.interactor;

public interface DiagnoseIntervalInteractor {
    void getDiagnoseInterval(String tag);
}
