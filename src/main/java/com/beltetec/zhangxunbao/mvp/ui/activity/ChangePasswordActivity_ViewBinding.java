/*
 * Connects ChangePasswordActivity's annotated view fields and its click handler to the inflated
 * layout, and undoes both on unbind. The constructor looks up each required id in source and
 * stores the views on the target. It also keeps the toolbar button in clickView so unbind can
 * detach its listener later.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.ui.widget.AbleEmptyEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View clickView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so a layout without the toolbar
    // button fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.toolbar_right_button, "field 'mBtnChangePwd' and method 'changePassword'");
    target.mBtnChangePwd = Utils.castView(view, R.id.toolbar_right_button, "field 'mBtnChangePwd'", Button.class);
    clickView = view;
    // The debouncing listener drops repeat taps that arrive before the pending click has been
    // handled, so a quick double tap calls changePassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", AbleEmptyEditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", AbleEmptyEditText.class);
    target.mEtRePassword = Utils.findRequiredViewAsType(source, R.id.et_re_password, "field 'mEtRePassword'", AbleEmptyEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnChangePwd = null;
    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mEtRePassword = null;

    // Removing the listener drops the anonymous listener's reference to the activity together with
    // the button reference.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
