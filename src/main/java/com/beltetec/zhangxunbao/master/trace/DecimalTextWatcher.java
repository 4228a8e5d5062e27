/*
 * Restricts an EditText to decimal input with at most two digits after the point. It also puts a
 * "0" before a bare point and allows no further digits after a leading zero. The single static
 * method attaches a TextWatcher whose onTextChanged rewrites the field in place with setText. That
 * fires the watcher again on the corrected text, which passes every check, so the recursion ends
 * after one round.
 */
package com.beltetec.zhangxunbao.master.trace;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalTextWatcher {

    public static void applyDecimalLimit(final EditText et){
        et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().contains(".")) {
                        // The number of digits after the point is length - 1 - index. For "12.345"
                        // that is 6 - 1 - 2 = 3, so the text is cut to index + 3 characters,
                        // "12.34", and the cursor goes to its end.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            et.setText(s);
                            et.setSelection(s.length());
                        }
                    }
                    // A lone point, ignoring spaces, becomes "0." with the cursor placed after the
                    // point.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        et.setText(s);
                        et.setSelection(2);
                    }
                    // A leading zero may be followed only by a point: "07" or "00" is cut back to
                    // "0", while "0.7" is kept.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            et.setText(s.subSequence(0, 1));
                            et.setSelection(1);
                        }
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });
    }
}
