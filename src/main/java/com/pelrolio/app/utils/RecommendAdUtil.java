package com.pelrolio.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;

/**
 * Reports the shop goods a user opened from a recommendation, with the place the link was shown
 * (lyCode): the home page's banner and course grids (IDX_*) or a store home tab (MALL_*).
 */
public class RecommendAdUtil {

    /** Home page banner. */
    public static final String IDX_02 = "IDX_02";
    /** Home page course grid. */
    public static final String IDX_08 = "IDX_08";
    /** Home page course grid, second block. */
    public static final String IDX_10 = "IDX_10";
    /** First store home tab. */
    public static final String MALL_01 = "MALL_01";
    /** Other store home tabs. */
    public static final String MALL_02 = "MALL_02";
    /** A store page opened from elsewhere. */
    public static final String MALL_03 = "MALL_03";

    static final String URL_INTERESTED_GOODS = "api/sp/product/spInterestRecord/anon/save";

    /**
     * Sends the opened link and its place; the answer is not used. An empty link sends nothing.
     */
    public static void postInterestedGoods(Context context, String lyCode, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new HttpClient.Builder()
                .tag("postInterestedGoods")
                .url(URL_INTERESTED_GOODS)
                .params("data", GsonUtils.getJson(new InterestedGoods(lyCode, url)))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build()
                .post(context, new OnResultListener<BaseResultEntity<String>>());
    }

    /**
     * Request body of the report.
     */
    static class InterestedGoods {
        private String lyCode;
        private String url;

        InterestedGoods(String lyCode, String url) {
            this.lyCode = lyCode;
            this.url = url;
        }
    }
}
