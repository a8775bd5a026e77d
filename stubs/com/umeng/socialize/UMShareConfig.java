/*
 * Stand-in for the umeng share SDK (com.umeng.socialize), which no registry serves: the sign-in
 * settings handed to UMShareAPI.
 */
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    /** Whether asking for the user's info authorizes again first. */
    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
