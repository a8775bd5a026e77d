/*
 * Copies the cookies held by the app's OkHttp cookie jars into forms that other code can use.
 * addCookieToUrl reads them from the RetrofitService jar and writes them into the WebView
 * CookieManager. getCookies reads them from the HttpClient jar and joins them into one string.
 * Both catch every exception and only print its stack trace.
 */
package com.pelrolio.communitycomponent.net;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.pelrolio.app.http.HttpClient;

import java.util.List;

import okhttp3.Cookie;

public class TkCookieStore {
    /**
     * Created lazily on the first call that finds cookies, then shared by all later calls.
     */
    private static CookieSyncManager cookieSyncManager;
    public static String result ;

    public static void addCookieToUrl(Context context, String url) {
        List<Cookie> cookies;
        try {
            cookies = RetrofitService.getInstance(context).getCookieJar()
                    .loadForHdRequest(false, "cookies.sample.example", "/hdapp");
            cookies.toString();
            if (!cookies.isEmpty()) {
                if (null == cookieSyncManager) {
                    cookieSyncManager = CookieSyncManager.createInstance(context);
                }
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // Clears every WebView cookie first, so only the jar's cookies remain after the
                // loop.
                cookieManager.removeAllCookie();
                for (Cookie cookie : cookies) {
                    String name = cookie.name();
                    String value = cookie.value();
                    String temCookieStr =
                            name + "=" + value + ";";
                    // Each cookie is stored against the fixed host, not against url; url is only
                    // used to read the result back.
                    cookieManager.setCookie("cookies.sample.example", temCookieStr);
                }
                cookieSyncManager.sync();
                String getCk = cookieManager.getCookie(url);
                System.out.println("getCookie:  -----------" + getCk);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCookies(){
        List<Cookie> cookies;
        // Stays empty when the jar has no cookies or an exception is thrown; for cookies a=1 and
        // b=2 the result is "a=1;b=2;".
        String cookieString = "";
        try {
               cookies = HttpClient.getCookieJar().loadForHdRequest(false, HttpClient.BASE_HOST, "/");
               if(null != cookies && !cookies.isEmpty()){
                   for(int i = 0, size = cookies.size(); i < size; i++){
                       cookieString += cookies.get(i).name() + "=" + cookies.get(i).value() +";";
                   }
               }
            String a = "cookieString:" + cookieString;
        }catch (Exception e){
            e.printStackTrace();
        }
        return cookieString;
    }

}
