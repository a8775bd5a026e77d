package com.pelrolio.app.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.pelrolio.app.entity.StoreHomeTabEntity;
import com.pelrolio.app.entity.StoreLocalTabEntity;

import java.util.ArrayList;

/**
 * Keeps the last store home tabs on the device, for when the tab list can't be fetched.
 */
public class YzHelper {

    private static final String PREFS = "store_tabs";
    private static final String KEY_TABS = "yz_tab_data";

    /**
     * Stores the tabs as StoreLocalTabEntity JSON.
     */
    public static void putYzTabData(Context context, String json) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TABS, json).apply();
    }

    /**
     * The stored tabs; null when none were stored.
     */
    public static ArrayList<StoreHomeTabEntity> getYzTabData(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TABS, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, StoreLocalTabEntity.class).getTabs();
    }
}
