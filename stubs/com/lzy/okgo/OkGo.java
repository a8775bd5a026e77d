/*
 * Stand-in for okgo (com.lzy.okgo), which no registry serves: the HTTP helper that the download
 * manager builds on. This part keeps the application context that it is initialised with.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Context context;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application application) {
        context = application;
        return this;
    }

    public Context getContext() {
        return context;
    }
}
