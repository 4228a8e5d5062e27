/*
 * Runs the payment screen for one order. The order id from the intent goes to loadOrder on b, and
 * showPaymentInfo then lists the cost lines and sets the points limit, the points field and the
 * payable amount. Every place that changes orderAmount, jifenDeduction or voucherMoney recomputes
 * the payable text as orderAmount − jifenDeduction − voucherMoney, e.g. 120.00 − 5.00 − 10 =
 * 105.00. Voucher choices arrive as choose_voucher events, and pay_completed either locks the
 * inputs or closes the screen. payOrder sends the points switch state, the typed points and the
 * voucher cl_id to the selected payment call.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.c;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.DaggerPayOrderComponent;
import com.beltetec.zhangxunbao.di.module.PayOrderModule;
import com.beltetec.zhangxunbao.event.BooleanHolder;
import com.beltetec.zhangxunbao.event.VoucherHolder;
import com.beltetec.zhangxunbao.mvp.contract.PaymentContract;
import com.beltetec.zhangxunbao.mvp.model.entity.OrderDetail;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.model.entity.UserVoucher;
import com.beltetec.zhangxunbao.mvp.presenter.OrderPayPresenter;
import com.beltetec.zhangxunbao.mvp.ui.widget.SwitchView;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 支付订单
 * <p>
 */
public class PayOrderActivity extends c<OrderPayPresenter> implements PaymentContract.View {
    @BindView(R.id.ll_weixiu_cost)
    LinearLayout mLlWeixiuCost;
    @BindView(R.id.tv_weixiu_total_amount)
    TextView mTvCost;
    @BindView(R.id.sv_jifen)
    SwitchView mSvJifen;
    @BindView(R.id.tv_jifen_total)
    TextView mTvJifenTotal;
    @BindView(R.id.tv_jifen_money)
    TextView mTvJifenMoney;
    @BindView(R.id.ll_jifen)
    LinearLayout mLlJifen;
    @BindView(R.id.tv_voucher_money)
    TextView mTvVoucherMoney;
    @BindView(R.id.tv_use_voucher)
    TextView mTvUseVoucher;
    @BindView(R.id.fl_voucher)
    FrameLayout mFlVoucher;
    @BindView(R.id.tv_pay_cost)
    TextView mTvPayCost;
    @BindView(R.id.rb_zhifubao_pay)
    CheckBox mRbZhifubaoPay;
    @BindView(R.id.rb_weixin_pay)
    CheckBox mRbWeixinPay;
    /**
     * Points typed by the user; the text is parsed with parseInt when checked against maxIntegral,
     * so only whole points fit.
     */
    @BindView(R.id.et_jifen)
    EditText mEtJifen;

    private String orderId;//订单id
    private int userScore;//用户所拥有的积分
    /**
     * Starts as the points already recorded on the order. When that is 0 it is replaced by the
     * limit computed in showPaymentInfo, and the points text watcher clamps input to it.
     */
    private int maxIntegral;//最大使用积分数

    private MaterialDialog loadingDialog;//对话框

    /**
     * Set only when showPaymentInfo gets both a user and an order; payOrder refuses to pay while
     * it is false.
     */
    private boolean dataLoaded = false;
    private double orderAmount = 0;//订单总金额
    /**
     * In yuan at 100 points per yuan, so 250 points give 2.50.
     */
    private double jifenDeduction = 0;//积分抵扣的金额
    /**
     * Whole yuan only, because every value assigned here goes through parseInt.
     */
    private int voucherMoney = 0;//优惠券减免的金额

    /**
     * Sent with the payment; empty means no voucher is applied.
     */
    private String voucherClId = "";//选择的优惠券的cl_id
    /**
     * Passed to the voucher route as cou_id.
     */
    private String voucherCouId = "";//当前已选优惠券的优惠券id

    private OrderDetail orderDetail;

    //是否赠险
    int isInsurance;

