/*
 * Wraps an inflated text field and a clear icon in one FrameLayout. The constructor reads the
 * hint, an input-type code and a text size from XML attributes and applies them to the inner
 * EditText. It wires the icon to empty the field, and a text watcher shows the icon only while the
 * field holds text. The getter and setters pass straight through to the inner EditText.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;

/**
 * describe:自定义edittext, 带清除按钮和密码样式
 */
public class MyTextEditor extends FrameLayout {
    private EditText editText;
    private ImageView clearButton;

    public MyTextEditor(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_my_edit_text, this, true);
        editText = (EditText) findViewById(R.id.my_edit);
        clearButton = (ImageView) findViewById(R.id.my_clear_img);
        // Values are read by index (0 hint, 1 type, 2 size), so they depend on the order of
        // attributes in the MyTextEditor styleable array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTextEditor);
        String hint = typedArray.getString(0);
        // Type codes: 0 (default) plain text, 1 digits only, 2 masked password; any other value
        // leaves the input type from the layout.
        int type = typedArray.getInt(1, 0);
        // The size is read as a plain int, default 16, and applied in sp.
        int textSize = typedArray.getInt(2, 16);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        switch (type) {
            case 0:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                // Only the display is masked here; the input type stays whatever the layout set.
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            default:
                break;
        }
        editText.setHint(hint);
        // Recycled only after all three values have been read.
        typedArray.recycle();
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires onTextChanged with an empty string, which hides this
                // button again.
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for typed and programmatic changes alike; before the first change the
                // icon's visibility is whatever the layout sets.
                if (StringUtils2.isNotEmpty(s.toString())) {
                    clearButton.setVisibility(VISIBLE);
                } else {
                    clearButton.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(CharSequence charSequence) {
        editText.setText(charSequence);
    }

    public void setText(String text) {
        editText.setText(text);
    }
}
