/*
 * Decides whether the server's version name is newer than the installed one by comparing
 * dot-separated parts as numbers, from the left.
 */
package com.beltetec.zhangxunbao.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Compares the installed version name with the one the server offers, part by part ("1.2.10" is
 * newer than "1.2.9").
 */
public class AppUpdateUtils {

    public static boolean needUpdate(Context context, String serverVersion) {
        // Also false when the package info can't be found.
        if (StringUtils2.isBlank(serverVersion)) {
            return false;
        }
        String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        String[] server = serverVersion.split("\\.");
        String[] local = current == null ? new String[0] : current.split("\\.");
        // Missing parts count as 0, so "1.2" and "1.2.0" are equal and give false. "1.2.10"
        // against "1.2.9" first differs at the third part, and 10 > 9 gives true.
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            int s = i < server.length ? parse(server[i]) : 0;
            int l = i < local.length ? parse(local[i]) : 0;
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            // Non-digits are dropped, so "3b" reads as 3; an empty or over-int-range result gives
            // 0.
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
