/*
 * Binds a list of Order into rows, each holding an OrderManagerView and a detail button. The
 * view's action callbacks lead to dialogs or screens. Pausing asks for a reason through
 * CancelOrderDialog, and resuming and accepting go through a ConfirmDialog before the presenter is
 * called. Cancelling uses OrderManagerActivity's own dialog, while paying, reviewing and viewing
 * details each start another activity. The context must be an OrderManagerActivity for cancel and
 * an Activity for the detail button, or the casts throw ClassCastException.
 */
package com.beltetec.zhangxunbao.master.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.WeixinPayActivity;
import com.beltetec.zhangxunbao.master.bean.Order;
import com.beltetec.zhangxunbao.master.bussiness.orderComment.OrderCommentActivity;
import com.beltetec.zhangxunbao.master.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.master.bussiness.orderManager.OrderManagerActivity;
import com.beltetec.zhangxunbao.master.bussiness.orderManager.OrderManagerPresenter;
import com.beltetec.zhangxunbao.master.ui.CancelOrderDialog;
import com.beltetec.zhangxunbao.master.ui.ConfirmDialog;
import com.beltetec.zhangxunbao.master.ui.OrderManagerView;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private List<Order> orders;
    private OrderManagerPresenter presenter;

    public OrderAdapter2(Context context, List<Order> orderList, OrderManagerPresenter presenter) {
        this.context = context;
        this.orders = orderList;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_order_manager_item3, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderManagerView orderManagerView = (OrderManagerView) holder.itemView.findViewById(R.id.order_manager_view);
        final Order order = orders.get(position);
        // The callbacks capture the order bound here. Each rebind replaces them, so actions always
        // go to the order currently in the row.
        orderManagerView.setOnPauseListener(new OrderManagerView.OrderActionListener() {
            @Override
            public void onPause() {
                showReasonDialog(order.getOrder_id(), order.getUser_master_id());
            }

            @Override
            public void onResume() {
                // Resume sends status "1" with an empty reason, while pausing through
                // showReasonDialog sends status "0" with the chosen reason.
                showConfirmDialog(order.getOrder_id(), "1", order.getUser_master_id(), "是否确认取消暂停？");
            }

            @Override
            public void onCancel() {
                ((OrderManagerActivity) context).showCancelDialog(order.getOrder_id());
            }

            @Override
            public void onConfirm() {
                confirmOrder(order.getOrder_id());
            }

            @Override
            public void onPay() {
                HashMap<String, String> paymentParam = new HashMap<String, String>();
                paymentParam.put("order_id", order.getOrder_id());
                Intent intent;
                // Starts the payment screen with two fixed service addresses, the order id and
                // serial number, a title, and is_insurance as the int 0.
                intent = new Intent(context, WeixinPayActivity.class);
                intent.putExtra("RC_CODE_URL", "http://app.example/index.php?g=api&m=wxpay&a=web_weixin_pay");
                intent.putExtra("ORDER_ID", order.getOrder_id());
                intent.putExtra("TITLE", "收钱");
                intent.putExtra("ORDER_SN", order.getOrder_sn());
                intent.putExtra("QUERY_PAYMENT_URL", "http://app.example/index.php?g=api&m=wxpay&a=&a=notify");
                intent.putExtra("is_insurance", 0);
                context.startActivity(intent);
            }

            @Override
            public void onReview() {
                Intent intent = new Intent(context, OrderCommentActivity.class);
                // The ORDER_DETIAL flag is set to true here. CommentMessageAdapter opens the same
                // screen without it.
                intent.putExtra("ORDER ID", order.getOrder_id());
                intent.putExtra("ORDER_DETIAL", true);
                context.startActivity(intent);
            }
        });

        // Gives the view the same order that the callbacks above captured.
        orderManagerView.setData(orders.get(position));
        Button checkOrderDetailBtn = (Button) holder.itemView.findViewById(R.id.check_order_detail);
        checkOrderDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back to the hosting Activity with request code 1212.
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("ORDER ID", order.getOrder_id());
                ((Activity) context).startActivityForResult(intent, 1212);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    /**
     * Sets the list to null, so the count becomes 0. addOrders then throws NullPointerException
     * until setOrders supplies a list.
     */
    public void clearOrders() {
        orders = null;
        notifyDataSetChanged();
    }

    /**
     * Asks before accepting; only the positive button calls presenter.acceptOrder, and the
     * negative handler does nothing.
     */
    private void confirmOrder(final String orderId) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.Dialog);
        confirmDialog.setTitleText("是否确认接单");
        confirmDialog.setContentText("");
        confirmDialog.setPositiveButton("确认", new ConfirmDialog.PositiveListener() {
            @Override
            public void onClick3() {
                presenter.acceptOrder(orderId);
            }
        });
        confirmDialog.setNegativeButton("取消", new ConfirmDialog.NegativeListener() {

            @Override
            public void onClick2() {

            }
        });
        confirmDialog.show();

        // dialog takes 70% of the screen width
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The dialog is sized to 70% of the screen width and centred, so a 1080 px wide screen
        // gives 756 px. The sizing is applied once the dialog has been shown.
        int width = (int) (0.7 * displayMetrics.widthPixels);
        Window dialogWindow = confirmDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Uses content as the dialog title. Confirming calls stopOrder with the given status and an
     * empty reason.
     */
    private void showConfirmDialog(final String orderId, final String status, final String userMasterId, String content) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.Dialog);
        confirmDialog.setTitleText(content);
        confirmDialog.setContentText("");
        confirmDialog.setPositiveButton("确认", new ConfirmDialog.PositiveListener() {
            @Override
            public void onClick3() {
                presenter.stopOrder(orderId, status, userMasterId, "");
            }
        });
        confirmDialog.setNegativeButton("取消", new ConfirmDialog.NegativeListener() {

            @Override
            public void onClick2() {

            }
        });
        confirmDialog.show();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = (int) (0.7 * displayMetrics.widthPixels);
        Window dialogWindow = confirmDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Offers four fixed reasons that can be selected, plus free text. Submitting with nothing
     * selected and no text shows a toast and leaves the dialog open.
     */
    public void showReasonDialog(final String orderId, final String userMasterId) {
        List<String> desc = new ArrayList<>();
        desc.add("用户协商");
        desc.add("缺少零配件");
        desc.add("临时有事");
        desc.add("其他原因");
        final CancelOrderDialog cancelOrderDialog = new CancelOrderDialog(context);
        final CancelOrderDialog.DescAdapter descAdapter = new CancelOrderDialog.DescAdapter(context, desc);

        cancelOrderDialog.setDescAdapter(descAdapter);
        cancelOrderDialog.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuffer stringBuffer = new StringBuffer();
                List<String> cancelDescList = descAdapter.getSelectedItems();
                // Joins the selected reasons with commas and no trailing comma, so two selections
                // give "用户协商,缺少零配件".
                for (int i = 0; i < cancelDescList.size(); i++) {
                    String item = cancelDescList.get(i);
                    if (i != 0) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append(item);
                }
                // Blocks submission only when both the joined selection and the free text are
                // empty. Either one alone is enough.
                if (!StringUtils2.isNotEmpty(stringBuffer.toString()) && !StringUtils2.isNotEmpty(cancelOrderDialog.getCancelDesc())) {
                    Toast.makeText(context, "请选择一项描述或填写其他描述", Toast.LENGTH_SHORT).show();
                    return;
                }
                cancelOrderDialog.dismiss();
                // The free text is appended directly after the joined selections, so the first two
                // reasons plus text "x" give "用户协商,缺少零配件x". Status "0" is the pause request.
                presenter.stopOrder(orderId, "0", userMasterId, stringBuffer.toString() + cancelOrderDialog.getCancelDesc());
            }
        });
        cancelOrderDialog.show();
    }

    /**
     * Keeps the caller's list object, which addOrders then changes in place.
     */
    public void setOrders(List<Order> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Needs a non-null, modifiable list, so it fails after clearOrders until setOrders is called.
     */
    public void addOrders(List<Order> orderList) {
        this.orders.addAll(orderList);
        notifyDataSetChanged();
    }
}
