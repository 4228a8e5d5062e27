/*
 * Connects EvaluationDetailsActivity's annotated fields to views found under source, and sends
 * clicks on the order-details button to jumpToOrderDetails. The constructor looks up each required
 * view by id and casts it to the field's type. unbind nulls those fields, removes the click
 * listener and drops the target, and a second call throws IllegalStateException.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.ui.widget.ExtendsNineGrid;

import de.hdodenhof.circleimageview.CircleImageView;

public class EvaluationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; that null is what marks the
   * bindings as cleared.
   */
  private EvaluationDetailsActivity target;

  /**
   * Kept only so that unbind can take the click listener off the button.
   */
  private View orderDetailView;

  @UiThread
  public EvaluationDetailsActivity_ViewBinding(final EvaluationDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or has the wrong type, and the description
    // string names the field in that error.
    target.mLlEvaluationStar = Utils.findRequiredViewAsType(source, R.id.ll_evaluation_star, "field 'mLlEvaluationStar'", LinearLayout.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvHeadPortrait'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickname'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvEvaluationContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_content, "field 'mTvEvaluationContent'", TextView.class);
    target.mTvEngineerReply = Utils.findRequiredViewAsType(source, R.id.tv_engineer_reply, "field 'mTvEngineerReply'", TextView.class);
    target.mTvEnterpriseReply = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_reply, "field 'mTvEnterpriseReply'", TextView.class);
    target.mNrvPicture = Utils.findRequiredViewAsType(source, R.id.ngv_picture, "field 'mNrvPicture'", ExtendsNineGrid.class);
    // The button is looked up once and serves both as the field value and as the click source,
    // which is why the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_to_order_detail, "field 'mBtnToOrderDetail' and method 'jumpToOrderDetails'");
    target.mBtnToOrderDetail = Utils.castView(view, R.id.btn_to_order_detail, "field 'mBtnToOrderDetail'", Button.class);
    orderDetailView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the re-enable step
    // posted by the previous click has run, so a fast double tap normally navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToOrderDetails();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and cleared before the fields are reset, so a repeated call sees null
    // and throws instead of running the cleanup twice.
    EvaluationDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlEvaluationStar = null;
    target.mIvHeadPortrait = null;
    target.mTvNickname = null;
    target.mTvTime = null;
    target.mTvEvaluationContent = null;
    target.mTvEngineerReply = null;
    target.mTvEnterpriseReply = null;
    target.mNrvPicture = null;
    target.mBtnToOrderDetail = null;

    // Removing the listener first stops the button from holding a reference to the activity after
    // unbinding.
    orderDetailView.setOnClickListener(null);
    orderDetailView = null;
  }
}
