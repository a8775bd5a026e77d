/*
 * Load callback that delivers two results together; type tells the receiver what kind of data
 * arrived.
 */
package com.pelrolio.app.listener;

/**
 * 加载数据成功需返回多种数据回调此接口
 */
public interface BaseDoubleMultiLoadedListener<T, V> {
    void onSuccess(int type, T data1, V data2);

    void onError(String error);

    void onException(String exception);
}
