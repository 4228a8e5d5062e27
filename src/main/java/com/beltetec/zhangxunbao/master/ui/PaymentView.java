/*
 * A vertical list of payment lines, one per Weixiu entry. Each line is an inflated inner row
 * showing the item name followed by a colon, and the price prefixed with a yuan sign.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.Weixiu;

import java.util.List;

/**
 * describe: 根据订单条目创建相应条数的明细
 */
public class PaymentView extends LinearLayout {
    public PaymentView(Context context) {
        this(context, null);
    }

    public PaymentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaymentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Forced vertical so that each added row stacks below the previous one.
        setOrientation(VERTICAL);
    }

    /**
     * Rows are appended without removing existing ones, so calling this twice shows each line
     * twice; an empty list adds nothing.
     */
    public void addPayments(List<Weixiu> paymentList) {
        for (Weixiu weixiu : paymentList) {
            PaymentItemView paymentItemView = new PaymentItemView(getContext());
            paymentItemView.setData(weixiu);
            addView(paymentItemView);
        }
    }

    /**
     * A non-static inner class, so each row needs a PaymentView instance; here rows are created
     * only by addPayments.
     */
    public class PaymentItemView extends FrameLayout {
        private TextView nameView;
        private TextView payView;

        public PaymentItemView(@NonNull Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.custom_payment_item_view, this, true);
            initViews();
        }

        private void initViews() {
            nameView = (TextView) findViewById(R.id.pay_name);
            payView = (TextView) findViewById(R.id.pay);
        }

        public void setData(Weixiu weixiu) {
            // A full-width colon follows the name, and the price is shown as stored after "¥ ",
            // e.g. a price of 30 displays as "¥ 30".
            nameView.setText(weixiu.getWeixiu() + "：");
            payView.setText("¥ " + weixiu.getPirec());
        }
    }
}
