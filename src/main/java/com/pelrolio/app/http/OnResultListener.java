/*
 * Base callback for HTTP results. Its methods are empty, so a subclass overrides only the outcomes
 * it handles.
 */
package com.pelrolio.app.http;

public class OnResultListener<T> {
    /**
     * 返回OK
     */
    public void onSuccess(T data) {

    }

    /**
     * 返回ERROR
     */
    public void onError(int code, String msg) {

    }

    /**
     * 失败
     */
    public void onFailure(String msg) {

    }


}
