/*
 * Connects FeedbackActivity's text field and toolbar button to views under source. A TextWatcher
 * calls isEmptyEditext on every text change, and a debounced click listener calls submitFeedback.
 * unbind nulls both fields, removes the same watcher and listener, and throws
 * IllegalStateException when called a second time.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View feedbackView;

  /**
   * The watcher instance is kept because a text watcher can only be removed by passing the same
   * object that was added.
   */
  private TextWatcher feedbackTextWatcher;

  private View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_feedback, "field 'mEtFeedback' and method 'isEmptyEditext'");
    target.mEtFeedback = Utils.castView(view, R.id.et_feedback, "field 'mEtFeedback'", EditText.class);
    feedbackView = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
    feedbackTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.isEmptyEditext();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(feedbackTextWatcher);
    // The same local view variable is reused for the button after the text field has been handled.
    view = Utils.findRequiredView(source, R.id.toolbar_right_button, "field 'mBtnSubmitFeedback' and method 'submitFeedback'");
    target.mBtnSubmitFeedback = Utils.castView(view, R.id.toolbar_right_button, "field 'mBtnSubmitFeedback'", Button.class);
    submitView = view;
    // The debounce drops a click that arrives before the previous click's re-enable step has run,
    // so a double tap normally submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitFeedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first, and then the watcher and click listener are removed so that
    // neither view keeps the activity reachable.
    target.mEtFeedback = null;
    target.mBtnSubmitFeedback = null;

    ((TextView) feedbackView).removeTextChangedListener(feedbackTextWatcher);
    feedbackTextWatcher = null;
    feedbackView = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
