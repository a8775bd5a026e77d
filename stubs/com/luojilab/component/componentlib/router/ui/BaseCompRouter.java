/*
 * Stand-in for the component router library (com.luojilab), which no registry serves:
 * base of the generated routers in com.luojilab.gen.router. Each one answers the routes of
 * one host: initMap fills routeMapper (path to activity) and paramsMapper (activity to the
 * type codes of the extras it takes).
 */
package com.luojilab.component.componentlib.router.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCompRouter {

    /** Route path within the host, e.g. "/loginHome", to the activity it opens. */
    protected Map<String, Class<?>> routeMapper = new HashMap<>();

    /**
     * Activity to its extras' type codes: 0 boolean, 3 int, 8 String, 9 Parcelable. A query
     * parameter whose code is neither 0 nor 3 is put as a String.
     */
    protected Map<Class<?>, Map<String, Integer>> paramsMapper = new HashMap<>();

    /** The host this router answers, e.g. "app" for "DDComp://app/...". */
    public abstract String getHost();

    /** Fills routeMapper and paramsMapper; subclasses add their entries after calling this. */
    public void initMap() {
    }

    /**
     * Starts the activity routed at the uri's path with the bundle's extras and the uri's
     * query parameters, typed by paramsMapper. Returns false when no activity is routed there.
     */
    boolean openUri(Context context, Uri uri, Bundle bundle) {
        Class<?> target = routeMapper.get(uri.getPath());
        if (target == null) {
            return false;
        }
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        Map<String, Integer> types = paramsMapper.get(target);
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            Integer type = types == null ? null : types.get(name);
            if (type != null && type == 0) {
                intent.putExtra(name, Boolean.parseBoolean(value));
            } else if (type != null && type == 3) {
                intent.putExtra(name, Integer.parseInt(value));
            } else {
                intent.putExtra(name, value);
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
