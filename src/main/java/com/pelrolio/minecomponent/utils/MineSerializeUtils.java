package com.pelrolio.minecomponent.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelrolio.minecomponent.entity.MineTokenEntity;

/**
 * Keeps the last upload credentials in the "user" preferences file, so an avatar upload can
 * reuse them until they expire.
 */
public class MineSerializeUtils {
    private static final String KEY_TOKEN = "mine_oss_token";

    /**
     * The saved credentials, or null when none were saved.
     */
    public static MineTokenEntity getTokenEntity(Context context) {
        String json = context.getSharedPreferences("user", Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
        return json == null ? null : new Gson().fromJson(json, MineTokenEntity.class);
    }

    public static void setTokenEntity(Context context, MineTokenEntity entity) {
        SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        editor.putString(KEY_TOKEN, new Gson().toJson(entity));
        editor.apply();
    }
}
