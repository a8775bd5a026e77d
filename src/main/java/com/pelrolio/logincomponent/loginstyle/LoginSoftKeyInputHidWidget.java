package com.pelrolio.logincomponent.loginstyle;

import android.app.Activity;

import com.pelrolio.library.utils.StatusBarUtil;

/**
 * Helpers of the sign-in screens for the soft keyboard.
 */
public class LoginSoftKeyInputHidWidget {

    /** The height of the status bar in pixels, added when scrolling a form above the keyboard. */
    public static int getStatusBarHeight(Activity activity) {
        return StatusBarUtil.getStatusBarHeight(activity);
    }
}
