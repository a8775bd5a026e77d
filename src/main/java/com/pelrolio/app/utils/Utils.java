package com.pelrolio.app.utils;

import android.content.Context;

public class Utils {

    /**
     * The application context (the application that utilcode's Utils holds).
     */
    public static Context getContext() {
        return com.blankj.utilcode.util.Utils.getApp();
    }
}
