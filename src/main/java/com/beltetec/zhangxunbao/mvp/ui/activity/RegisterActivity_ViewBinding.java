/*
 * Binds RegisterActivity's form views to its fields, and its four clickable views to the matching
 * handlers, through ButterKnife. The constructor fills the fields from source and keeps each
 * clickable view in a private field. unbind, allowed only once, nulls the activity's fields and
 * detaches those listeners.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value afterwards marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * These four view fields exist only so unbind can remove their listeners.
   */
  private View getVerifCodeView;

  private View protocolView;

  private View registerView;

  private View toLoginView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextInputLayout.class);
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mVerifCode = Utils.findRequiredViewAsType(source, R.id.verif_code, "field 'mVerifCode'", TextInputLayout.class);
    target.mEtVerifCode = Utils.findRequiredViewAsType(source, R.id.et_verif_code, "field 'mEtVerifCode'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", TextInputLayout.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // The code button is looked up once as a View, cast to Button for mBtnGetVerifCode, and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_get_verif_code, "field 'mBtnGetVerifCode' and method 'getVerifCode'");
    target.mBtnGetVerifCode = Utils.castView(view, R.id.btn_get_verif_code, "field 'mBtnGetVerifCode'", Button.class);
    getVerifCodeView = view;
    // Debouncing drops rapid repeat taps, so one double tap starts one countdown and one request
    // chain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifCode();
      }
    });
    target.mCbRegisterAgree = Utils.findRequiredViewAsType(source, R.id.cb_register_agree, "field 'mCbRegisterAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'jumpToWebActivity'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToWebActivity();
      }
    });
    // mEtPassword2 is bound as a TextView to match the field's declared type; a view of a
    // different class in the layout would fail here.
    target.mEtPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'mEtPassword2'", TextView.class);
    // The register button has no field; a click runs the checks in registerAcount.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'registerAcount'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerAcount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_login, "method 'jumpToLoginActivity'");
    toLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToLoginActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsername = null;
    target.mEtUsername = null;
    target.mVerifCode = null;
    target.mEtVerifCode = null;
    target.mPassword = null;
    target.mEtPassword = null;
    target.mBtnGetVerifCode = null;
    target.mCbRegisterAgree = null;
    target.mTvProtocol = null;
    target.mEtPassword2 = null;

    // Removing the listeners releases the references to target that the anonymous listeners hold.
    getVerifCodeView.setOnClickListener(null);
    getVerifCodeView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    toLoginView.setOnClickListener(null);
    toLoginView = null;
  }
}
