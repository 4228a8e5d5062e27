/*
 * A card for an order that is open to grab. It shows the distance with its unit, the best time,
 * the category, the description and the address. setData fills the views from an Order.
 * setButtonEvent and setWantOrderEvent attach click handlers to the grab button and to the info
 * area.
 */
package com.beltetec.zhangxunbao.company.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.Order;
import com.beltetec.zhangxunbao.company.util.StringUtils2;

public class WantOrderView extends LinearLayout {
    private TextView distanceUnitView;
    private TextView distanceView;
    private TextView createTimeView;
    private TextView orderTypeView;
    private TextView orderDescView;
    private TextView addressView;
    private Button grabButton;
    private LinearLayout infoLayout;

    public WantOrderView(Context context) {
        this(context, null);
    }

    public WantOrderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WantOrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.want_order_view, this, true);
        initViews();
    }

    private void initViews() {
        distanceView = (TextView) findViewById(R.id.want_order_distance);
        createTimeView = (TextView) findViewById(R.id.want_order_create_time);
        orderTypeView = (TextView) findViewById(R.id.want_order_etype);
        orderDescView = (TextView) findViewById(R.id.want_order_edesc);
        addressView = (TextView) findViewById(R.id.want_order_address);
        grabButton = (Button) findViewById(R.id.btn_want_order);
        infoLayout = (LinearLayout) findViewById(R.id.want_order_info);
        distanceUnitView = (TextView) findViewById(R.id.disType);
    }

    public void setButtonEvent(OnClickListener listener) {
        grabButton.setOnClickListener(listener);
    }

    public void setData(Order order) {
        double distance = order.getDistance();

        // over 1000 metres the distance is shown in kilometres
        if (distance > 1000) {
            distanceUnitView.setText("公里");
            // For example, 2345.6 metres becomes "2.35" with the kilometre unit. String.format
            // uses the default locale, so some locales show a comma as the decimal mark.
            distanceView.setText(String.format("%.2f", (float) (distance / 1000)));
        } else {
            distanceUnitView.setText("米");
            // Exactly 1000 stays in metres. The value is truncated, not rounded, so 856.9 shows as
            // "856".
            distanceView.setText("" + (int) distance);
        }
        createTimeView.setText(order.getBest_time());
        orderTypeView.setText(order.getCat_name());
        orderDescView.setText(order.getHow_oos());
        // Missing address parts are set to "" on the passed Order itself, so the caller's object
        // is changed. This keeps "null" out of the joined address.
        if (!StringUtils2.isNotEmpty(order.getQu_address())) {
            order.setQu_address("");
        }
        if (!StringUtils2.isNotEmpty(order.getAddress())) {
            order.setAddress("");
        }
        // The district part and the street address are joined with no separator.
        addressView.setText(order.getQu_address() + order.getAddress());
    }

    public void setWantOrderEvent(OnClickListener listener) {
        infoLayout.setOnClickListener(listener);
    }
}
