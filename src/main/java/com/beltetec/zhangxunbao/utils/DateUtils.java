/*
 * Formats a date with a given pattern in the device locale.
 */
package com.beltetec.zhangxunbao.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the pickers' results.
 */
public class DateUtils {

    public static String format(Date date, String pattern) {
        // A new formatter per call shares no state between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
