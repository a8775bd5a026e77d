/*
 * Callback that receives raw image bytes; onSuccess does nothing unless a subclass overrides it.
 */
package com.pelrolio.app.http;

/**
 * 加载图片
 */
public class OnResultBitmapListener {
    public void onSuccess(byte[] data) {

    }
}
