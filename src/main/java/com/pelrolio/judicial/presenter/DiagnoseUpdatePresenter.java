/*
 * Declares one call that submits a diagnose update entity under a request tag.
 */
package com.pelrolio.judicial.presenter;

import com.pelrolio.judicial.entity.RequestDiagnoseUpdateEntity;

public interface DiagnoseUpdatePresenter {
    void updateDiagnose(String requestTag, RequestDiagnoseUpdateEntity requestDiagnoseUpdateEntity);
}
