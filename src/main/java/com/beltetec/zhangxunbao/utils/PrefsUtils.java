/*
 * Wraps one app-wide SharedPreferences file, named by the app_name string resource and opened in
 * private mode, behind a lazily created singleton. The first getInstance call decides which
 * Context opens the file; later contexts are ignored. All writes go through one shared Editor and
 * are applied asynchronously. Reads fall back to null for strings and false for booleans unless a
 * default is given.
 */
package com.beltetec.zhangxunbao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.beltetec.zhangxunbao.R;

/**
 * SharedPreference操作类
 */
public final class PrefsUtils {
    /**
     * 用来存储那些不是很重要的配置。
     * 可用于存放一些简单的数据类型。
     * 程序关闭后，该文件仍然存在，如用户设置系统设置偏好，程序配置等。
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private static volatile PrefsUtils instance;

    private PrefsUtils(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.apply();
    }

    public static PrefsUtils getInstance(Context context) {
        // This is double-checked locking on a volatile field. The second null check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PrefsUtils.class) {
                if (instance == null) {
                    instance = new PrefsUtils(context, context.getString(R.string.app_name));
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        return getStringWithDefault(key, null);
    }

    public void putString(String key, @Nullable String value) {
        // Passing a null value to SharedPreferences.Editor.putString removes the key, so a later
        // getString returns the default again.
        editor.putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public String getStringWithDefault(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBooleanWithDefault(key, false);
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
