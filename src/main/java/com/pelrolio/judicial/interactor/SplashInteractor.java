/*
 * Contract for loading the splash screen's advertisement image data.
 */
package com.pelrolio.judicial.interactor;

/**
 * 类名：splash获取广告页图片
 */

public interface SplashInteractor {
    void getData(String tag);
}
