/*
 * Connects EvaluationOrderActivity's three annotated fields to views under source, and sends
 * clicks on the submit button to submitEvaluation. The submit button gets a listener but no field.
 * unbind nulls the fields, removes the listener and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;

public class EvaluationOrderActivity_ViewBinding implements Unbinder {
  private EvaluationOrderActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the submit button.
   */
  private View submitView;

  @UiThread
  public EvaluationOrderActivity_ViewBinding(final EvaluationOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mLlEvaluationStar = Utils.findRequiredViewAsType(source, R.id.ll_evaluation_star, "field 'mLlEvaluationStar'", LinearLayout.class);
    target.mRvPictures = Utils.findRequiredViewAsType(source, R.id.rv_pictures, "field 'mRvPictures'", RecyclerView.class);
    target.mEtEvaluation = Utils.findRequiredViewAsType(source, R.id.et_evaluation, "field 'mEtEvaluation'", EditText.class);
    // Only the method is named in the description, because the activity has no field for this
    // button.
    view = Utils.findRequiredView(source, R.id.btn_submit_evaluation, "method 'submitEvaluation'");
    submitView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable
    // step has run, which guards against a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitEvaluation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationOrderActivity target = this.target;
    // The null check is what turns a second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlEvaluationStar = null;
    target.mRvPictures = null;
    target.mEtEvaluation = null;

    // Removing the listener before dropping the reference stops the button from keeping the
    // activity reachable.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
