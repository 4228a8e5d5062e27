/*
 * Wires the views of PayOrderActivity's layout into the activity's fields and click handlers
 * through ButterKnife, and later undoes that wiring. The constructor looks up each required view
 * in source and assigns it to target. For each clickable view it also keeps the view in a private
 * field and attaches a DebouncingOnClickListener that calls the matching target method. unbind
 * must come after the constructor and may run only once: it nulls the target's fields, then uses
 * the kept views to detach their listeners.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.ui.widget.SwitchView;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PayOrderActivity target;

  /**
   * Each of these view fields is kept only so unbind can remove the click listener set on it;
   * plain fields such as mTvCost carry no listener and need no entry.
   */
  private View jifenSwitchView;

  private View voucherView;

  private View jifenHintView;

  private View payOrderView;

  private View zhifubaoPayView;

  private View weixinPayView;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
    // from source or the view is not of the given class, so a layout mismatch shows up at bind
    // time rather than as a null later.
    target.mLlWeixiuCost = Utils.findRequiredViewAsType(source, R.id.ll_weixiu_cost, "field 'mLlWeixiuCost'", LinearLayout.class);
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_weixiu_total_amount, "field 'mTvCost'", TextView.class);
    target.mRbZhifubaoPay = Utils.findRequiredViewAsType(source, R.id.rb_zhifubao_pay, "field 'mRbZhifubaoPay'", CheckBox.class);
    target.mRbWeixinPay = Utils.findRequiredViewAsType(source, R.id.rb_weixin_pay, "field 'mRbWeixinPay'", CheckBox.class);
    // sv_jifen is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.sv_jifen, "field 'mSvJifen' and method 'useJifen'");
    target.mSvJifen = Utils.castView(view, R.id.sv_jifen, "field 'mSvJifen'", SwitchView.class);
    jifenSwitchView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one double tap
    // calls useJifen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useJifen();
      }
    });
    target.mEtJifen = Utils.findRequiredViewAsType(source, R.id.et_jifen, "field 'mEtJifen'", EditText.class);
    target.mTvJifenMoney = Utils.findRequiredViewAsType(source, R.id.tv_jifen_money, "field 'mTvJifenMoney'", TextView.class);
    target.mTvPayCost = Utils.findRequiredViewAsType(source, R.id.tv_pay_cost, "field 'mTvPayCost'", TextView.class);
    target.mTvJifenTotal = Utils.findRequiredViewAsType(source, R.id.tv_jifen_total, "field 'mTvJifenTotal'", TextView.class);
    target.mLlJifen = Utils.findRequiredViewAsType(source, R.id.ll_jifen, "field 'mLlJifen'", LinearLayout.class);
    target.mTvUseVoucher = Utils.findRequiredViewAsType(source, R.id.tv_use_voucher, "field 'mTvUseVoucher'", TextView.class);
    target.mTvVoucherMoney = Utils.findRequiredViewAsType(source, R.id.tv_voucher_money, "field 'mTvVoucherMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_voucher, "field 'mFlVoucher' and method 'jumpToMyVoucher'");
    target.mFlVoucher = Utils.castView(view, R.id.fl_voucher, "field 'mFlVoucher'", FrameLayout.class);
    voucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMyVoucher();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_hint, "method 'jifenHint'");
    jifenHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jifenHint();
      }
    });
    // The pay button has no field on the activity; only its view and listener are kept.
    view = Utils.findRequiredView(source, R.id.btn_pay_ordor, "method 'payOrder'");
    payOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payOrder();
      }
    });
    // Both payment rows call the same payMode and pass the clicked view, so the activity tells
    // fl_zhifubao_pay from fl_weixin_pay by the view it receives.
    view = Utils.findRequiredView(source, R.id.fl_zhifubao_pay, "method 'payMode'");
    zhifubaoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payMode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_weixin_pay, "method 'payMode'");
    weixinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payMode(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity target = this.target;
    // A second call, or any call after the bindings were cleared, throws here instead of running
    // into null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so the guard above still holds if a later
    // step throws.
    this.target = null;

    target.mLlWeixiuCost = null;
    target.mTvCost = null;
    target.mRbZhifubaoPay = null;
    target.mRbWeixinPay = null;
    target.mSvJifen = null;
    target.mEtJifen = null;
    target.mTvJifenMoney = null;
    target.mTvPayCost = null;
    target.mTvJifenTotal = null;
    target.mLlJifen = null;
    target.mTvUseVoucher = null;
    target.mTvVoucherMoney = null;
    target.mFlVoucher = null;

    // Detaching the listeners drops the anonymous classes' references to target, so the views no
    // longer keep the activity reachable.
    jifenSwitchView.setOnClickListener(null);
    jifenSwitchView = null;
    voucherView.setOnClickListener(null);
    voucherView = null;
    jifenHintView.setOnClickListener(null);
    jifenHintView = null;
    payOrderView.setOnClickListener(null);
    payOrderView = null;
    zhifubaoPayView.setOnClickListener(null);
    zhifubaoPayView = null;
    weixinPayView.setOnClickListener(null);
    weixinPayView = null;
  }
}
