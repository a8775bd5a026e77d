/*
 * Fetches a class's laws, then the materials for one law and service type.
 */
package com.pelrolio.judicial.interactor;

/**
 * 学习资料
 */
public interface LearnMaterialInteractor {
    void loadLaws(String requestTag, String classId);

    void loadData(String requestTag, String classId, String lawId, String serviceType);
}
