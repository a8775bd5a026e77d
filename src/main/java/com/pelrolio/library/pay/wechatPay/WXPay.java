/*
 * Starts WeChat app payments through the WeChat SDK and reports outcomes through
 * WXPayResultCallBack. init creates one shared instance that getInstance returns, null until init
 * runs. doPay checks the installed app, parses the server's JSON parameters, verifies seven
 * required fields and sends a PayReq on a background thread. The outcome arrives later when onResp
 * is called with the response code, using and then clearing the callback stored by doPay.
 */
package com.pelrolio.library.pay.wechatPay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelrolio.library.utils.TLog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPay {
    /**
     * Error codes passed to WXPayResultCallBack.onError.
     */
    public static final int NO_OR_LOW_WX = 0x01;    // 未安装微信或微信版本过低
    public static final int ERROR_PAY_PARAM = 0x02; // 支付参数错误
    public static final int ERROR_PAY = 0x03;    // 支付失败

    private IWXAPI mWXApi;

    private static WXPay mWXPay;

    private String mPayParam;
    private WXPayResultCallBack mCallback;
    /**
     * Set by doPay and read by the sending thread, which builds the request from it.
     */
    private JSONObject param = null;

    /**
     * @param context
     * @param wx_appid Pay Api
     */
    public WXPay(Context context, String wx_appid) {
        mWXApi = WXAPIFactory.createWXAPI(context, null);
        mWXApi.registerApp(wx_appid);
    }

    public static void init(Context context, String wx_appid) {
        // Later calls are ignored, so a different context or app id passed after the first call
        // has no effect.
        if (mWXPay == null) {
            mWXPay = new WXPay(context, wx_appid);
        }
    }

    public static WXPay getInstance() {
        return mWXPay;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    /**
     * 微信支付功能
     *
     * @param pay_param 服务器返回的支付参数串
     * @param callBack  支付结果回调
     */
    public void doPay(String pay_param, WXPayResultCallBack callBack) {
        mPayParam = pay_param;
        mCallback = callBack;
        // Fails fast with NO_OR_LOW_WX when WeChat is missing or reports an API level below the
        // threshold in check.
        if (!check()) {

            if (mCallback != null) {
                mCallback.onError(NO_OR_LOW_WX);
            }
        } else {
            try {
                param = new JSONObject(mPayParam);
            } catch (JSONException e1) {
                e1.printStackTrace();
                if (mCallback != null) {
                    mCallback.onError(ERROR_PAY_PARAM);
                }
                return;
            }
            TLog.e("......", param.optString("appid") + "..." + param.optString("mch_id") + "..." + param.optString("prepay_id") + "..." + param.optString("package") + "..." + param.optString("nonce_str") + "..." + param.optString("timestamp") + "..." + param.optString("sign"));

            // Every listed key must be present and non-empty; optString returns an empty string
            // for a missing key, so a missing field also ends in ERROR_PAY_PARAM.
            if (!TextUtils.isEmpty(param.optString("appid")) &&
                    !TextUtils.isEmpty(param.optString("mch_id")) &&
                    !TextUtils.isEmpty(param.optString("prepay_id")) &&
                    !TextUtils.isEmpty(param.optString("package")) &&
                    !TextUtils.isEmpty(param.optString("nonce_str")) &&
                    !TextUtils.isEmpty(param.optString("timestamp")) &&
                    !TextUtils.isEmpty(param.optString("sign"))) {

                // The sendReq result is only logged; the callback hears about the payment only
                // through onResp.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PayReq request = new PayReq();
                        request.appId = param.optString("appid");
                        request.partnerId = param.optString("mch_id");
                        request.prepayId = param.optString("prepay_id");
                        request.packageValue = param.optString("package");
                        request.nonceStr = param.optString("nonce_str");
                        request.timeStamp = param.optString("timestamp");
                        request.sign = param.optString("sign");
                        boolean b = mWXApi.sendReq(request);

                        Log.e("-=-=-=", "checkArgs=" + request.checkArgs());

                        TLog.e("sendReq---------------->>>>", "" + b);
                    }
                }).start();


            } else {
                if (mCallback != null) {
                    mCallback.onError(ERROR_PAY_PARAM);
                }
            }
        }
    }

    /**
     * 支付结果回调
     *
     * @param error_code 参考 com.tencent.mm.sdk.modelbase.BaseResp.ErrCode
     */
    public void onResp(int error_code) {
        if (mCallback != null) {
            // 0 maps to success, -1 to ERROR_PAY and -2 to cancel; any other code, such as -4,
            // calls nothing but still clears the callback, so later responses are ignored until
            // the next doPay.
            if (error_code == 0) {
                mCallback.onSuccess();
            } else if (error_code == -1) {
                mCallback.onError(ERROR_PAY);
            } else if (error_code == -2) {
                mCallback.onCancel();
            }

            mCallback = null;
        }
    }

    /**
     * 检查微信支付条件
     *
     * @return true 可以支付
     */
    private boolean check() {
        // Requires both that the app is installed and that its reported API level reaches the
        // fixed threshold.
        return mWXApi.isWXAppInstalled() && mWXApi.getWXAppSupportAPI() >= 0x22000001;
    }

    /**
     * 微信支付结果回调
     */
    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();

    }
}
