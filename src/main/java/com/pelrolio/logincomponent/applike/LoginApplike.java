package com.pelrolio.logincomponent.applike;

import android.app.Activity;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this component's UI under "login" with the router while the component is alive, and
 * keeps the open screens of the sign-in flow so that exit() closes them all at once.
 */
public class LoginApplike implements IApplicationLike {

    private static LoginApplike instance;

    UIRouter uiRouter = UIRouter.getInstance();
    private final List<Activity> activities = new ArrayList<>();

    public static LoginApplike getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        uiRouter.registerUI("login");
    }

    @Override
    public void onStop() {
        uiRouter.unregisterUI("login");
    }

    /** Adds a screen of the sign-in flow. */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Closes every screen of the sign-in flow. */
    public void exit() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
