/*
 * Sets up the process-wide application. MultiDex is installed before anything else runs. onCreate
 * then initialises push, UI routing, utilities, logging and the HTTP and download clients, and
 * last calls onCreate on each feature component. Library setup comes before the component calls,
 * so those components find the clients ready.
 */
package com.pelrolio.judicial;

import android.content.Context;
import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.blankj.utilcode.util.Utils;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.utils.AppUtils;
import com.pelrolio.communitycomponent.applike.CommunityHomeApplike;
import com.pelrolio.downloadcomponent.applike.DownloadAppLike;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.logincomponent.applike.LoginApplike;
import com.pelrolio.mediacomponent.applike.MediaHomeApplike;
import com.pelrolio.minecomponent.applike.MineAppLike;
import com.pelrolio.storecomponent.applike.StoreHomeApplike;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyAppApplication extends AppApplication {

    /**
     * Holds the application instance for static access; it is set at the start of onCreate and
     * kept for the life of the process.
     */
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = this;

        // Push debug logging follows the app's own log switch.
        JPushInterface.setDebugMode(TLog.isLogEnable);
        JPushInterface.init(this);

        UIRouter.getInstance().registerUI("app");

        //初始化设置IsDebug
        AppUtils.syncIsDebug(getApplicationContext());

        Utils.init(this);

        OSSLog.enableLog();

        //必须调用初始化
        OkGo.getInstance().init(this);
        // The download pool gets one core worker thread.
        OkDownload.getInstance().getThreadPool().setCorePoolSize(1);

        // Both timeouts are 10000 ms, that is 10 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);

        //壳子初始化
        new LoginApplike().onCreate();
        new CommunityHomeApplike().onCreate();
        new MediaHomeApplike().onCreate();
        new DownloadAppLike().onCreate();
        new StoreHomeApplike().onCreate();
        new MineAppLike().onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so installing MultiDex here lets classes from
        // secondary dex files load during onCreate.
        MultiDex.install(this);
    }
}
