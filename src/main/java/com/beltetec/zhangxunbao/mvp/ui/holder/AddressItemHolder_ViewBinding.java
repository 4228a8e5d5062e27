/*
 * Connects an AddressItemHolder to the two text views inside its row view and later disconnects
 * them. The constructor looks up each view by id and fails if it is missing or has the wrong type.
 * unbind works only once: it clears the stored holder, so a second call throws
 * IllegalStateException.
 */
package com.beltetec.zhangxunbao.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;

public class AddressItemHolder_ViewBinding implements Unbinder {
  private AddressItemHolder holder;

  @UiThread
  public AddressItemHolder_ViewBinding(AddressItemHolder holder, View holderView) {
    this.holder = holder;

    holder.mTvPlaceName = Utils.findRequiredViewAsType(holderView, R.id.tv_place_name, "field 'mTvPlaceName'", TextView.class);
    holder.mTvPlaceAddress = Utils.findRequiredViewAsType(holderView, R.id.tv_place_address, "field 'mTvPlaceAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressItemHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is dropped before its views are nulled, so the binding stops pointing
    // at the holder even though the holder's own fields are cleared afterwards.
    this.holder = null;

    holder.mTvPlaceName = null;
    holder.mTvPlaceAddress = null;
  }
}
