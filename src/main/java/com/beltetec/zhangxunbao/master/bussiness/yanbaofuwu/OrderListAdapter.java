/*
 * Renders one insurance order per row from ten parallel string lists that the owning fragment
 * fills and shares by reference. Binding writes labelled text for each field, turns the numeric
 * status code into a status label, and shows the pay button only for code 3. The details button
 * opens YanBaoDetailsActivity with the order id. The pay button opens WeixinPayActivity with the
 * order id, a title, two payment endpoint URLs and an insurance flag.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.WeixinPayActivity;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * These empty lists are replaced by the constructor's arguments. Index i of every list
     * describes the same order.
     */
    ArrayList<String> types = new ArrayList<>();
    ArrayList<String> brands = new ArrayList<>();
    ArrayList<String> prices = new ArrayList<>();
    ArrayList<String> dates = new ArrayList<>();
    ArrayList<String> orderNumbers = new ArrayList<>();
    ArrayList<String> statusCodes = new ArrayList<>();
    ArrayList<String> orderIds = new ArrayList<>();

    /**
     * 延保服务
     */
    ArrayList<String> serviceNames = new ArrayList<>();
    ArrayList<String> serviceSuffixes = new ArrayList<>();
    ArrayList<String> remarks = new ArrayList<>();

    Context context;

    public OrderListAdapter(Context context,
                            ArrayList<String> types,
                            ArrayList<String> brands,
                            ArrayList<String> prices,
                            ArrayList<String> dates,
                            ArrayList<String> orderNumbers,
                            ArrayList<String> statusCodes,
                            ArrayList<String> orderIds,
                            ArrayList<String> serviceNames,
                            ArrayList<String> serviceSuffixes,
                            ArrayList<String> remarks) {
        this.context = context;
        this.types = types;
        this.brands = brands;
        this.prices = prices;
        this.dates = dates;
        this.orderNumbers = orderNumbers;
        this.statusCodes = statusCodes;
        this.orderIds = orderIds;
        this.serviceNames = serviceNames;
        this.serviceSuffixes = serviceSuffixes;
        this.remarks = remarks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((OrderViewHolder) holder, position);
    }


    public OrderViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(view);
    }

    public void bindViewHolder(OrderViewHolder holder, final int position) {
        // Views are reused, so each bind sets a fresh listener. The listener captures this row's
        // position and reads the order id only when clicked.
        holder.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YanBaoDetailsActivity.class);
                intent.putExtra("order_id", orderIds.get(position));
                context.startActivity(intent);
            }
        });
        holder.orderNumberText.setText("订单号:" + orderNumbers.get(position));
        holder.timeText.setText(dates.get(position).toString());
        holder.priceText.setText("金额:" + prices.get(position));
        holder.brandText.setText("品牌:" + brands.get(position));
        holder.typeText.setText("品类:" + types.get(position));
        holder.remarkText.setText("备注:" + remarks.get(position));
        // The service name and suffix are joined with no separator. For example, "A" and "B" give
        // 延保服务:AB.
        holder.contentText.setText("延保服务:" + serviceNames.get(position) + serviceSuffixes.get(position));
        // statusCodes holds numbers as strings, and a non-numeric entry throws
        // NumberFormatException here. The default case sets no status text and only hides the pay
        // button.
        switch (Integer.parseInt(statusCodes.get(position).toString())) {
            case 0:
                holder.statusText.setText("审核中");
                holder.payButton.setVisibility(View.GONE);
                break;
            case 1:
                holder.statusText.setText("审核通过");
                holder.payButton.setVisibility(View.GONE);
                break;
            case 2:
                holder.statusText.setText("审核不通过");
                holder.payButton.setVisibility(View.GONE);
                break;
            case 3:
                holder.statusText.setText("待支付");
                // Code 3 is the only case that shows the pay button. Every other case hides it,
                // which also resets a reused row that showed it before.
                holder.payButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.statusText.setText("已完成 ");
                holder.payButton.setVisibility(View.GONE);
                break;
            case 5:
                holder.statusText.setText("已取消");
                holder.payButton.setVisibility(View.GONE);
                break;
            default:
                holder.payButton.setVisibility(View.GONE);
                break;
        }
        holder.payButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WeixinPayActivity.class);
                intent.putExtra("ORDER_ID", orderIds.get(position));
                intent.putExtra("TITLE", "收钱");
                intent.putExtra("RC_CODE_URL", "https://api.example/index.php?g=api&m=wxpay&a=web_weixin_pay");
                intent.putExtra("QUERY_PAYMENT_URL", "https://api.example/index.php?g=api&m=wxpay&a=check_order_pay");
                // is_insurance is put as an int extra, so the receiver has to read it as an int.
                intent.putExtra("is_insurance", 1);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows brands, but binding reads all ten lists at the same position, so
        // each must be at least that long.
        return brands == null ? 0 : brands.size();
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView brandText;
        TextView typeText;
        TextView priceText;
        TextView orderNumberText;
        TextView timeText;
        TextView statusText;
        Button rightButton;
        Button payButton;
        TextView contentText;
        TextView remarkText;

        /**
         * All ten child views are looked up once per inflated row, so binding only sets text,
         * visibility and listeners.
         */
        public OrderViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.classyanbaoneirong);
            remarkText = (TextView) itemView.findViewById(R.id.classremake);
            payButton = (Button) itemView.findViewById(R.id.btn_quzhifu);
            orderNumberText = (TextView) itemView.findViewById(R.id.sntext);
            timeText = (TextView) itemView.findViewById(R.id.tv_yanbao_time);
            statusText = (TextView) itemView.findViewById(R.id.yanbaostatus);
            brandText = (TextView) itemView.findViewById(R.id.classbrand);
            typeText = (TextView) itemView.findViewById(R.id.classtype);
            priceText = (TextView) itemView.findViewById(R.id.classmoney);
            rightButton = (Button) itemView.findViewById(R.id.btn_right);
        }
    }
}
