/*
 * Connects YanbaoZhiFuActivity's four annotated fields to their views and sends clicks on the back
 * image to onViewClicked(), which takes no argument. Construction finds each view by id and fails
 * if one is missing or has the wrong type. unbind may run only once: it nulls the fields and
 * removes the single listener held in viewReback.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;

public class YanbaoZhiFuActivity_ViewBinding implements Unbinder {
  private YanbaoZhiFuActivity target;

  /**
   * Kept so that unbind can remove the back image's listener after the target's field is nulled.
   */
  private View viewReback;

  @UiThread
  public YanbaoZhiFuActivity_ViewBinding(final YanbaoZhiFuActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the text names both the field and the click method that depend
    // on it.
    view = Utils.findRequiredView(source, R.id.reback_yanbaozhifu, "field 'rebackYanbaozhifu' and method 'onViewClicked'");
    target.rebackYanbaozhifu = Utils.castView(view, R.id.reback_yanbaozhifu, "field 'rebackYanbaozhifu'", ImageView.class);
    viewReback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.chakaojiageTitle = Utils.findRequiredViewAsType(source, R.id.chakaojiage_title, "field 'chakaojiageTitle'", TextView.class);
    target.zhifustatus = Utils.findRequiredViewAsType(source, R.id.zhifustatus, "field 'zhifustatus'", TextView.class);
    // The WebView is bound by type, so the activity can configure it right after binding.
    target.qrzhifu = Utils.findRequiredViewAsType(source, R.id.qrzhifu, "field 'qrzhifu'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YanbaoZhiFuActivity target = this.target;
    // A second unbind throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rebackYanbaozhifu = null;
    target.chakaojiageTitle = null;
    target.zhifustatus = null;
    target.qrzhifu = null;

    viewReback.setOnClickListener(null);
    viewReback = null;
  }
}
