/*
 * Builds request signatures. The body parameters are sorted by key and URL-encoded into a query
 * string. The timestamp under TIME_KEY, then KEY, then the Android app type are appended to that
 * string. The uppercased MD5 of the resulting text is the signature.
 */
package com.pelrolio.app.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.library.utils.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * App 接口签名相关
 */
public class AppSignUtil {

    private static final String KEY = "YOUR_SIGN_KEY";


    public static final String SIGN_KEY = "S";

    public static final String TIME_KEY = "T";


    public static final String APP_TYPE = "appType";


    public static final String ANDROID = "ANDROID";

    public static final String IOS = "IOS";

    public static final String WEB = "WEB";

    /**
     * H5
     */
    public static final String WAP = "WAP";


    /**
     * 创建签名
     */
    public static String createSign(Map<String, Object> bodyMap, long timeStamp) {
        String querySign = null;
        // 转换参数
        querySign = sortQueryParamString(bodyMap);
        if (querySign == null) {
            return null;
        }
        // 排序之后
        String sortedMessage = "参数排序之后：" + querySign;
        // Worked example: body {b="x y", a=1} with timeStamp 1000 gives "a=1&b=x+y&T=1000&key=" +
        // KEY + "&appType=ANDROID". An empty body gives text starting with "&T=1000". Any change
        // to this layout changes every signature.
        String signStr1 = String.format(
                "%s&%s=%d&key=%s&%s=%s"
                , querySign, TIME_KEY, timeStamp, KEY, APP_TYPE, ANDROID);

        String sign = md5Util.MD5(signStr1);
        return sign.toUpperCase();
    }

    /**
     * 按照字母排序
     */
    private static String sortQueryParamString(Map<String, Object> mPramsMap) {
        Set<String> keysSet = mPramsMap.keySet();
        List<String> keys = new ArrayList<>(keysSet);
        // Natural String order is case-sensitive, so an uppercase key such as "Z" sorts before a
        // lowercase key such as "a".
        Collections.sort(keys);
        StringBuilder temp = new StringBuilder();
        for (String key : keys) {
            try {
                temp.append(key);
                temp.append("=");
                // Values go through toString and form encoding, so a space becomes "+" and "&"
                // becomes "%26". A null value throws NullPointerException, which this catch does
                // not handle.
                temp.append(URLEncoder.encode(mPramsMap.get(key).toString(), "UTF-8"));
                temp.append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // 去掉末尾多余的字符
        if (temp.length() > 0) {
            // Drops the trailing "&" left after the last pair.
            return temp.substring(0, temp.length() - 1);
        }
        return temp.toString();
    }


    /**
     * 获取服务器时间戳
     */
    private void getTimeStamp(Context mContext) {
        // Posts to the server time endpoint and reads the data string only when
        // CommonUtils.isSuccess accepts the result code; onError and onFailure do nothing.
        new HttpClient.Builder()
                .url("/api/sys/anon/currentTime")
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> result) {
                        if (CommonUtils.isSuccess(result.getCode())) {
                            String timeStr = result.getData();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }


}
