package com.pelrolio.app.http;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The app's cookie jar: the persistent jar, plus reading the cookies of a host and path outside a
 * request (to hand them to a WebView or a plain connection) and dropping them all at sign-out.
 */
public class HdCookieJar extends PersistentCookieJar {

    private final CookieCache cache;
    private final CookiePersistor persistor;

    public HdCookieJar(CookieCache cache, CookiePersistor persistor) {
        super(cache, persistor);
        this.cache = cache;
        this.persistor = persistor;
    }

    /**
     * The cookies a request to host and path would carry, e.g. (false, "127.0.0.1", "/") for
     * http://127.0.0.1/.
     */
    public List<Cookie> loadForHdRequest(boolean https, String host, String path) {
        HttpUrl url = new HttpUrl.Builder()
                .scheme(https ? "https" : "http")
                .host(host)
                .encodedPath(path)
                .build();
        return loadForRequest(url);
    }

    /**
     * Drops every cookie, in memory and stored.
     */
    public synchronized void clear() {
        List<Cookie> all = new ArrayList<>();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            all.add(it.next());
            it.remove();
        }
        persistor.removeAll(all);
    }
}
