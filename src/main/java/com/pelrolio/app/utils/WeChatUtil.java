/*
 * Launches WeChat features through the WeChat open SDK: a mini-program by id and optional path, or
 * a customer-service chat given a corporate id and URL. Each method creates its own IWXAPI with
 * the same fixed app id string and sends one request, keeping no state between calls.
 */
package com.pelrolio.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelrolio.library.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatUtil {
    public static String HGJ_AP_ID = "YOUR_MINI_PROGRAM_ID";
    public static String HGJ_BFQ_PATH = "/pages/code/code?id=";
    /**
     * 小程序
     *
     * @param mContext 上下文
     */
    public static void Applet(Context mContext, String appletId, String path) {
        // A null or empty id stops here with a short toast and no WeChat call. An empty path is
        // allowed and leaves req.path unset.
        if (TextUtils.isEmpty(appletId)) {
            ToastUtils.showShortToast(mContext, "参数异常");
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appletId;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 微信客服
     */
    public static void CustomerService(Context context, String corpId, String kfUrl) {
        if (TextUtils.isEmpty(corpId) || TextUtils.isEmpty(kfUrl)) {
            return;
        }
        //低版本微信不支持该api调用
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // The request is sent only when the installed WeChat reports a supported API level of at
        // least 671090490. Below that, the method returns silently, as it does for an empty corpId
        // or kfUrl.
        int wxSdkVersion = api.getWXAppSupportAPI();
        if (wxSdkVersion >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = corpId; // 企业ID
            req.url = kfUrl; // 客服URL
            api.sendReq(req);
        }
    }
}
