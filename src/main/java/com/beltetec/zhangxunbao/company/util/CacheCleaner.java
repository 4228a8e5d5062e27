package com.beltetec.zhangxunbao.company.util;

import android.content.Context;

import java.io.File;

/** Empties the app's internal and external cache folders (Glide's disk cache lives there too). */
public class CacheCleaner {

    private static final CacheCleaner instance = new CacheCleaner();

    protected CacheCleaner() {
    }

    public static CacheCleaner getInstance() {
        return instance;
    }

    public boolean clearDiskCache2() {
        Context context = AppHelper.getInstance().getContext();
        boolean ok = deleteContents(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            ok &= deleteContents(context.getExternalCacheDir());
        }
        return ok;
    }

    /** The master side's name for clearDiskCache2. */
    public boolean clearCache() {
        return clearDiskCache2();
    }

    private static boolean deleteContents(File dir) {
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    ok &= deleteContents(file);
                }
                ok &= file.delete();
            }
        }
        return ok;
    }
}
