/*
 * Stand-in for the component router library (com.luojilab), which no registry serves:
 * opens screens across components by uri ("DDComp://host/path"). Each host is answered by
 * its generated router com.luojilab.gen.router.<Host>UiRouter once registered; a host whose
 * router is not in the build has no routes.
 *
 * It also runs the generated "$$Router$$Autowired" injectors: once openUri has been called
 * with a context of an application, every activity of that application that has an injector
 * gets its @Autowired fields filled from its intent when it is created.
 */
package com.luojilab.component.componentlib.router.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.luojilab.component.componentlib.router.ISyringe;

import java.util.HashMap;
import java.util.Map;

public class UIRouter {

    private static final UIRouter INSTANCE = new UIRouter();

    private final Map<String, BaseCompRouter> routers = new HashMap<>();

    /** The application whose activities get injected. */
    private Application injectedApplication;

    private UIRouter() {
    }

    public static UIRouter getInstance() {
        return INSTANCE;
    }

    /** Puts the generated router of host ("app" -> AppUiRouter) in charge of it, if it exists. */
    public void registerUI(String host) {
        String name = "com.luojilab.gen.router."
                + Character.toUpperCase(host.charAt(0)) + host.substring(1) + "UiRouter";
        BaseCompRouter router;
        try {
            router = (BaseCompRouter) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
        router.initMap();
        routers.put(router.getHost(), router);
    }

    public void unregisterUI(String host) {
        routers.remove(host);
    }

    /**
     * Starts the activity routed at uri with bundle's extras (bundle may be null). Returns
     * false, starting nothing, when the host or the path has no route.
     */
    public boolean openUri(Context context, String uri, Bundle bundle) {
        injectActivitiesOf((Application) context.getApplicationContext());
        Uri parsed = Uri.parse(uri);
        BaseCompRouter router = routers.get(parsed.getHost());
        return router != null && router.openUri(context, parsed, bundle);
    }

    private void injectActivitiesOf(Application application) {
        if (application == injectedApplication) {
            return;
        }
        injectedApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                inject(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Runs the activity's generated injector, if it has one. */
    private static void inject(Activity activity) {
        String name = activity.getClass().getName() + "$$Router$$Autowired";
        ISyringe syringe;
        try {
            syringe = (ISyringe) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
        syringe.inject(activity);
    }
}
