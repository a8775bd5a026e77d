/*
 * Stand-in for the live-class SDK (com.bokecc.sdk.mobile.live), which no registry serves.
 * Plain stand-in: no network, no room is ever logged into; startLogin answers with the exception
 * callback so the caller's own failure path runs.
 */
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

/** The live room login. */
public class DWLive {

    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener listener;
    private LoginInfo loginInfo;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    /** Keeps the listener and the login details for the next startLogin. */
    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    /** Never logs in: reports the failure to the listener at once. */
    public void startLogin() {
        listener.onException(new DWLiveException("live class is not available here"));
    }
}
