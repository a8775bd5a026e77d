/*
 * Stand-in for the CC live demo module (com.bokecc.dwlivedemo), which no registry serves: the
 * login helper of its vertical live screens. It logs in through the live SDK's stand-in, which
 * never enters a room, so every login answers loginError.
 */
package com.bokecc.dwlivedemo.hd;

import android.content.Context;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public final class VerticalLiveLoginUtil {

    private VerticalLiveLoginUtil() {
    }

    /** How a login ended. */
    public interface LoginListener {
        void loginSuccess();

        void loginError();
    }

    /** Logs into the room for the home page's muted preview. */
    public static void loginHome(Context context, String roomId, LoginListener listener) {
        login(roomId, listener);
    }

    /** Logs into the room to open its full live screen. */
    public static void loginLive(Context context, String roomId, String liveId, LoginListener listener) {
        login(roomId, listener);
    }

    private static void login(String roomId, final LoginListener listener) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                listener.loginSuccess();
            }

            @Override
            public void onException(DWLiveException e) {
                listener.loginError();
            }
        }, loginInfo);
        DWLive.getInstance().startLogin();
    }
}
