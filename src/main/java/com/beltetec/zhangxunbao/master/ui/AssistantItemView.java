/*
 * A row with a name field and a phone field, both editable, inflated into this frame and sized to
 * fill the width of a LinearLayout parent. Callers fill and read both fields through string
 * setters and getters.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.beltetec.zhangxunbao.R;

public class AssistantItemView extends FrameLayout {

    private EditText nameEdit;
    private EditText phoneEdit;

    public AssistantItemView(@NonNull Context context) {
        super(context);

        // The layout is attached to this frame, which initViews relies on to find both fields by
        // id.
        LayoutInflater.from(context).inflate(R.layout.item_xietongrenyuan, this, true);

        initViews();

        // 水平填满父控件，高度由自己决定
        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.xietong_name);
        phoneEdit = (EditText) findViewById(R.id.xietong_shouji);
    }

    /**
     * This reads the phone field, and setItemFee writes to the same field, so this getter and
     * setter pair carries the phone number.
     */
    public String getItemFee() {
        return phoneEdit.getText().toString();
    }

    public String getItemName() {
        return nameEdit.getText().toString();
    }

    public void setItemFee(String phone) {
        phoneEdit.setText(phone);
    }

    public void setItemName(String name) {
        nameEdit.setText(name);
    }
}
