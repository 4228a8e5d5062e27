package com.beltetec.zhangxunbao.company.bussiness.main.update;

import android.content.Context;
import android.content.pm.PackageManager;

/** Version helpers of the update check. */
public class UpdateUtils {

    /** The installed versionName, or "" if the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when the server's version is newer than the installed one, compared part by part as
     * numbers: "1.10" is newer than "1.9", and "1.0" equals "1".
     */
    public static boolean needUpdate(Context context, String version) {
        if (version == null || version.trim().isEmpty()) {
            return false;
        }
        String[] remote = version.trim().split("\\.");
        String[] local = getVersionName(context).split("\\.");
        for (int i = 0; i < Math.max(remote.length, local.length); i++) {
            long r = i < remote.length ? toNumber(remote[i]) : 0;
            long l = i < local.length ? toNumber(local[i]) : 0;
            if (r != l) {
                return r > l;
            }
        }
        return false;
    }

    private static long toNumber(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
