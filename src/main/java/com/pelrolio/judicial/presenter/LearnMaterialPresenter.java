/*
 * Starts loading a class's laws, then the materials for one law and service type.
 */
package com.pelrolio.judicial.presenter;

/**
 * 学习资料
 */
public interface LearnMaterialPresenter {
    void loadLaws(String requestTag, String classId);

    void loadData(String requestTag, String classId, String lawId, String serviceType);
}
