/*
 * Shows one income record passed through the "ORDER_REGISTER" extra as read-only text, with a
 * button that opens OrderDetailActivity for that record's order. Views are bound first, then the
 * record is read and copied into them; no request is made here.
 */
package com.beltetec.zhangxunbao.master.bussiness.accountManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.OrderRegister;
import com.beltetec.zhangxunbao.master.bussiness.orderDetail.OrderDetailActivity;

public class OrderRegisterInfoActivity extends BaseActivity2  {

    private OrderRegister orderRegister;
    private TextView orderSnText;
    private TextView orderAmountText;
    private TextView serverFeeText;
    private TextView percentageText;
    private TextView taxRateText;
    private TextView createTimeText;
    private TextView descText;
    private Button submitButton;
    private String currencySymbol = "¥";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_order_register3);
        initToolbar("收入详情");
        initViews();
        orderRegister = (OrderRegister) getIntent().getSerializableExtra("ORDER_REGISTER");
        bindData();

    }

    /**
     * Every value except the order number, create time and description gets the currency symbol in
     * front, so an order_amount of "120.00" becomes "¥120.00".
     */
    private void bindData() {
        orderSnText.setText(orderRegister.getOrder_sn());
        orderAmountText.setText(currencySymbol + orderRegister.getOrder_amount());
        serverFeeText.setText(currencySymbol + orderRegister.getUser_money());
        percentageText.setText(currencySymbol + orderRegister.getPercentage());
        taxRateText.setText(currencySymbol + orderRegister.getTax_rate());
        createTimeText.setText(orderRegister.getCreate_time());
        descText.setText(orderRegister.getChange_desc());
    }

    private void initViews() {
        orderSnText = (TextView) findViewById(R.id.order_sn);
        orderAmountText = (TextView) findViewById(R.id.order_amount);
        serverFeeText = (TextView) findViewById(R.id.server_fee);
        percentageText = (TextView) findViewById(R.id.percentage);
        taxRateText = (TextView) findViewById(R.id.tax_rate);
        createTimeText = (TextView) findViewById(R.id.create_time);
        descText = (TextView) findViewById(R.id.desc);
        submitButton = (Button) findViewById(R.id.submit_btn);
        // The listener reads orderRegister only when clicked, so assigning the field after
        // initViews in onCreate still works. The order id goes in the "ORDER ID" extra.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderRegisterInfoActivity.this, OrderDetailActivity.class);
                intent.putExtra("ORDER ID", orderRegister.getOrder_id());
                startActivity(intent);
            }
        });
    }
}
