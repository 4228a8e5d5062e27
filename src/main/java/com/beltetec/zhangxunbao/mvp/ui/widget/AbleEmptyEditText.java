/*
 * Wraps an EditText and a "×" TextView in a horizontal row. A TextWatcher on the field shows the
 * "×" whenever there is text and hides it when the field is empty, and tapping "×" clears the
 * field. Callers set the hint and read the text through the two public methods.
 */
package com.beltetec.zhangxunbao.mvp.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text field with a clear button that shows while there is text.
 */
public class AbleEmptyEditText extends LinearLayout {
    private final EditText editText;
    private final TextView clearButton;

    public AbleEmptyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // A width of 0 with weight 1 gives the field all the width the clear button does not use.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        clearButton = new TextView(context);
        clearButton.setText("×");
        // Starts hidden because the field starts out empty.
        clearButton.setVisibility(GONE);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides the button again.
                editText.setText("");
            }
        });
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    public void setEditTextHint(String hint) {
        editText.setHint(hint);
    }

    public String getEditTextText() {
        // Returned untrimmed, so any leading or trailing spaces are kept.
        return editText.getText().toString();
    }
}
