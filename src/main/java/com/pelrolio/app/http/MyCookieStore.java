/*
 * Copies the cookies that HttpClient's cookie jar holds for BASE_HOST at path "/" to one of two
 * places. addCookieToUrl writes them into the WebView cookie manager for a given URL, and
 * getCookies joins them into one header-style string for callers to send themselves. Both methods
 * read the jar the same way, catch any exception and only print its stack trace.
 */
package com.pelrolio.app.http;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.List;

import okhttp3.Cookie;

/**
 * cookie存储
 */
@SuppressWarnings("deprecation")
public class MyCookieStore {

    /**
     * Created on the first addCookieToUrl call and reused afterwards, so sync() can be called
     * after cookies are set.
     */
    private static CookieSyncManager cookieSyncManager;

    public static String result = null;

    public static void addCookieToUrl(Context mContext, String url) {
        try {
            List<Cookie> cookies = HttpClient.getCookieJar().loadForHdRequest(false, HttpClient.BASE_HOST, "/");
            Log.e("addCookieToUrl: ", "cookies:" + cookies.size());
            if (cookies == null || cookies.isEmpty()) {
                return;
            }
            if (cookieSyncManager == null) {
                cookieSyncManager = CookieSyncManager.createInstance(mContext);
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session cookies already in the WebView store are dropped before the jar's cookies
            // are written.
            cookieManager.removeSessionCookie();
            String cookieString = "";
            //遍历cookies数据，获取name和value
            for (Cookie cookie : cookies) {
                // For cookies a=1 and b=2 this builds "a=1;b=2;". Only the name and value are
                // kept, not the domain, path or expiry.
                cookieString += cookie.name() + "=" + cookie.value() + ";";
            }
            //为url设置cookie
            cookieManager.setCookie(url, cookieString);
            cookieSyncManager.sync();
            String cook = cookieManager.getCookie(url);
            System.out.println("getCookie:  -----------" + (cook != null));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String getCookies() {
        String cookieString = "";
        try {
            List<Cookie> cookies = HttpClient.getCookieJar().loadForHdRequest(false, HttpClient.BASE_HOST, "/");
            if (cookies != null && !cookies.isEmpty()) {
                for (Cookie cookie : cookies) {
                    cookieString += cookie.name() + "=" + cookie.value() + ";";
                }
            }
            Log.e("getCookies: ", "cookieString:" + cookieString.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty string when the jar has no cookies or reading it throws.
        return cookieString;
    }
}
