package com.pelrolio.app.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

/**
 * JSON through Gson: request bodies out, answers and stored strings in.
 */
public class GsonUtils {

    /**
     * The asset holding the province / city / county tree for the address picker.
     */
    private static final String AREA_ASSET = "area.json";

    private static final Gson GSON = new Gson();

    public static String getJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T getResultObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * For generic answers, with the type a {@code TypeToken} gives.
     */
    public static <T> T getResultObject(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * The text of the area asset, or what was read of it before a read error ("" without it).
     */
    public static String getJsonArea(Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(AREA_ASSET), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
