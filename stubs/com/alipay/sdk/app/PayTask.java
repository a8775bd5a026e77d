/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which no registry serves: pays a signed
 * order string through the Alipay app. No Alipay app or account is present here, so no payment is
 * ever made: every order answers resultStatus 4000 (the order was not paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays the order; blocks until the outcome is known, so it must not run on the main thread.
     * Answers "resultStatus", "memo" and "result".
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "没有可用的支付宝");
        result.put("result", "");
        return result;
    }
}
