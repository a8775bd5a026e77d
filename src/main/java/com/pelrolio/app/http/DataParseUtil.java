package com.pelrolio.app.http;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Parses an answer's JSON text into the type the request named.
 */
public class DataParseUtil {

    private static final Gson GSON = new Gson();

    public static Object parseObject(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
