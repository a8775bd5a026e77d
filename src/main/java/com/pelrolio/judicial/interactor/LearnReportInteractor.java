/*
 * Contract for fetching the learning report under a request tag.
 */
package com.pelrolio.judicial.interactor;

/**
 * 学习报告
 */
public interface LearnReportInteractor {
    void loadData(String requestTag);
}
