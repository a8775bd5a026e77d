/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: the API
 * object the app pays through.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /**
     * The API level of the installed WeChat, 0 when none is usable.
     */
    int getWXAppSupportAPI();

    /**
     * Hands the request to WeChat; returns whether it was sent.
     */
    boolean sendReq(PayReq req);
}
