/*
 * Binds MainActivity's views from source. The constructor looks up each required view, stores it
 * in the activity's fields, and routes clicks on the four radio buttons to MainActivity.onClick.
 * unbind clears those fields and listeners again.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.ui.widget.MyRadioButton;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to detect a second call.
   */
  private MainActivity target;

  /**
   * Saved so unbind can still detach the listeners after the activity's fields have been cleared.
   */
  private View profileButtonView;
  private View homeButtonView;
  private View shopButtonView;
  private View orderButtonView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mRgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'mRgMain'", RadioGroup.class);
    target.mVpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVpMain'", ViewPager.class);
    // Each button is found once as a plain View and then cast, so the field, the saved reference
    // and the listener all share one view object.
    view = Utils.findRequiredView(source, R.id.rBtn_profile, "field 'rBtn_profile' and method 'onClick'");
    target.rBtn_profile = Utils.castView(view, R.id.rBtn_profile, "field 'rBtn_profile'", MyRadioButton.class);
    profileButtonView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rBtn_home, "field 'rBtnHome' and method 'onClick'");
    target.rBtnHome = Utils.castView(view, R.id.rBtn_home, "field 'rBtnHome'", MyRadioButton.class);
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rBtn_shop, "field 'rBtnShop' and method 'onClick'");
    target.rBtnShop = Utils.castView(view, R.id.rBtn_shop, "field 'rBtnShop'", MyRadioButton.class);
    shopButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rBtn_order, "field 'rBtnOrder' and method 'onClick'");
    target.rBtnOrder = Utils.castView(view, R.id.rBtn_order, "field 'rBtnOrder'", MyRadioButton.class);
    orderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping the view tree reachable after unbinding.
    target.mRgMain = null;
    target.mVpMain = null;
    target.rBtn_profile = null;
    target.rBtnHome = null;
    target.rBtnShop = null;
    target.rBtnOrder = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into this activity.
    profileButtonView.setOnClickListener(null);
    profileButtonView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    shopButtonView.setOnClickListener(null);
    shopButtonView = null;
    orderButtonView.setOnClickListener(null);
    orderButtonView = null;
  }
}
