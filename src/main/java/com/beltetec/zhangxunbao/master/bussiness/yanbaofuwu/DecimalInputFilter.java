/*
 * Text input filter for a positive amount: it lets through only digits and dots, at most one dot
 * and two digits after it, no leading dot, no digit after a lone "0", and no value above
 * 2147483647.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    /**
     * 除了.,数字无法输入
     */
    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");
    /**
     * source将要输入的字符串input也就是dest里已经存在的字符
     * @param start source开始的位置
     * @param end source结束的位置
     * @param dest 显示的内容
     * @param dstart 当前光标开始的位置
     * @param dend 当前光标结束的位置
     * @return 调用者处理输入的返回值，显示在输入框里的值，例如return ""就和没输入一样
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        ///验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // Empty source comes from deletion; returning "" inserts nothing, so the deletion goes
            // through.
            return "";
        }

        //验证非法字符，过滤数字以外的非法字符
        Matcher matcher = numberPattern.matcher(source);
        //若包含有“.”进行的操作
        if (destText.contains(".")) {
            //若非数字，则过滤
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(source.toString())) {
                    //在若包含“.”的情况下输入小数点，则过滤
                    return "";
                }

                //小数点后两位
                int dotPosition = destText.indexOf(".");
                // dend minus the dot index: with "3.14" and the cursor at the end, 4 - 1 = 3 > 2
                // is rejected, while "3.1" gives 2 and is accepted; a cursor before the dot gives
                // 0 or less.
                int len = dend - dotPosition;
                if (len > 2) {
                    // When typing, dstart equals dend, so this returns an empty string and the new
                    // text is dropped.
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            //首字符不能以“.”开头
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }

                //首字符不能以“0”开头
                if (!".".equals(source.toString()) && "0".equals(destText)) {
                    // "0" followed by "5" is refused, while "0" followed by "." is allowed.
                    return "";
                }
            }
        }

        //限制输入位数
        String result = destText + sourceText;
        double total;
        try {
            total = Double.parseDouble(result);
        } catch (NumberFormatException e) {
            return "";
        }
        // E.g. "2147483647" plus "0" parses as 21474836470, which exceeds the limit, so the input
        // is dropped.
        if (total > 2147483647) {
            return dest.subSequence(dstart, dend);
        }

        return sourceText;
    }
}
