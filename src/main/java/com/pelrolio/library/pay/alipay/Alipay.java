package com.pelrolio.library.pay.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Alipay payment for an order. The Alipay SDK is not available to this build, so no payment is
 * ever made: doPay answers the callback with ERROR_PAY.
 */
public class Alipay {

    /**
     * Codes passed to AlipayResultCallBack.onError.
     */
    public static final int ERROR_RESULT = 1;   // 支付结果解析错误
    public static final int ERROR_PAY = 2;      // 支付失败
    public static final int ERROR_NETWORK = 3;  // 网络连接错误

    private final AlipayResultCallBack callback;

    /**
     * @param params the signed order string from the server
     */
    public Alipay(Context context, String params, AlipayResultCallBack callback) {
        this.callback = callback;
    }

    public void doPay() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(ERROR_PAY));
    }

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
