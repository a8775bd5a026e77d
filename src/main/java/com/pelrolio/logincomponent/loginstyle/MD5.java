package com.pelrolio.logincomponent.loginstyle;

import com.pelrolio.app.utils.md5Util;

/**
 * The password digest the sign-in screens send: MD5 as 32 lower-case hex digits.
 */
public class MD5 {

    public static String digest(String text) {
        return md5Util.MD5(text);
    }
}