    /**
     * Walks every installed package looking for an exact package-name match. Returns false when
     * the list is null or nothing matches.
     */
    public static boolean isWeixinInstalled(Context context) {
        boolean isInstalled = false;
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (null != packageInfos) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.equals("com.tencent.mm")) {
                    isInstalled = true;
                    break;
                }
            }
        }
        return isInstalled;
    }

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_pay_order;
    }

    @Override
    public void a() {
        // Kept in loadingDialog so that b() can dismiss it.
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在加载,请稍候...", false);
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        // Builds the component with this activity inside PayOrderModule and injects this
        // activity's fields.
        DaggerPayOrderComponent.builder().appComponent(appComponent).payOrderModule(new PayOrderModule(this)).build().inject(this);
    }

    @Override
    public void showPaymentInfo(User userInfo, OrderDetail orderDetail) {
        // Returns before setting dataLoaded when either value is null, which leaves payment
        // blocked.
        if (userInfo == null || orderDetail == null) {
            return;
        }

        dataLoaded = true;
        // Must come before the points logic: it sets orderAmount, which both the points limit and
        // the payable amount below read.
        showOrderDetail(orderDetail);
        userScore = Integer.parseInt((userInfo.getScore()));
        maxIntegral = Integer.parseInt(orderDetail.integral);

        //如果订单已提交维修单，则不能修改优惠券等信息
        if(!orderDetail.coupon_log_id.equals("0")){
            ToastUtils.showLongSafe("已提交订单的优惠券无法更改...");
            mFlVoucher.setEnabled(false);
            updateVoucherMoney(orderDetail.coupon_amount);
        }

        // Recorded points are shown read-only and fixed as the deduction, e.g. 300 points give
        // 3.00 off the payable amount.
        if(maxIntegral!=0){//如果订单已提交维修单，则不能修改积分等信息
            mSvJifen.setVisibility(View.GONE);
            mTvJifenTotal.setText("此订单使用"+maxIntegral+"积分,抵"+StringUtils2.formatDouble(maxIntegral/100.0,2)+"元");
            jifenDeduction = maxIntegral/100.0;
            mTvPayCost.setText(StringUtils2.formatDouble(orderAmount - jifenDeduction - voucherMoney, 2));
            ToastUtils.showLongSafe("已提交订单的积分无法修改");
        } else {//如果订单未提交维修单
            //可用积分不超过用户积分，且最多抵扣订单金额的10%
            if((orderAmount/10.0*100.0)>userScore){
                maxIntegral = userScore;
            } else {
                // The cast drops fractional points, e.g. 12.34 yuan gives 123.4, which becomes
                // 123.
                maxIntegral = (int) (orderAmount/10.0*100.0);
            }
            mTvJifenTotal.setText("共" + userScore + "积分,可用" + maxIntegral + "积分,抵¥"+StringUtils2.formatDouble(maxIntegral/100.0,2));
            // The watcher is attached only in this branch, so points already recorded on the order
            // cannot be edited.
            mEtJifen.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the field again rather than s, so it sees any value that onTextChanged
                    // has just written.
                    jifenDeduction = Double.parseDouble(mEtJifen.getText().toString().trim()) / 100.00;
                    mTvJifenMoney.setText("¥"+StringUtils2.formatDouble(Double.parseDouble(mEtJifen.getText().toString().trim()) / 100.00,2));
                    mTvPayCost.setText(StringUtils2.formatDouble(orderAmount - jifenDeduction - voucherMoney, 2));
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                //输入的积分应符合规范，即不能高于最大积分数
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty field is reset to "0". A value above maxIntegral is replaced by
                    // maxIntegral, with the cursor moved to the end. Each setText here runs this
                    // watcher again with the new text.
                    if (!StringUtils2.isNotBlank(mEtJifen.getText().toString())) {
                        mEtJifen.setText("0");
                    } else {
                        if (Integer.parseInt(mEtJifen.getText().toString().trim()) > maxIntegral) {
                            mEtJifen.setText(maxIntegral + "");
                            mEtJifen.setSelection(mEtJifen.getText().length());
                        }
                    }
                }
            });
            mEtJifen.setSelection(0);
        }
    }

    @Override
    public void showVoucher(UserVoucher voucher) {
        mTvUseVoucher.setVisibility(View.VISIBLE);
        mTvVoucherMoney.setVisibility(View.VISIBLE);
        mTvVoucherMoney.setText("-¥"+StringUtils2.formatDouble(Double.parseDouble(voucher.minus_amount),2));
        voucherMoney = Integer.parseInt(voucher.minus_amount);
        mTvPayCost.setText(StringUtils2.formatDouble(orderAmount - jifenDeduction - voucherMoney, 2));

        voucherClId = voucher.cl_id;
        voucherCouId = voucher.cou_id;
    }

    @Override
    public void a(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        com.jess.arms.d.f.a(message);
    }

    @Override
    public void b() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        setTitle("支付订单");
        orderId = getIntent().getStringExtra("order_id");
        isInsurance = getIntent().getIntExtra("is_insurance",0);
        b.loadOrder(orderId);
    }

    @Override
    public void showMessage(String message) {
        // Opens a new loading dialog showing the message and overwrites loadingDialog, so b()
        // dismisses only the most recent one.
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this,message,false);
    }

    @Override
    public void c() {
        finish();
    }

    /**
     * "0" clears both voucher ids and hides the voucher labels. Any other value is shown, e.g.
     * "25" as "-¥25.00". In both cases voucherMoney is parsed with parseInt and the payable amount
     * recomputed.
     */
    public void updateVoucherMoney(String money) {
        if("0".equals(money)){
            voucherClId = "";
            voucherCouId = "";
            mTvUseVoucher.setVisibility(View.GONE);
            mTvVoucherMoney.setVisibility(View.GONE);
        } else {
            mTvUseVoucher.setVisibility(View.VISIBLE);
            mTvVoucherMoney.setVisibility(View.VISIBLE);
            mTvVoucherMoney.setText("-¥"+StringUtils2.formatDouble(Double.parseDouble(money),2));
        }
        voucherMoney = Integer.parseInt(money);
        mTvPayCost.setText(StringUtils2.formatDouble(orderAmount - jifenDeduction - voucherMoney, 2));
    }

    //显示订单信息
    private void showOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        List<OrderDetail.Weixiu> weixius = orderDetail.getMaintenance_list();
        for(int i = 0; i < orderDetail.getMaintenance_list().size(); i ++){
            View view = com.jess.arms.d.f.a(PayOrderActivity.this, R.layout.item_weixiu);
            TextView tvType = view.findViewById(R.id.tv_weixiu_type);
            tvType.setText(weixius.get(i).getWeixiu() + "：");
            TextView tvCost = view.findViewById(R.id.tv_weixiu_cost);
            tvCost.setText("¥ " + StringUtils2.formatString(weixius.get(i).getPirec(),2));
            mLlWeixiuCost.addView(view);
        }
        // Parsed as a double, so "99.5" is displayed as ¥99.50.
        orderAmount = Double.parseDouble(orderDetail.order_amount);
        mTvCost.setText("¥" + StringUtils2.formatDouble(orderAmount, 2));
        mTvPayCost.setText(StringUtils2.formatDouble(orderAmount - jifenDeduction - voucherMoney, 2));
    }

    @OnClick(R.id.sv_jifen)
    public void useJifen(){
        if (mSvJifen.isChecked()) {
            mLlJifen.setVisibility(View.VISIBLE);
        } else {
            mLlJifen.setVisibility(View.GONE);
            mEtJifen.setText("0");
        }
    }

    @OnClick({R.id.fl_zhifubao_pay, R.id.fl_weixin_pay})
    public void payMode(View v) {
        if (v.getId() == R.id.fl_zhifubao_pay) {
            mRbZhifubaoPay.setChecked(true);
            mRbWeixinPay.setChecked(false);
        } else {
            mRbWeixinPay.setChecked(true);
            mRbZhifubaoPay.setChecked(false);
        }
    }

    @OnClick(R.id.btn_pay_order)
    public void payOrder() {
        if (!dataLoaded) {
            ToastUtils.showLongSafe("加载失败，请退回重新加载...");
        } else if (mRbZhifubaoPay.isChecked()) {
            Log.e("CNMFuck",mSvJifen.isChecked()+mEtJifen.getText().toString().trim()+"CNM"+voucherClId);
            b.payByAlipay(mSvJifen.isChecked(), mEtJifen.getText().toString().trim(), voucherClId, this);
        } else if (mRbWeixinPay.isChecked()) {
            // 调用微信支付前，判断是否安装微信客户端
            if(isWeixinInstalled(getApplicationContext())){
                b.payByWeixin(mSvJifen.isChecked(), mEtJifen.getText().toString().trim(), voucherClId, this);
            } else {
                ToastUtils.showLong("请先安装微信客户端");
            }
        } else {
            ToastUtils.showLongSafe("请选择支付方式...");
        }
    }

    @OnClick(R.id.ibtn_hint)
    public void jifenHint() {
        DialogUtils.getInstance().showJifenHintDialog(PayOrderActivity.this);
    }

    @OnClick(R.id.fl_voucher)
    public void jumpToMyVoucher() {
        if (orderDetail == null) {
            ToastUtils.showLongSafe("加载失败，请退回重新加载...");
            return;
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/order/voucher")
                .withString("order_amount", orderDetail.order_amount)
                .withString("cat_id", orderDetail.jdcate_id)
                .withString("cou_id", voucherCouId)
                .navigation();
    }

    @Subscriber(tag = "choose_voucher")
    public void onChooseVoucher(VoucherHolder holder) {
        if (holder.voucher == null) {
            updateVoucherMoney("0");
        } else {
            showVoucher(holder.voucher);
        }
    }

    @Subscriber(tag = "pay_completed")
    public void onPayCompleted(BooleanHolder payHolder) {
        if(!payHolder.enabled){
            mSvJifen.setEnabled(false);
            mRbZhifubaoPay.setEnabled(false);
            mRbWeixinPay.setEnabled(false);
            mEtJifen.setFocusable(false);
            mEtJifen.setFocusableInTouchMode(false);
            mFlVoucher.setEnabled(false);
        } else {
            c();
        }
    }

}
