/*
 * Stand-in for okgo (com.lzy.okgo), which no registry serves: the HTTP helper that the download
 * manager builds on. This part keeps the application context that it is initialised with and
 * makes the GET requests that downloads are built from.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.request.GetRequest;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Context context;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public OkGo init(Application application) {
        context = application;
        return this;
    }

    public Context getContext() {
        return context;
    }
}
