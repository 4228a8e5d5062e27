/*
 * Static string helpers: fixed-decimal formatting, blank checks that also treat the literal text
 * "null" as blank, and regex checks for phone numbers, passwords and http(s) URLs.
 */
package com.beltetec.zhangxunbao.utils;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理空字符串，Sting a = null的情况，String.empty.equals()和String.isEmpty()的区别
 */
public  class StringUtils2 {

    /**
     * Double.parseDouble throws NumberFormatException for non-numeric text and
     * NullPointerException for null. For example, ("3.14159", 2) gives "3.14".
     */
    public static  String formatString(String doubleString,int point) {
        double d = Double.parseDouble(doubleString);
        return formatDouble(d, point);


    }

    public static  String formatDouble(double d,int point) {

        if (point < 0) {
            return null;
        }
        // The pattern is "0." followed by point zeros, so point 3 gives "0.000". Point 0 gives "0"
        // with no decimal point, and 2.5 then becomes "2" under DecimalFormat's default half-even
        // rounding.
        String temp = "0.";
        if (point == 0) {
            temp = "0";
        } else {//拼接小数点
            for (int i = 0; i < point; i++) {
                temp += "0";
            }
        }
        //格式化
        return new DecimalFormat(temp).format(d);

    }

    /**
     * 判断字符串是否是空白
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        // The check trims first and ignores case, so " NULL " counts as blank just like "" or "
        // ".
        return str == null || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim());
    }
    public static boolean equals(String str, String str1) {

        // str must not be null. str1 may be null and then yields false.
        return str.equals(str1);
    }
    public static boolean isNotBlank(String str) {
        return str != null && !"".equalsIgnoreCase(str.trim()) && !"null".equalsIgnoreCase(str.trim());
    }

    public static boolean isValidPhone(String phone) {

        if (isBlank(phone)) {
            return false;
        } else {
            // 电话号码的前两位目前至少有
            // 13, 14, 15, 17, 18
            String regex = "[1][34578]\\d{9}";
            // matches() requires the whole string to fit the pattern: exactly 11 digits, a leading
            // 1 and then one of 3, 4, 5, 7 or 8. "13812345678" passes, while "16612345678" and
            // "138123456789" fail.
            Pattern p = Pattern.compile(regex);
            Matcher matcher = p.matcher(phone);
            return matcher.matches();
        }
    }

    public static boolean isValidPassword(String pwd) {
        if (pwd != null && !pwd.isEmpty()) {
            if (pwd.length() < 6 || pwd.length() > 16) {
                return false;
            }
            // The lookaheads reject strings made only of digits or only of letters, and any other
            // character fails the class. "abc123" passes, while "123456", "abcdef" and "abc_123"
            // fail.
            String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
            return pwd.matches(regex); // 至少包含英文和数字，长度在6~16位之间
        }
        return false;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isValid(String str) {
        return isNotBlank(str);
    }

    public static boolean isValidName(String name) {
        return isNotBlank(name);
    }

    public static boolean isMobile(String mobile) {
        return isValidPhone(mobile);
    }

    public static boolean isUrl(String str) {
        return str != null && str.trim().matches("(?i)^https?://\\S+$");
    }

    /** Joins with commas, e.g. ["1","5"] gives "1,5". */
    public static String join(java.util.List<String> items) {
        return String.join(",", items);
    }
}
