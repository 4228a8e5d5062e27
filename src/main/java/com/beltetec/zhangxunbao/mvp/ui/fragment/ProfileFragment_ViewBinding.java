/*
 * Binds ProfileFragment's views and click handlers. The constructor stores the found views in the
 * fragment's fields. For each clickable view it also keeps the view in a private field of this
 * class and attaches a debouncing listener that forwards the click to a fragment method. Three
 * layouts share onViewClicked(View), so that method must tell them apart by the view it receives.
 * unbind, which may run only once, clears every fragment field and then detaches each stored
 * listener.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoFrameLayout;
import com.beltetec.zhangxunbao.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * These private views exist only so that unbind can remove the listeners attached in the
   * constructor.
   */
  private View messageView;
  private View settingView;
  private View userDetailsView;
  /**
   * This field holds the fl_jifen layout; it is separate from target.jifenView, which receives the
   * tv_jifen TextView.
   */
  private View jifenView;
  private View userVoucherView;
  private View myRecordView;
  private View changePasswordView;
  private View feedbackView;
  private View cooperationView;
  /**
   * Holds the rl_service_tel layout, not the tv_service_tel TextView stored in
   * target.serviceTelView.
   */
  private View serviceTelView;
  private View clearCacheView;
  private View aboutAppView;
  private View logOutView;
  private View be3in1View;
  private View gotoShangjiaView;
  private View gotoFuwuView;
  private View gotoFuwuQiyeView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // The quoted names such as 'mRefreshLayout' appear only in the exception text when a lookup
    // fails, so they need not match the field being assigned.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvHeadPortrait'", RoundedImageView.class);
    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickname'", TextView.class);
    target.jifenView = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'mTvJifen'", TextView.class);
    target.serviceTelView = Utils.findRequiredViewAsType(source, R.id.tv_service_tel, "field 'mTvServiceTel'", TextView.class);
    target.cacheSizeView = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.versionView = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'mTvVersionNumber'", TextView.class);
    // Finding the view and casting it in two steps lets the same View be stored in the fragment
    // field, kept in messageView and given a listener.
    view = Utils.findRequiredView(source, R.id.ibtn_message, "field 'mIbtnMessage' and method 'jumpToMessageCenter'");
    target.messageButton = Utils.castView(view, R.id.ibtn_message, "field 'mIbtnMessage'", ImageButton.class);
    messageView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // debounced, so a quick double tap calls jumpToMessageCenter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMessageCenter();
      }
    });
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.fl_message, "field 'mRlMessage'", AutoFrameLayout.class);
    target.voucherView = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'mTvVoucher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_setting, "field 'ibtnSetting' and method 'onViewClicked'");
    target.ibtnSetting = Utils.castView(view, R.id.ibtn_setting, "field 'ibtnSetting'", ImageButton.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The settings button calls the no-argument onViewClicked, unlike the three layouts
        // further down, which pass the clicked view to an overload.
        target.onViewClicked();
      }
    });
    // flSetting is only looked up, not made clickable; the click goes to the ibtn_setting button
    // inside the binding above.
    target.flSetting = Utils.findRequiredViewAsType(source, R.id.fl_setting, "field 'flSetting'", AutoFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_user_detalis, "field 'rlUserDetalis' and method 'jumpToUserDetails'");
    target.rlUserDetalis = Utils.castView(view, R.id.rl_user_detalis, "field 'rlUserDetalis'", AutoFrameLayout.class);
    userDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUserDetails();
      }
    });
    // Plain lookups such as imageView get no listener and so have no private field and no cleanup
    // beyond nulling in unbind.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_jifen, "field 'flJifen' and method 'jumpToJifenList'");
    target.flJifen = Utils.castView(view, R.id.fl_jifen, "field 'flJifen'", AutoFrameLayout.class);
    jifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToJifenList();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_user_voucher, "field 'flUserVoucher' and method 'jumpToUserVoucher'");
    target.flUserVoucher = Utils.castView(view, R.id.fl_user_voucher, "field 'flUserVoucher'", AutoFrameLayout.class);
    userVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUserVoucher();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mybaoxian_record, "field 'rlMybaoxianRecord' and method 'myrecord'");
    target.rlMybaoxianRecord = Utils.castView(view, R.id.rl_mybaoxian_record, "field 'rlMybaoxianRecord'", AutoFrameLayout.class);
    myRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myrecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_password, "field 'rlChangePassword' and method 'jumpToChangePassword'");
    target.rlChangePassword = Utils.castView(view, R.id.rl_change_password, "field 'rlChangePassword'", AutoFrameLayout.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'feedback'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", AutoFrameLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_league_cooperation, "field 'rlLeagueCooperation' and method 'jumToWeb'");
    target.rlLeagueCooperation = Utils.castView(view, R.id.rl_league_cooperation, "field 'rlLeagueCooperation'", AutoFrameLayout.class);
    cooperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumToWeb();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_tel, "field 'rlServiceTel' and method 'callServiceTel'");
    target.rlServiceTel = Utils.castView(view, R.id.rl_service_tel, "field 'rlServiceTel'", AutoFrameLayout.class);
    serviceTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callServiceTel();
      }
    });
    // The field and the fragment method are both named clearCache; the field receives the layout
    // and the listener calls the method.
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'clearCache'");
    target.clearCache = Utils.castView(view, R.id.clear_cache, "field 'clearCache'", AutoFrameLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_app, "field 'rlAboutApp' and method 'aboutApp'");
    target.rlAboutApp = Utils.castView(view, R.id.rl_about_app, "field 'rlAboutApp'", AutoFrameLayout.class);
    aboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_log_out, "field 'btnLogOut' and method 'logOut'");
    target.btnLogOut = Utils.castView(view, R.id.btn_log_out, "field 'btnLogOut'", Button.class);
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut();
      }
    });
    target.textBe3in1 = Utils.findRequiredViewAsType(source, R.id.text_be3in1, "field 'textBe3in1'", TextView.class);
    // The listener forwards to onViewClickwasd1111ed exactly as the fragment names it.
    view = Utils.findRequiredView(source, R.id.rl_be3in1, "field 'rlBe3in1' and method 'onViewClickwasd1111ed'");
    target.rlBe3in1 = Utils.castView(view, R.id.rl_be3in1, "field 'rlBe3in1'", AutoFrameLayout.class);
    be3in1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickwasd1111ed();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gotoshangjia, "field 'rlGotoshangjia' and method 'onViewClicked'");
    target.rlGotoshangjia = Utils.castView(view, R.id.rl_gotoshangjia, "field 'rlGotoshangjia'", AutoFrameLayout.class);
    gotoShangjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 gives onViewClicked the clicked view, the only way it can tell
        // rl_gotoshangjia, rl_gotofuwu and rl_gotofuwuqiye apart, since all three call it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gotofuwu, "field 'rlGotofuwu' and method 'onViewClicked'");
    target.rlGotofuwu = Utils.castView(view, R.id.rl_gotofuwu, "field 'rlGotofuwu'", AutoFrameLayout.class);
    gotoFuwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // be3in1line is bound as a plain View with no type check, so any view with that id is
    // accepted.
    target.be3in1line = Utils.findRequiredView(source, R.id.be3in1line, "field 'be3in1line'");
    target.textGotoshangjia = Utils.findRequiredViewAsType(source, R.id.text_gotoshangjia, "field 'textGotoshangjia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gotofuwuqiye, "field 'rlGotofuwuqiye' and method 'onViewClicked'");
    target.rlGotofuwuqiye = Utils.castView(view, R.id.rl_gotofuwuqiye, "field 'rlGotofuwuqiye'", AutoFrameLayout.class);
    gotoFuwuQiyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Fragment fields are nulled first, then every stored view loses its listener; after this the
   * fragment can no longer reach its views through these fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // target is nulled on the next line, so calling unbind a second time throws instead of
    // detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.titleView = null;
    target.mobileView = null;
    target.headPortrait = null;
    target.nicknameView = null;
    target.jifenView = null;
    target.serviceTelView = null;
    target.cacheSizeView = null;
    target.versionView = null;
    target.messageButton = null;
    target.messageLayout = null;
    target.voucherView = null;
    target.ibtnSetting = null;
    target.flSetting = null;
    target.rlUserDetalis = null;
    target.imageView = null;
    target.flJifen = null;
    target.flUserVoucher = null;
    target.rlMybaoxianRecord = null;
    target.rlChangePassword = null;
    target.rlFeedback = null;
    target.rlLeagueCooperation = null;
    target.rlServiceTel = null;
    target.clearCache = null;
    target.rlAboutApp = null;
    target.btnLogOut = null;
    target.textBe3in1 = null;
    target.rlBe3in1 = null;
    target.rlGotoshangjia = null;
    target.rlGotofuwu = null;
    target.be3in1line = null;
    target.textGotoshangjia = null;
    // The fields are nulled in the order they were bound, and every field assigned in the
    // constructor is cleared here.
    target.rlGotofuwuqiye = null;

    // Setting the listener to null drops the anonymous listener that holds the final target
    // reference, so the view no longer refers to the fragment.
    messageView.setOnClickListener(null);
    messageView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    userDetailsView.setOnClickListener(null);
    userDetailsView = null;
    // This is the binding's own jifenView, the fl_jifen layout, not the TextView field on the
    // fragment that was nulled above.
    jifenView.setOnClickListener(null);
    jifenView = null;
    userVoucherView.setOnClickListener(null);
    userVoucherView = null;
    myRecordView.setOnClickListener(null);
    myRecordView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    cooperationView.setOnClickListener(null);
    cooperationView = null;
    // Likewise this is the rl_service_tel layout kept by the binding, separate from the fragment's
    // serviceTelView TextView.
    serviceTelView.setOnClickListener(null);
    serviceTelView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutAppView.setOnClickListener(null);
    aboutAppView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
    be3in1View.setOnClickListener(null);
    be3in1View = null;
    // The last three views share the onViewClicked(View) target, but each has its own listener and
    // is detached separately.
    gotoShangjiaView.setOnClickListener(null);
    gotoShangjiaView = null;
    gotoFuwuView.setOnClickListener(null);
    gotoFuwuView = null;
    gotoFuwuQiyeView.setOnClickListener(null);
    gotoFuwuQiyeView = null;
  }
}
