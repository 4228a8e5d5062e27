/*
 * Attaches SettingActivity to its inflated views. The constructor finds seven views by id, casts
 * each into the matching activity field, and gives each one a click listener that forwards to
 * onViewClicked. A reference to each clickable view is kept in its own field so unbind can later
 * strip the listeners and null the activity fields, leaving neither side holding the other.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoFrameLayout;
import com.beltetec.zhangxunbao.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These seven view references exist only so unbind can still reach the views after the
   * activity's fields have been nulled.
   */
  private View rebackSettingView;

  private View yanbaoTitleView;

  private View changePasswordView;

  private View feedbackView;

  private View cacheSizeView;

  private View clearCacheView;

  private View logOutView;

  /**
   * Must run on the UI thread with a root that contains all seven ids. findRequiredView throws if
   * any id is absent, castView throws if a view is not the expected type, and the quoted field and
   * method names are used in the error message.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reback_setting, "field 'rebackSetting' and method 'onViewClicked'");
    target.rebackSetting = Utils.castView(view, R.id.reback_setting, "field 'rebackSetting'", ImageView.class);
    rebackSettingView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on a previous one, so a rapid
    // double tap does not open two dialogs or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same four steps repeat for each remaining view: find it, cast it into the field,
    // remember the view, and forward its clicks.
    view = Utils.findRequiredView(source, R.id.yanbao_title, "field 'yanbaoTitle' and method 'onViewClicked'");
    target.yanbaoTitle = Utils.castView(view, R.id.yanbao_title, "field 'yanbaoTitle'", TextView.class);
    yanbaoTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_password, "field 'rlChangePassword' and method 'onViewClicked'");
    target.rlChangePassword = Utils.castView(view, R.id.rl_change_password, "field 'rlChangePassword'", AutoFrameLayout.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", AutoFrameLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize' and method 'onViewClicked'");
    target.tvCacheSize = Utils.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    cacheSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onViewClicked'");
    target.clearCache = Utils.castView(view, R.id.clear_cache, "field 'clearCache'", AutoFrameLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_log_out, "field 'btnLogOut' and method 'onViewClicked'");
    target.btnLogOut = Utils.castView(view, R.id.btn_log_out, "field 'btnLogOut'", Button.class);
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; the views stay reachable
    // through this object for the listener removal below.
    target.rebackSetting = null;
    target.yanbaoTitle = null;
    target.rlChangePassword = null;
    target.rlFeedback = null;
    target.tvCacheSize = null;
    target.clearCache = null;
    target.btnLogOut = null;

    // Each listener is an anonymous class that captures target, so clearing it stops the views
    // from keeping the activity alive.
    rebackSettingView.setOnClickListener(null);
    rebackSettingView = null;
    yanbaoTitleView.setOnClickListener(null);
    yanbaoTitleView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    cacheSizeView.setOnClickListener(null);
    cacheSizeView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
  }
}
