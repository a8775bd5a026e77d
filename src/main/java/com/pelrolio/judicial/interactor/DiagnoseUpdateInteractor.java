/*
 * Contract for submitting a learning-diagnosis update that sends the given entity under a request
 * tag.
 */
package com.pelrolio.judicial.interactor;

import com.pelrolio.judicial.entity.RequestDiagnoseUpdateEntity;

/**
 * 类名：DiagnoseUpdateInteractor
 * 描述：提交学习诊断
 */

public interface DiagnoseUpdateInteractor {
    void updateDiagnose(String requestTag, RequestDiagnoseUpdateEntity updateEntity);
}
