package com.pelrolio.judicial.utils;

import android.widget.Toast;

import com.pelrolio.app.AppApplication;

/**
 * Short toasts shown through the application's context.
 */
public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(AppApplication.mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
