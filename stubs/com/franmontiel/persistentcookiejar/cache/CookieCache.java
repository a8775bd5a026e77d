/*
 * Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), which no registry
 * serves: the in-memory cookie store that PersistentCookieJar reads requests from.
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * Cookies held in memory. Iterating allows removing cookies through the iterator.
 */
public interface CookieCache extends Iterable<Cookie> {

    /**
     * Adds the cookies, each replacing a held cookie of the same name, domain and path.
     */
    void addAll(Collection<Cookie> cookies);
}
