/*
 * Declares one call that starts a diagnose-interval request under a caller-chosen tag.
 */
package com.pelrolio.judicial.presenter;

public interface DiagnoseIntervalPresenter {
    void getDiagnoseInterval(String requestTag);
}
