/*
 * Connects LoginActivity's annotated fields and handlers to its views. The constructor looks up
 * every required view, casts it to the field type, adds a TextWatcher to each edit text and
 * attaches a debouncing click listener to each clickable view. Each view and watcher it attaches
 * is also kept in a field here, so unbind can detach exactly what was attached and then null
 * everything. The binding can be unbound only once.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is also the guard that makes a second unbind throw.
   */
  private LoginActivity target;

  private View testButtonView;

  private View btnLoginView;

  private View registerNowView;

  private View weixinLoginView;

  private View forgetPasswordView;

  /**
   * View and watcher are kept as a pair so removeTextChangedListener receives the same watcher
   * instance that was added.
   */
  private View etUsernameView;

  private TextWatcher etUsernameTextWatcher;

  private View etPasswordView;

  private TextWatcher etPasswordTextWatcher;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextInputLayout.class);
    // One lookup serves both the field and the text-change method, so the missing-view error
    // carries a combined description.
    view = Utils.findRequiredView(source, R.id.et_username, "field 'mEtUsername' and method 'setEmptyErrorText'");
    target.mEtUsername = Utils.castView(view, R.id.et_username, "field 'mEtUsername'", EditText.class);
    etUsernameView = view;
    etUsernameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.setEmptyErrorText();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etUsernameTextWatcher);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'setEmptyErrorText'");
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
    etPasswordView = view;
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.setEmptyErrorText();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    target.mCbRememberPassword = Utils.findRequiredViewAsType(source, R.id.cb_remember_password, "field 'mCbRememberPassword'", CheckBox.class);
    // The field and both click methods share the testbutton view, so a single click listener
    // serves all three.
    view = Utils.findRequiredView(source, R.id.testbutton, "field 'test', method 'test', and method 'onViewClicked'");
    target.test = Utils.castView(view, R.id.testbutton, "field 'test'", ImageView.class);
    testButtonView = view;
    // The listener is debounced, so a very fast repeat tap may count only once toward the tap
    // counter in test().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // test() runs before onViewClicked(), and both get every click that passes the debounce.
        target.test();
        target.onViewClicked();
      }
    });
    // Each remaining button binds only a method, so no field on the target is set.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_now, "method 'jumpToRegister'");
    registerNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin_login, "method 'weixinLogin'");
    weixinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'jumpToFindBackPwd'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToFindBackPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is captured and then nulled first, so a repeated call reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsername = null;
    target.mEtUsername = null;
    target.mPassword = null;
    target.mEtPassword = null;
    target.mCbRememberPassword = null;
    target.test = null;

    ((TextView) etUsernameView).removeTextChangedListener(etUsernameTextWatcher);
    etUsernameTextWatcher = null;
    etUsernameView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    // Clearing the listeners lets the views drop their references to the target.
    testButtonView.setOnClickListener(null);
    testButtonView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    registerNowView.setOnClickListener(null);
    registerNowView = null;
    weixinLoginView.setOnClickListener(null);
    weixinLoginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
