/*
 * Keeps OkHttp cookies per host in memory and mirrors each host's persistent cookies into
 * SharedPreferences, as one newline-separated string per host. The constructor reloads those
 * strings. add merges new cookies by name and rewrites the host's entry. get returns the unexpired
 * cookies that match the URL, prunes expired ones and saves again when it removed any.
 */
package com.beltetec.zhangxunbao.mvp.model.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies per host, kept in memory and in SharedPreferences ("CookiePrefsFile"); expired ones
 * are dropped when read.
 */
public class PersistentCookieStore {
    private static final String PREFS = "CookiePrefsFile";

    private final SharedPreferences prefs;
    /**
     * Host to cookies keyed by name, so a new cookie with an existing name replaces the old one
     * whatever its path or domain.
     */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String host = entry.getKey();
            // Saved entries keep only the host, so each is parsed against a plain http URL for it;
            // a key that forms no URL is skipped.
            HttpUrl url = HttpUrl.parse("http://" + host + "/");
            if (url == null) {
                continue;
            }
            Map<String, Cookie> hostCookies = new HashMap<>();
            // Lines that Cookie.parse rejects are dropped.
            for (String line : String.valueOf(entry.getValue()).split("\n")) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null) {
                    hostCookies.put(cookie.name(), cookie);
                }
            }
            cookies.put(host, hostCookies);
        }
    }

    public void add(HttpUrl url, List<Cookie> newCookies) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new HashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        for (Cookie cookie : newCookies) {
            hostCookies.put(cookie.name(), cookie);
        }
        save(url.host(), hostCookies);
    }

    public List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            return result;
        }
        boolean expired = false;
        // Iterates over a copy because expired cookies are removed from the map inside the loop.
        for (Cookie cookie : new ArrayList<>(hostCookies.values())) {
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                hostCookies.remove(cookie.name());
                expired = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (expired) {
            save(url.host(), hostCookies);
        }
        return result;
    }

    private void save(String host, Map<String, Cookie> hostCookies) {
        StringBuilder text = new StringBuilder();
        for (Cookie cookie : hostCookies.values()) {
            // Session cookies stay in memory only and are lost with the process.
            if (cookie.persistent()) {
                text.append(cookie.toString()).append('\n');
            }
        }
        prefs.edit().putString(host, text.toString()).apply();
    }
}
