/*
 * A reusable list row for one order. The constructors inflate the layout and cache its child
 * views. setData maps the order's status code to a label, a color and the set of visible buttons,
 * and it decides which action the shared pause button triggers. Every button click goes to one
 * OrderActionListener, checked for null when the click happens, so it may be set before or after
 * setData. Descriptive fields are filled only from non-empty values, and the add time is formatted
 * by formatTime.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.Order;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * describe: 订单管理 公用条目view
 */
public class OrderManagerView extends LinearLayout {
    private TextView orderTypeView;//订单类型

    private TextView statusView;//头部显示的订单状态

    private TextView typeView;//类别
    private TextView descView;//描述
    private ImageView imageView;
    private TextView bestTimeView;//预约时间

    private Button pauseButton;

    private Button detailButton;

    private Button payButton;

    private Button cancelButton;

    private TextView timeView;

    /**
     * Single callback for all six actions; while null, button clicks do nothing.
     */
    private OrderActionListener listener;

    /**
     * All constructors delegate down to the three-argument one, which does the inflation.
     */
    public OrderManagerView(Context context) {
        this(context, null);
    }

    public OrderManagerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderManagerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.custom_order_manager_view, this, true);
        initViews();
    }


    /**
     * A 13-character value is taken as epoch milliseconds; any other length as epoch seconds. The
     * pattern is applied in the default time zone and locale.
     */
    public static String formatTime(String liuyanTime, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        if (liuyanTime.length() == 13) {
            return sdf.format(new Date(Long.parseLong(liuyanTime)));
        }
        // Seconds are parsed as int, so values above 2147483647 or non-numeric text throw
        // NumberFormatException. The 1000L promotes the product to long, e.g. 1500000000 becomes
        // 1500000000000 ms without int overflow.
        return sdf.format(new Date(Integer.parseInt(liuyanTime) * 1000L));
    }

    /**
     * Must run after inflation, because the IDs are looked up in the inflated layout.
     */
    private void initViews() {
        orderTypeView = (TextView) findViewById(R.id.order_formtype);

        timeView = (TextView) findViewById(R.id.order_time);
        bestTimeView =  (TextView) findViewById(R.id.order_best_time);
        statusView = (TextView) findViewById(R.id.order_status_title);
        typeView =  (TextView) findViewById(R.id.order_type);
        descView = (TextView) findViewById(R.id.order_desc);
        imageView = (ImageView) findViewById(R.id.order_image);
        pauseButton = (Button) findViewById(R.id.order_pause);
        detailButton = (Button) findViewById(R.id.check_order_detail);
        payButton =  (Button) findViewById(R.id.check_order_pay);
        cancelButton = (Button) findViewById(R.id.order_cancel);

    }

    /**
     * Cancel and pay are hidden first, so a recycled row does not keep buttons from its previous
     * order; each case then shows only what its status needs.
     */
    public void setData(final Order order) {
        cancelButton.setVisibility(GONE);
        payButton.setVisibility(GONE);
        // Bound for every status, though the button is only made visible for some.
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        switch (order.getOrder_status()) {
            case "0":
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                statusView.setText("未确认");
                pauseButton.setVisibility(VISIBLE);
                pauseButton.setText("确认接单");
                pauseButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                });
                break;
            case "1":
                // Status 1 splits on confirm_status: "2" gives the in-progress state with pause
                // and cancel; any other value is shown like an unconfirmed order.
                if (order.confirm_status.equals("2")) {
                    cancelButton.setVisibility(VISIBLE);
                    statusView.setText("受理中");
                    pauseButton.setText("暂停订单");
                    pauseButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onPause();//暂停订单
                            }
                        }
                    });
                } else {
                    cancelButton.setVisibility(GONE);
                    statusView.setText("未确认");
                    pauseButton.setText("确认接单");
                    pauseButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onConfirm();//确认接单
                            }
                        }
                    });
                }
                // Color and pause-button visibility are shared by both branches above.
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                pauseButton.setVisibility(VISIBLE);
                break;
            case "2":
                // Paused: cancel is offered, and the pause button now resumes the order.
                cancelButton.setVisibility(VISIBLE);
                statusView.setText("暂停中");
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                pauseButton.setVisibility(VISIBLE);
                pauseButton.setText("取消暂停");
                pauseButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onResume();//取消暂停
                        }
                    }
                });
                break;
            case "3":
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                statusView.setText("待付款");
                // Awaiting payment shows only the pay button; cancel stays hidden from the reset
                // above.
                payButton.setVisibility(VISIBLE);
                payButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPay();//待付款
                        }
                    }
                });
                pauseButton.setVisibility(GONE);
                break;
            case "4":
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                statusView.setText("待评价");
                pauseButton.setVisibility(GONE);
                break;
            case "5":
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                statusView.setText("已完成");
                // Completed orders reuse the pause button to open the review.
                pauseButton.setVisibility(VISIBLE);
                pauseButton.setText("评价详情");
                pauseButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onReview();//查看评价
                        }
                    }
                });
                break;
            case "7":
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                statusView.setText("等待取消确认");
                pauseButton.setVisibility(GONE);
                cancelButton.setVisibility(GONE);
                break;
            // Codes 6, 8 and 9 all display as cancelled in black.
            case "6":
            case "8":
            case "9":
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                statusView.setText("已取消");
                pauseButton.setVisibility(GONE);
                break;
            // Unknown codes leave the status text, its color and the pause button as the previous
            // bind left them.
            default:
                break;
        }
        // Empty values are skipped, so the layout default or a recycled row's earlier text stays
        // in place.
        if (StringUtils2.isNotEmpty(order.getBest_time())) {
            bestTimeView.setText(order.getBest_time());
        }
        if (StringUtils2.isNotEmpty(order.getCat_name())) {
            typeView.setText(order.getCat_name());
        }
        if (StringUtils2.isNotEmpty(order.getHow_oos())) {
            descView.setText(order.getHow_oos());
        }
        if (StringUtils2.isNotEmpty(order.getOrder_types())) {
            orderTypeView.setText(order.getOrder_types());
        }
        if (StringUtils2.isNotEmpty(order.getAdd_time())) {
            timeView.setText(formatTime(order.getAdd_time(), "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * Sets the listener used for every action, not only pause.
     */
    public void setOnPauseListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Which method fires depends on the status bound in setData and the button the user taps.
     */
    public interface OrderActionListener {
        public void onConfirm();

        public void onPause();

        public void onResume();

        public void onPay();

        public void onReview();

        public void onCancel();
    }
}
