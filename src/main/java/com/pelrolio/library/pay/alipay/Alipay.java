package com.pelrolio.library.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay payment for an order: doPay hands the server's signed order string to the Alipay SDK off
 * the main thread, reads the outcome's resultStatus and answers the callback on the main thread.
 */
public class Alipay {

    /**
     * Codes passed to AlipayResultCallBack.onError.
     */
    public static final int ERROR_RESULT = 1;   // 支付结果解析错误
    public static final int ERROR_PAY = 2;      // 支付失败
    public static final int ERROR_NETWORK = 3;  // 网络连接错误

    private final PayTask payTask;
    private final String params;
    private final AlipayResultCallBack callback;

    /**
     * @param context the paying screen
     * @param params  the signed order string from the server
     */
    public Alipay(Context context, String params, AlipayResultCallBack callback) {
        this.payTask = new PayTask((Activity) context);
        this.params = params;
        this.callback = callback;
    }

    public void doPay() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = payTask.payV2(params, true);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        answer(result == null ? null : result.get("resultStatus"));
                    }
                });
            }
        }).start();
    }

    /** 9000 paid, 8000 being processed, 6001 cancelled, 6002 network error, any other not paid. */
    private void answer(String resultStatus) {
        if (resultStatus == null || resultStatus.isEmpty()) {
            callback.onError(ERROR_RESULT);
        } else if ("9000".equals(resultStatus)) {
            callback.onSuccess();
        } else if ("8000".equals(resultStatus)) {
            callback.onDealing();
        } else if ("6001".equals(resultStatus)) {
            callback.onCancel();
        } else if ("6002".equals(resultStatus)) {
            callback.onError(ERROR_NETWORK);
        } else {
            callback.onError(ERROR_PAY);
        }
    }

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
