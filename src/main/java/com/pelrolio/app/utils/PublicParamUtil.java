package com.pelrolio.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.entity.PublicParamEntity;
import com.pelrolio.library.utils.SharePreferencesUtil;

import java.util.List;

/**
 * The app's public settings, kept in the preferences as a JSON list of PublicParamEntity and
 * found by code.
 */
public class PublicParamUtil {

    /**
     * The mini program entry of the online-class page.
     */
    public static final String WKXXQ = "WKXXQ";

    /**
     * Preference key of the settings list.
     */
    public static final String PUBLIC_PARAMS = "public_params";

    /**
     * The setting with this code, or null when none is kept.
     */
    public static PublicParamEntity getDataByCode(Context context, String code) {
        String json = SharePreferencesUtil.getPreferences(PUBLIC_PARAMS, "", context);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<PublicParamEntity> params = new Gson().fromJson(json, new TypeToken<List<PublicParamEntity>>() {
        }.getType());
        for (PublicParamEntity param : params) {
            if (code.equals(param.getCode())) {
                return param;
            }
        }
        return null;
    }
}
