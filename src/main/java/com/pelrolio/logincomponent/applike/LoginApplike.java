package com.pelrolio.logincomponent.applike;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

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
    public void addActivity(final Activity activity) {
        activities.add(activity);
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    activities.remove(activity);
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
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
