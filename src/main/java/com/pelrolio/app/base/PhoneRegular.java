package com.pelrolio.app.base;

import android.content.Context;
import android.text.TextUtils;

import com.pelrolio.library.utils.SharePreferencesUtil;

import java.util.regex.Pattern;

/**
 * Checks mobile numbers against the pattern the backend hands out (kept in the preferences under
 * "phone_regular"), or against the mainland mobile pattern until one has been received.
 */
public class PhoneRegular {

    private static final String DEFAULT_REGULAR = "^1[3-9]\\d{9}$";

    public static boolean isMobileExact(String phone, Context context) {
        String regular = SharePreferencesUtil.getPreferences("phone_regular", "", context);
        if (TextUtils.isEmpty(regular)) {
            regular = DEFAULT_REGULAR;
        }
        return !TextUtils.isEmpty(phone) && Pattern.matches(regular, phone);
    }
}
