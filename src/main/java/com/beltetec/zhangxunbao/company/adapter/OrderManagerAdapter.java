/*
 * Lists a company's orders, each drawn by an OrderManagerView, and turns that view's accept,
 * pause, resume and evaluate buttons into dialogs or screen launches. Accept and resume ask for
 * confirmation in a ConfirmDialog sized to 70% of the screen width, while pause first asks for a
 * reason in a CancelOrderDialog. Confirmed actions go to the OrderManagerActions listener:
 * accepting calls confirmOrderTaking, and pause and resume both call requestOrderStopStart with
 * status "0" or "1". The detail button starts OrderDetailActivity for a result, so the hosting
 * context must be an Activity.
 */
package com.beltetec.zhangxunbao.company.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.Order;
import com.beltetec.zhangxunbao.company.bussiness.orderComment.OrderCommentActivity;
import com.beltetec.zhangxunbao.company.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.company.bussiness.orderManager.OrderManagerActions;
import com.beltetec.zhangxunbao.company.ui.ConfirmDialog;
import com.beltetec.zhangxunbao.company.ui.OrderManagerView;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;
import com.beltetec.zhangxunbao.master.ui.CancelOrderDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderManagerAdapter extends RecyclerView.Adapter{

    private List<Order> orders;
    private Context context;

    /**
     * Every dialog calls this without a null check, so the constructor must receive a non-null
     * listener.
     */
    private OrderManagerActions listener;

    public OrderManagerAdapter(Context context, List<Order> orders, OrderManagerActions listener){
        this.context = context;
        this.orders = orders;
        this.listener = listener;
    }

    /**
     * Asks before accepting. Only the positive button calls confirmOrderTaking; the negative handler does
     * nothing itself.
     */
    private void showConfirmDialog(final String orderId) {
        final ConfirmDialog dialog = new ConfirmDialog(context, R.style.Dialog);
        dialog.setTitleText("是否确认接单");
        dialog.setContentText("");
        dialog.setPositiveButton("确认", new ConfirmDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                listener.confirmOrderTaking(orderId);
            }
        });
        dialog.setNegativeButton("取消", new ConfirmDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
            }
        });
        dialog.show();

        // The window is sized after show(): 70% of the screen width (a 1080 px screen gives 756
        // px), height wrapping the content, centered.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width = (int) (metrics.widthPixels * 0.7);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Generic status-change confirmation. status is passed unchanged to requestOrderStopStart; resume
     * uses "1".
     */
    private void showCancelDialog(final String orderId, final String status,
                                  final String userMasterId, String title){
        final ConfirmDialog dialog = new ConfirmDialog(context, R.style.Dialog);
        dialog.setTitleText(title);
        dialog.setContentText("");
        dialog.setPositiveButton("确认", new ConfirmDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                listener.requestOrderStopStart(orderId, status, userMasterId);
            }
        });
        dialog.setNegativeButton("取消", new ConfirmDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
            }
        });
        dialog.show();

        // Same sizing as in showConfirmDialog: 70% of the screen width, centered, height wrapping
        // the content.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width = (int) (metrics.widthPixels * 0.7);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Drops the list entirely so no rows show; setOrders must come before any addOrders, which
     * would otherwise append to a null list.
     */
    public void clear(){
        this.orders = null;
        notifyDataSetChanged();
    }

    /**
     * Asks why an order is paused, offering four preset reasons beside a free-text field, and
     * sends the pause request only once something is chosen or typed.
     */
    public void showReasonDialog(final String orderId, final String userMasterId){
        final List<String> confirmDescs = new ArrayList<>();
        confirmDescs.add("用户协商");
        confirmDescs.add("缺少零配件");
        confirmDescs.add("临时有事");
        confirmDescs.add("其他原因");
        final CancelOrderDialog cancelDialog = new CancelOrderDialog(context);
        final CancelOrderDialog.DescAdapter descAdapter = new CancelOrderDialog.DescAdapter(context, confirmDescs);
        cancelDialog.setDescAdapter(descAdapter);
        cancelDialog.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the selected reasons with commas; for example, the first and third presets
                // give "用户协商,临时有事".
                StringBuffer stringBuffer = new StringBuffer();
                List<String> descs = descAdapter.getSelectedItems();
                for (int i = 0; i < descs.size(); i++) {
                    String desc = descs.get(i);
                    if (i != 0) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append(desc);
                }
                // A selected reason or typed text lets the request through; with neither, the
                // dialog stays open and a toast asks for one.
                if (StringUtils2.isNotEmpty(stringBuffer.toString())
                        || StringUtils2.isNotEmpty(cancelDialog.getCancelDesc())) {
                    cancelDialog.dismiss();
                    // Status "0" is the pause request, the counterpart of the "1" that resume
                    // sends through showCancelDialog.
                    listener.requestOrderStopStart(orderId, "0", userMasterId);
                } else {
                    Toast.makeText(context, "请选择一项描述或填写其他描述", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancelDialog.show();
    }

    public void setOrders(List<Order> orders){
        this.orders = orders;
        notifyDataSetChanged();
    }

    public void addOrders(List<Order> orders){
        // Appends to the current list, which must not be null (see clear).
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bind replaces the row's listeners, because a recycled view would otherwise act on
        // the order it showed before.
        OrderManagerView orderView = (OrderManagerView) holder.itemView.findViewById(R.id.order_manager_view);
        // The callbacks below keep this Order object, not the position, so they act on the order
        // this row was bound with.
        final Order order = orders.get(position);
        //order的操作监听listener
        orderView.setOnPauseListener(new OrderManagerView.OnPauseListener() {
            @Override
            public void onConfirmClick() {
                showConfirmDialog(order.getOrder_id());
            }

            @Override
            public void onPauseClick() {
                showReasonDialog(order.getOrder_id(), order.getUser_master_id());
            }

            @Override
            public void onResumeClick() {
                showCancelDialog(order.getOrder_id(), "1", order.getUser_master_id(),
                        "是否确认取消暂停？");
            }

            @Override
            public void onEvaluateClick() {
                // Opens the comment screen with the order id and ORDER_DETIAL set to true.
                Intent intent = new Intent(context, OrderCommentActivity.class);
                intent.putExtra("ORDER ID", order.getOrder_id());
                intent.putExtra("ORDER_DETIAL", true);
                context.startActivity(intent);
            }
        });

        orderView.setData(orders.get(position));

        Button checkOrderDetail = (Button) holder.itemView.findViewById(R.id.check_order_detail);
        checkOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击后进入订单详情页
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // The next line casts the context to Activity, so the adapter must be built with
                // one; the result for request code 1212 goes to that Activity's onActivityResult.
                intent.putExtra("ORDER ID", order.getOrder_id());
                ((Activity)context).startActivityForResult(intent, 1212);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_manager_item, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough; views are
        // found again on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }
}
