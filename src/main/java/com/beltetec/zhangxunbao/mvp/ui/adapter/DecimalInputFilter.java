/*
 * Checks each edit to a text field so that it holds a non-negative decimal amount. New text must
 * consist of digits and points. A second lone point is refused, and so is input more than two
 * places past an existing point, a point typed into an empty field, and a digit typed after a lone
 * 0. A rejected edit returns either an empty string or exactly the text it would replace, so the
 * field stays unchanged.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    Pattern p = Pattern.compile("([0-9]|\\.)*");

    /*

source:新输入的字符

start:新输入的字符开始下标，一般为0

end:新输入的字符结束下标，一般为source长度

dest:输入之前EditText中的内容

dstart:EditText原内容(即将被替换内容)的开始坐标，一般是光标所在位置

dend:EditText原内容(即将被替换内容)的结束坐标，注意：当无选中替换内容时，dend=dstart，如果有选中内容，则是选中内容的结束坐标

*/

    @Override

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();

        String destText = dest.toString();

        // An empty source means a deletion, and returning "" lets that deletion go through.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        Matcher m = p.matcher(source);

        //已经存在小数点的情况下，只能输入小数点和数字

        if (destText.contains(".")) {
            if (!m.matches()) {
                return "";
            } else {
                if (".".equals(source.toString())) {
                    return "";
                }
                //验证小数位精度是否正确

                if ((dend - destText.indexOf(".")) > 2) {
                    //如果精度不对，就将dest的内容截取一段(内容已经是有效的了，所以可以显示出来)

                    return dest.subSequence(dstart, dend);
                }
            }

        } else {

            //没有输入小数点前，只能输入数字和小数点

            if (!m.matches()) {
                return "";

            } else {

                if (".".equals(source.toString()) && TextUtils.isEmpty(destText)) {

                    return "";
                }
                if (!".".equals(source.toString())&&"0".equals(destText)) {
                    return "";
                }
            }
        }

        //验证输入金额的大小

        double sumText;
        try {
            // The check parses dest followed by source, not the text as it will look after
            // insertion at the cursor; for example, dest "12" with source "3" gives 123.0.
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return "";
        }

        // 2.147483647E09 equals Integer.MAX_VALUE. A larger sum returns the replaced text, which
        // keeps the field as it was.
        if (sumText > 2.147483647E09) {
            return dest.subSequence(dstart, dend);
        }

        // The typed text replaces any selected text; with no selection it is simply inserted.
        return sourceText;
    }
}
