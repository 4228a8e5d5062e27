/*
 * Connects ServiceThingsActivity to its layout. The constructor looks up the view with id
 * rv_service_thing under the given root and stores it, typed as a RecyclerView, in the activity's
 * mRvServiceThing field, and unbind clears that field again.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;

public class ServiceThingsActivity_ViewBinding implements Unbinder {
  private ServiceThingsActivity target;

  @UiThread
  public ServiceThingsActivity_ViewBinding(ServiceThingsActivity target, View source) {
    this.target = target;

    target.mRvServiceThing = Utils.findRequiredViewAsType(source, R.id.rv_service_thing, "field 'mRvServiceThing'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceThingsActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvServiceThing = null;
  }
}
