package com.pelrolio.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;

public class LoginUtil {

    /**
     * Signed in when the application holds a user id.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(AppApplication.getInstance().getUserId_2());
    }

    /**
     * Opens the sign-in screen.
     */
    public static void login(Context context) {
        UIRouter.getInstance().openUri(context, "DDComp://login/loginHome", null);
    }
}
