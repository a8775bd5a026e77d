/*
 * Stand-in for the live-class SDK (com.bokecc.sdk.mobile.live), which no registry serves.
 * Plain stand-in: no network, no replay is ever logged into; startLogin answers with the
 * exception callback so the caller's own failure path runs.
 */
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

/** The replay room login. */
public class DWLiveReplay {

    private static final DWLiveReplay INSTANCE = new DWLiveReplay();

    private DWLiveReplayLoginListener listener;
    private ReplayLoginInfo loginInfo;

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    /** Keeps the listener and the login details for the next startLogin. */
    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    /** Never logs in: reports the failure to the listener at once. */
    public void startLogin() {
        listener.onException(new DWLiveException("live class is not available here"));
    }
}
