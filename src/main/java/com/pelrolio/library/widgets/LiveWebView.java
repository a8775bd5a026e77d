/*
 * A WebView set up in both constructors with JavaScript, DOM storage, databases, app cache,
 * cookies including third-party ones, zoom and multiple-window support, and which remembers the
 * last URL given to loadUrl. Pause and resume go through WebView.onPause and onResume, looked up
 * by reflection once per process into static fields shared by all instances. doOnPause and
 * doOnResume do nothing if that lookup failed.
 */
package com.pelrolio.library.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Method;

/**
 * WebView
 */

public class LiveWebView extends WebView {
    private Context mContext;
    /**
     * Set by each loadUrl call and cleared to null by resetLoadedUrl.
     */
    private String mLoadedUrl;

    public LiveWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        initializeOptions();
        loadMethods();
    }
    public LiveWebView(Context context)
    {
        super(context);
        mContext = context;
        initializeOptions();
        loadMethods();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initializeOptions() {
        WebSettings settings = this.getSettings();
        // This cache mode is replaced further down by LOAD_DEFAULT, which is the one that takes
        // effect.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存
        settings.setSaveFormData(true);
        settings.setSavePassword(true);
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);//设置WebView是否使用预览模式加载界面。
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        settings.setSupportZoom(true);                          //是否可以缩放，默认true
        // Mixed-content mode and the third-party cookie setting exist only from API 21, hence the
        // version checks.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);   //提高渲染的优先级
        settings.setSupportMultipleWindows(true);  // 支持多窗口
        setLongClickable(true);
        setScrollbarFadingEnabled(true);           //滚动条渐入渐出
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);//滚动条悬浮在内容区域内
        setDrawingCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);  // 设置缓存模式
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);          //采用的是Web Storage存储技术
        settings.setAppCacheMaxSize(1024*1024*8);   //设置参数，大小为8M

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);//设置wenview支持第三方的cookie
        }
        // CookieManager is process-wide, so this setting applies to every WebView in the app.
        CookieManager.getInstance().setAcceptCookie(true);
    }

    @Override
    public void loadUrl(String url) {
        // The URL is stored before loading so it always reflects the latest request made through
        // this method.
        mLoadedUrl = url;
        super.loadUrl(mLoadedUrl);
    }

    public void resetLoadedUrl(){
        mLoadedUrl = null;
    }


    private static Method mOnPauseMethod = null;
    private static Method mOnResumeMethod = null;
    /**
     * Shared by all instances, so the lookup runs once per process; the flag is set even when the
     * lookup fails, so a failure is never retried.
     */
    private static boolean mMethodsLoaded = false;
    /**
     * Loads methods for pausing and resuming webview activity.
     */
    private void loadMethods() {
        if (!mMethodsLoaded) {
            try {
                mOnResumeMethod = WebView.class.getMethod("onResume");
                mOnPauseMethod = WebView.class.getMethod("onPause");
            } catch (Exception e) {
                Log.e("CustomWebView",
                        "loadMethods(): " + e.getMessage());
                mOnResumeMethod = null;
                mOnPauseMethod = null;
            }
        }
        mMethodsLoaded = true;
    }

    /**
     * Calls WebView.onResume via reflection if the method was found.
     */
    public void doOnResume() {
        // A null method means the lookup failed, and the call is skipped; errors thrown by invoke
        // are logged and swallowed.
        if (mOnResumeMethod != null) {
            try {
                mOnResumeMethod.invoke(this);
            } catch (Exception e) {
                Log.e("CustomWebView",
                        "doOnResume(): " + e.getMessage());
            }
        }
    }

    /**
     * Calls WebView.onPause via reflection if the method was found.
     */
    public void doOnPause() {
        // Same rule as doOnResume: skipped when the lookup failed, and invoke errors are only
        // logged.
        if (mOnPauseMethod != null) {
            try {
                mOnPauseMethod.invoke(this);
            } catch (Exception e) {
                Log.e("CustomWebView",
                        "doOnPause(): " + e.getMessage());
            }
        }
    }

    @Override
    public boolean canGoForward(){
        return super.canGoForward();
    }

    @Override
    public void addView(View child){
        super.addView(child);
    }
}
