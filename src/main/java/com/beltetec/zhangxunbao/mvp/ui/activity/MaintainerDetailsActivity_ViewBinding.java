/*
 * Binds MaintainerDetailsActivity's views from source. Four views are only looked up and assigned
 * by type, while three clickable views also get listeners that call scorllToTop, reservationNow
 * and the no-argument onClick. unbind clears the fields, then the listeners.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltetec.zhangxunbao.R;

public class MaintainerDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which throws if it is already null.
   */
  private MaintainerDetailsActivity target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View fabScrollTopView;
  private View reservationNowView;
  private View jumpDaXiaoLeiView;

  @UiThread
  public MaintainerDetailsActivity_ViewBinding(final MaintainerDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each of these views must exist in the layout with the listed type, or the lookup throws with
    // the field name in its message.
    target.mTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvToolBarTitle'", TextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mRvMaintainerDetails = Utils.findRequiredViewAsType(source, R.id.rv_maintainer_details, "field 'mRvMaintainerDetails'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Pattern for each clickable view: find it, cast it to the field's type, save the reference,
    // then attach a debouncing listener that calls the matching activity method.
    view = Utils.findRequiredView(source, R.id.fab_scroll_top, "field 'mFabScrollTop' and method 'scorllToTop'");
    target.mFabScrollTop = Utils.castView(view, R.id.fab_scroll_top, "field 'mFabScrollTop'", FloatingActionButton.class);
    fabScrollTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The click's View is not passed on, which matches scorllToTop taking no arguments.
        target.scorllToTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reservation_now, "field 'mBtnReservationNow' and method 'reservationNow'");
    target.mBtnReservationNow = Utils.castView(view, R.id.btn_reservation_now, "field 'mBtnReservationNow'", Button.class);
    reservationNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Reaches contactMaintainer on b through reservationNow.
        target.reservationNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jump_getdaxiaolei, "field 'mBtnJumpDaXiaoLei' and method 'onClick'");
    target.mBtnJumpDaXiaoLei = Utils.castView(view, R.id.btn_jump_getdaxiaolei, "field 'mBtnJumpDaXiaoLei'", Button.class);
    jumpDaXiaoLeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the activity's no-argument onClick, which starts DesignatedMerchantActivity with
        // the current workId.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainerDetailsActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolBarTitle = null;
    target.mCoordinatorLayout = null;
    target.mRvMaintainerDetails = null;
    target.mRefreshLayout = null;
    target.mFabScrollTop = null;
    target.mBtnReservationNow = null;
    target.mBtnJumpDaXiaoLei = null;

    // Listeners are detached before the references are dropped, so the buttons no longer call into
    // the old activity.
    fabScrollTopView.setOnClickListener(null);
    fabScrollTopView = null;
    reservationNowView.setOnClickListener(null);
    reservationNowView = null;
    jumpDaXiaoLeiView.setOnClickListener(null);
    jumpDaXiaoLeiView = null;
  }
}
