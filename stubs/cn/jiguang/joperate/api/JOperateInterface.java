/*
 * Stand-in for the JOperate analytics SDK (cn.jiguang.joperate), which no registry serves:
 * nothing is sent anywhere. Events and profile values are only kept in memory.
 */
package cn.jiguang.joperate.api;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JOperateInterface {

    private static JOperateInterface instance;

    private final List<String> events = new ArrayList<>();
    private final List<JSONObject> profiles = new ArrayList<>();

    private JOperateInterface() {
    }

    /**
     * Returns the one shared instance; the context is not used.
     */
    public static synchronized JOperateInterface getInstance(Context context) {
        if (instance == null) {
            instance = new JOperateInterface();
        }
        return instance;
    }

    /**
     * Keeps the event id with its attributes.
     */
    public synchronized void onEvent(String eventId, JSONObject attributes) {
        events.add(eventId + " " + attributes);
    }

    /**
     * Keeps the user properties. The callback is not called, as no server answers.
     */
    public synchronized void profileSet(JSONObject properties, CallBack callBack) {
        profiles.add(properties);
    }

    public interface CallBack {
        void onCallBack(int code, String message);
    }
}
