/*
 * Defines one request that takes a request tag and a raw data string.
 */
package com.pelrolio.mediacomponent.presenter;

/**
 * 获取计划列表和班级列表接口
 */

public interface PlanClassPresenter  {

    void getPlanClassList(String tag, String data);
}
