/*
 * Provides one editable row for an extra payment, with a name field and a fee field. Callers add
 * it to a vertical LinearLayout and read both values back as raw text.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.trace.DecimalTextWatcher;

public class PaymentItemView extends FrameLayout {

    private EditText nameEdit, feeEdit;

    public PaymentItemView(@NonNull Context context) {
        super(context);
        // Attaching to this view makes the layout's fields children of the frame, which bindViews
        // needs before it can find them.
        LayoutInflater.from(context).inflate(R.layout.custom_addition_payment_item, this, true);
        bindViews();
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void bindViews() {
        nameEdit = (EditText) findViewById(R.id.service_pay_name);
        feeEdit = (EditText) findViewById(R.id.service_payment);
        DecimalTextWatcher.applyDecimalLimit(feeEdit);
    }

    public String getItemFee(){
        // Returns the text unparsed and possibly empty; turning it into a number is left to the
        // caller.
        return feeEdit.getText().toString();
    }

    public String getItemName(){
        return nameEdit.getText().toString();
    }
}
