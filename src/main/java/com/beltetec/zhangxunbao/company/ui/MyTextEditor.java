/*
 * A text field with a clear icon, set up from XML attributes. The constructor inflates the layout,
 * reads the hint, editor type and text size from the styled attributes, applies them and recycles
 * the array. It then wires the clear icon to empty the field, and a watcher that shows the icon
 * only while there is text. getText and setText pass straight through to the inner EditText.
 */
package com.beltetec.zhangxunbao.company.ui;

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
import com.beltetec.zhangxunbao.company.util.StringUtils2;

public class MyTextEditor extends FrameLayout {

    private EditText editText;
    private ImageView clearImage;

    public MyTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);


        LayoutInflater.from(context).inflate(R.layout.my_edit_text, this, true);
        editText = (EditText) findViewById(R.id.my_edit);
        clearImage = (ImageView) findViewById(R.id.my_clear_img);

        // attribute indices: 0 = hint, 1 = editor type, 2 = text size
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTextEditor);
        String hintString = typedArray.getString(0);
        int type = typedArray.getInt(1, 0);
        // The size is read as an integer and applied in sp units. When the attribute is absent,
        // the default of 16 gives 16sp.
        int textSize = typedArray.getInt(2, 16);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);


        // Type 0 gives plain text and type 1 gives numeric input. Type 2 only masks the characters
        // and keeps whatever input type the layout set. Any other value leaves the layout's
        // setting as it is.
        switch (type) {
            case 0:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                break;
            default:
                break;
        }

        editText.setHint(hintString);

        // The array is recycled only after all three values are read. Reading from it afterwards
        // is not allowed.
        typedArray.recycle();


        clearImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged with an empty string, which hides the
                // icon again.
                editText.setText("");
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility follows only the current content. Before the first change, the icon's
                // visibility comes from the layout.
                if (StringUtils2.isNotEmpty(s.toString())) {
                    clearImage.setVisibility(VISIBLE);
                } else {
                    clearImage.setVisibility(GONE);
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

    /**
     * Both overloads forward to the EditText and fire the text watcher, so the clear icon follows
     * text set from code too.
     */
    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setText(String text) {
        editText.setText(text);
    }


}
