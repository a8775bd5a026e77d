/*
 * Stand-in for the live-class SDK (com.bokecc.sdk.mobile.live), which no registry serves.
 * The replay room login's answer.
 */
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

public interface DWLiveReplayLoginListener {

    void onLogin(TemplateInfo templateInfo);

    void onException(DWLiveException e);
}
