/*
 * Shows one available order as a card: distance with its unit, preferred time, category,
 * description and address, plus an order button. setData fills the texts from an Order. The two
 * setters attach separate click handlers, one to the button and one to the info area.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.Order;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;

public class WantOrderView extends LinearLayout {

    private TextView distanceView;
    private TextView createTimeView;
    private TextView typeView;
    private TextView descView;
    private TextView addressView;
    private Button orderButton;
    private LinearLayout infoLayout;
    private TextView distanceUnitView;

    public WantOrderView(Context context) {
        this(context, null);
    }

    public WantOrderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WantOrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.custom_want_order_view, this, true);
        bindViews();
    }

    private void bindViews() {
        distanceView = (TextView) findViewById(R.id.want_order_distance);
        createTimeView = (TextView) findViewById(R.id.want_order_create_time);
        typeView = (TextView) findViewById(R.id.want_order_etype);
        descView = (TextView) findViewById(R.id.want_order_edesc);
        addressView = (TextView) findViewById(R.id.want_order_address);
        orderButton = (Button) findViewById(R.id.btn_want_order);
        infoLayout = (LinearLayout) findViewById(R.id.want_order_info);
        distanceUnitView=(TextView) findViewById(R.id.disType);
    }

    public void setButtonEvent(View.OnClickListener listener){
        orderButton.setOnClickListener(listener);
    }

    public void setData(Order order){
        final double distance=order.getDistance();
        // Distances above 1000 are shown in kilometres with two decimals and the 公里 label, so 1534
        // becomes "1.53". Exactly 1000 stays "1000" with the 米 label.
        if(distance>1000){
            distanceUnitView.setText("公里");
            // String.format uses the default locale, so the decimal separator can be a comma.
            distanceView.setText(String.format("%.2f", (float) (distance/1000)));
        }else{
            distanceUnitView.setText("米");
            // The cast drops the fraction, so 999.8 shows as "999".
            distanceView.setText(""+(int) distance);
        }
        createTimeView.setText(order.getBest_time());
        typeView.setText(order.getCat_name());
        descView.setText(order.getHow_oos());
        // This writes back into the passed Order, so the caller's object holds an empty string in
        // place of an invalid address after this call.
        if(!StringUtils2.isValid(order.getQu_address())){
            order.setQu_address("");
        }
        if(!StringUtils2.isValid(order.getAddress())){
            order.setAddress("");
        }
        // The space is always added, so an empty district gives a leading space, for example "
        // Road 5".
        addressView.setText(order.getQu_address()+" "+order.getAddress());
    }

    /**
     * Sets the handler for taps on the details area, separate from the order button set by
     * setButtonEvent.
     */
    public void setWantOrderEvent(View.OnClickListener listener){
        infoLayout.setOnClickListener(listener);
    }
}
