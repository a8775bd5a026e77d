/*
 * Contract for requesting the available media types by request tag.
 */
package com.pelrolio.mediacomponent.presenter;

/**
 * 获取所有科目
 */
public interface MediaTypePresenter {
    void getMediaType(String request);
}
