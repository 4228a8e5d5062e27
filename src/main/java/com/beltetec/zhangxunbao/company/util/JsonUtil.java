/*
 * Keeps one Gson, built when the class loads, and hands it out either directly through getGson or
 * through the shared instance's fromJson overloads, so all callers parse with the same default
 * settings.
 */
package com.beltetec.zhangxunbao.company.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** One shared Gson for parsing the server's replies. */
public class JsonUtil {

    private static final Gson gson = new Gson();
    private static final JsonUtil instance = new JsonUtil();

    /**
     * Protected, so subclasses may still be made; getInstance always returns the one stored
     * instance.
     */
    protected JsonUtil() {
    }

    public static JsonUtil getInstance() {
        return instance;
    }

    public static Gson getGson() {
        return gson;
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
