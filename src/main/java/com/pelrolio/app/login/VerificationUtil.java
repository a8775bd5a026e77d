package com.pelrolio.app.login;

import android.content.Context;

import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * The sign-in entry of the app. No one-tap carrier sign-in is available here, so login opens the
 * app's own sign-in screen.
 */
public class VerificationUtil {

    public static void login(Context context) {
        UIRouter.getInstance().openUri(context, "DDComp://login/loginHome", null);
    }

    /**
     * Closes the one-tap sign-in page once another way of signing in has taken over. The sign-in
     * screen that login opens closes itself, so there is no page left to close here.
     */
    public static void cancel() {
    }
}
