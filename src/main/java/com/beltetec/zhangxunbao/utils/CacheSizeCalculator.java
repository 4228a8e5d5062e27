/*
 * Sums the bytes of all files under the internal cache folder and, when available, the external
 * one, then formats the total with binary units.
 */
package com.beltetec.zhangxunbao.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size of the app's internal and external cache folders, as text such as "1.25MB".
 */
public class CacheSizeCalculator {
    private static final CacheSizeCalculator instance = new CacheSizeCalculator();

    private CacheSizeCalculator() {
    }

    public static CacheSizeCalculator getInstance() {
        return instance;
    }

    public String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        // Null when external storage is not available, in which case only the internal cache
        // counts.
        if (context.getExternalCacheDir() != null) {
            size += sizeOf(context.getExternalCacheDir());
        }
        return format(size);
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // Null for an unreadable or missing folder, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static String format(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        // Divides by 1024 until the value is under 1024 or the unit reaches GB: 1536 bytes gives
        // 1.50KB, and sizes beyond 1024 GB stay in GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the dot as the decimal separator.
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
