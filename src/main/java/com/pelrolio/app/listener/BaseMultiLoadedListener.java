/*
 * Single-result form of the callback: type tags what kind of data the one payload is.
 */
package com.pelrolio.app.listener;

/**
 * 加载数据成功需返回多种数据回调此接口
 */
public interface BaseMultiLoadedListener<T> {
    void onSuccess(int type, T data);

    void onError(String error);

    void onException(String exception);

}
