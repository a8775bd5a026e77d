/*
 * Starts loading the learning report under a request tag.
 */
package com.pelrolio.judicial.presenter;

/**
 * 学习报告
 */
public interface LearnReportPresenter {
    void loadData(String requestTag);
}
