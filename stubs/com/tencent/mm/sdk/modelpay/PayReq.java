/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: a payment
 * request's fields.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    /**
     * Whether every field of the request is filled in.
     */
    public boolean checkArgs() {
        return notEmpty(appId) && notEmpty(partnerId) && notEmpty(prepayId)
                && notEmpty(packageValue) && notEmpty(nonceStr) && notEmpty(timeStamp)
                && notEmpty(sign);
    }

    private static boolean notEmpty(String value) {
        return value != null && value.length() > 0;
    }
}
