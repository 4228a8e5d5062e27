/*
 * Links the view with id user_image in a MainActivity to that activity's onViewClicked handler.
 * unbind removes the listener and drops both references, so the constructor must have run first.
 */
package com.beltetec.zhangxunbao.master.bussiness.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View userImageView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_image, "method 'onViewClicked'");
    userImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind nulls target, so a second call to unbind fails here instead of touching a cleared
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    userImageView.setOnClickListener(null);
    userImageView = null;
  }
}
