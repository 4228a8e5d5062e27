/*
 * A row with a read-only name field and an editable fee field, inflated into this frame and sized
 * to fill the width of a LinearLayout parent. Callers fill and read both fields through the string
 * setters and getters, and DecimalTextWatcher limits what can be typed into the fee field.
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
import com.beltetec.zhangxunbao.master.trace.DecimalTextWatcher;

public class AdditionPaymentItem extends FrameLayout {
    private EditText nameEdit;
    private EditText feeEdit;

    public AdditionPaymentItem(@NonNull Context context) {
        super(context);

        // Attaching the layout to this frame (true) makes its fields children of the frame, which
        // initViews needs to find them by id right afterwards.
        LayoutInflater.from(context).inflate(R.layout.custom_addition_payment_item, this, true);

        initViews();

        // 水平填满父控件，高度由自己决定
        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.service_pay_name);
        feeEdit = (EditText) findViewById(R.id.service_payment);

        // Disabling the name field stops the user from editing it, but setItemName can still
        // change it from code.
        nameEdit.setEnabled(false);

        DecimalTextWatcher.applyDecimalLimit(feeEdit);
    }

    public String getItemFee() {
        return feeEdit.getText().toString();
    }

    public String getItemName() {
        return nameEdit.getText().toString();
    }

    public void setItemFee(String fee) {
        feeEdit.setText(fee);
    }

    public void setItemName(String name) {
        nameEdit.setText(name);
    }
}
