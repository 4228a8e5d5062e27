/*
 * A card for one order in the manager list. setData maps the order's status code to a label, a
 * colour and an action button. It then fills in the best time, category, description, creation
 * time and master name. Button clicks go to the OnPauseListener, which is read at click time, so
 * setOnPauseListener may be called before or after setData. formatTime turns a seconds or
 * milliseconds timestamp string into formatted text.
 */
package com.beltetec.zhangxunbao.company.ui;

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
import com.beltetec.zhangxunbao.company.bean.Order;
import com.beltetec.zhangxunbao.company.util.StringUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderManagerView extends LinearLayout {
    private ImageView imageView;
    private TextView timeView;
    private TextView bestTimeView;
    private TextView typeView;
    private TextView descView;
    private Button pauseButton;
    private Button detailButton;
    private TextView masterView;
    private OnPauseListener pauseListener;
    private TextView statusTitleView;


    public OrderManagerView(Context context) {
        this(context, null);
    }

    public OrderManagerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderManagerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.order_manager_view, this, true);
        initViews();
    }

    // 13 digits are milliseconds, otherwise seconds
    public static String formatTime(String timestamp, String format) {
        // The formatter uses the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // "1500000000000" has 13 characters and is read as milliseconds. "1500000000" is read as
        // seconds. A value of any other length must fit in an int, or parseInt throws
        // NumberFormatException.
        if (timestamp.length() == 13) {
            return sdf.format(new Date(Long.parseLong(timestamp)));
        } else {
            // The 1000L makes the multiplication long. An int product of seconds times 1000 would
            // overflow.
            return sdf.format(new Date(Integer.parseInt(timestamp) * 1000L));
        }
    }

    private void initViews() {
        bestTimeView = (TextView) findViewById(R.id.order_best_time);
        statusTitleView = (TextView) findViewById(R.id.order_status_title);
        typeView = (TextView) findViewById(R.id.order_type);
        descView = (TextView) findViewById(R.id.order_desc);
        imageView = (ImageView) findViewById(R.id.order_image);
        pauseButton = (Button) findViewById(R.id.order_pause);
        detailButton = (Button) findViewById(R.id.check_order_detail);
        masterView = (TextView) findViewById(R.id.order_master);
        timeView = (TextView) findViewById(R.id.order_time);

    }

    public void setData(Order order) {
        // A switch on a String throws NullPointerException on a null status. A status code with no
        // case leaves the label, colour and button from the previous bind unchanged.
        switch (order.getOrder_status()) {
            case "0": {
                statusTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                // Status "0", unconfirmed, shows a red label and a button that calls
                // onConfirmClick.
                statusTitleView.setText("未确认");
                pauseButton.setVisibility(VISIBLE);
                pauseButton.setText("确认接单");
                // Each bind installs a new click handler, replacing the one from any previous
                // order.
                pauseButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pauseListener != null) {
                            pauseListener.onConfirmClick();
                        }
                    }
                });
            }
            break;
            // Status "1" shows a button that calls onPauseClick. The label depends on whether a
            // master has been assigned.
            case "1": {
                pauseButton.setVisibility(VISIBLE);
                pauseButton.setText("暂停订单");
                pauseButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pauseListener != null) {
                            pauseListener.onPauseClick();
                        }
                    }
                });
                // The master id must be numeric or parseInt throws. An id above 0 shows the green
                // "dispatched" label. A null id, or one of 0 or less, shows the red "waiting for
                // dispatch" label.
                if (order.getUser_master_id() != null && Integer.parseInt(order.getUser_master_id()) > 0) {
                    statusTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                    statusTitleView.setText("已派单");
                } else {
                    statusTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                    statusTitleView.setText("等待派单");
                }
            }
            break;
            // Status "2", paused, shows an orange label and a button that calls onResumeClick.
            case "2": {
                statusTitleView.setText("暂停中");
                statusTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                pauseButton.setVisibility(VISIBLE);
                pauseButton.setText("取消暂停");
                pauseButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pauseListener != null) {
                            pauseListener.onResumeClick();
                        }
                    }
                });

            }
            break;
            // Statuses "3" and "4", awaiting payment and awaiting review, only show a green label
            // and hide the button.
            case "3": {
                statusTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                statusTitleView.setText("待付款");
                pauseButton.setVisibility(GONE);
            }
            break;
            case "4": {
                statusTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                statusTitleView.setText("待评价");
                pauseButton.setVisibility(GONE);
            }
            break;

            // Status "5", completed, shows a button that opens the review through onEvaluateClick.
            case "5": {
                statusTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                statusTitleView.setText("已完成");
                pauseButton.setVisibility(VISIBLE);
                pauseButton.setText("评价详情");
                pauseButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pauseListener != null) {
                            pauseListener.onEvaluateClick();
                        }
                    }
                });

            }
            break;
            // Codes "6", "8" and "9" all share the black "cancelled" label. "7", waiting for
            // cancel confirmation, is red. None of these shows a button.
            case "9":
            case "8":
            case "6": {
                statusTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                statusTitleView.setText("已取消");
                pauseButton.setVisibility(GONE);
            }
            break;
            case "7": {
                statusTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                statusTitleView.setText("等待取消确认");
                pauseButton.setVisibility(GONE);
            }

            break;
        }
        // These fields are only written when the new value is non-empty. A view reused for another
        // order keeps the old text when the new value is empty.
        if (StringUtils2.isNotEmpty(order.getBest_time())) {
            bestTimeView.setText(order.getBest_time());
        }
        if (StringUtils2.isNotEmpty(order.getCat_name())) {
            typeView.setText(order.getCat_name());
        }

        if (StringUtils2.isNotEmpty(order.getHow_oos())) {
            descView.setText(order.getHow_oos());
        }

        if (StringUtils2.isNotEmpty(order.getAdd_time())) {
            timeView.setText(formatTime(order.getAdd_time(), "yyyy-MM-dd HH:mm:ss"));
        }

        // An empty master name is replaced by a fixed message saying no master is assigned or none
        // has accepted yet.
        if(order!=null&&StringUtils2.isNotEmpty(order.getMaster_name())){
            masterView.setText(order.getMaster_name());
        }else{
            masterView.setText("暂无委派师傅或师傅未接单");
        }

    }

    /**
     * Stored and read when a button is clicked. A null listener makes the buttons do nothing.
     */
    public void setOnPauseListener(OnPauseListener listener) {
        this.pauseListener = listener;
    }

    public interface OnPauseListener {
        void onConfirmClick();

        void onPauseClick();

        void onResumeClick();

        void onEvaluateClick();
    }
}
