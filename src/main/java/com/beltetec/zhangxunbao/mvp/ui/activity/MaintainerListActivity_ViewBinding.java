/*
 * Binds three views of MaintainerListActivity from a source view into the activity's fields and
 * clears them again on unbind, after which the binding cannot be reused.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;

public class MaintainerListActivity_ViewBinding implements Unbinder {
  private MaintainerListActivity target;

  @UiThread
  public MaintainerListActivity_ViewBinding(MaintainerListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all three ids.
    target.mRvMaitainerList = Utils.findRequiredViewAsType(source, R.id.rv_maintainer_list, "field 'mRvMaitainerList'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", com.scwang.smartrefresh.layout.a.h.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainerListActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMaitainerList = null;
    target.mEtSearch = null;
    target.mRefreshLayout = null;
  }
}
