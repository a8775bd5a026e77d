package com.pelrolio.app.utils;

import java.util.Map;

import okhttp3.FormBody;

/**
 * Form bodies for the Retrofit services: the request goes as JSON in the form field "data".
 */
public class ParamsUtils {

    public static FormBody getFormBodyParam(Map<String, ?> params) {
        return transformData(params);
    }

    public static FormBody transformData(Object data) {
        return new FormBody.Builder().add("data", GsonUtils.getJson(data)).build();
    }
}
