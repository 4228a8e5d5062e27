/*
 * Header of a maintainer detail page. bindMaintainer fills the avatar, name, rating, address and
 * introduction from a MaintainerDetail and keeps that object for the call handler, so it must run
 * before any click. onClick sends the call button to a permission-gated confirm dialog and the
 * unfold button to toggleIntroduction. The introduction starts collapsed. A one-shot layout
 * listener cuts it to five lines and shows the unfold button only when it runs longer.
 */
package com.beltetec.zhangxunbao.mvp.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.PhoneUtils;
import com.jess.arms.d.c;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.common.BasePager;
import com.beltetec.zhangxunbao.mvp.model.entity.MaintainerDetail;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.SnackbarHelper;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MaintainerDetailHeadPager extends BasePager implements View.OnClickListener {

  private ImageView avatarView;
  private TextView nickNameText;
  private MaterialRatingBar ratingBar;
  private TextView evaluationStarText;
  private TextView addressText;
  private ImageButton callPhoneButton;
  private TextView introductionText;
  private Button unfoldButton;
  private TextView evaluationTitleText;

  /**
   * The two values unfoldState can take; it starts collapsed, matching the five-line limit applied
   * after layout.
   */
  private final int stateExpanded = 1; private final int stateCollapsed = 2;
  private int unfoldState = stateCollapsed;
  private MaintainerDetail maintainer;

  public MaintainerDetailHeadPager(Context context) {
    super(context);
  }

  @Override protected int getLayoutId() {
    return R.layout.pager_maintainer_details_head;
  }

  @Override protected void initViews(View view) {
    avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
    nickNameText = (TextView) view.findViewById(R.id.tv_nick_name);
    ratingBar = (MaterialRatingBar) view.findViewById(R.id.rating_bar);
    evaluationStarText = (TextView) view.findViewById(R.id.tv_evaluation_star);
    addressText = (TextView) view.findViewById(R.id.tv_user_address);
    callPhoneButton = (ImageButton) view.findViewById(R.id.ibtn_call_phone);
    introductionText = (TextView) view.findViewById(R.id.tv_introduction);
    unfoldButton = (Button) view.findViewById(R.id.btn_unfold);
    evaluationTitleText = (TextView) view.findViewById(R.id.tv_evaluation_title);
    callPhoneButton.setOnClickListener(this);
    unfoldButton.setOnClickListener(this);
    callPhoneButton.setVisibility(View.GONE);
  }

  public void bindMaintainer(MaintainerDetail maintainer, boolean isLogin) {
    this.maintainer = maintainer;
    // With a blank avatar, nothing is loaded and avatarView keeps its current image.
    if (StringUtils2.isNotBlank(maintainer.avatar)) {
      imageLoader.loadImage(context,
          GlideImageConfig.builder()
              .cacheStrategy(3)
              .url(maintainer.avatar)
              .errorPic(R.drawable.placeholder_avatar_small)
              .imageView(avatarView)
              .build());
    }
    // Both branches hide the call button, so isLogin does not change its visibility here.
    if (isLogin) {
      callPhoneButton.setVisibility(View.GONE);
    }
    else {
      callPhoneButton.setVisibility(View.GONE);
    }
    // A user_type of "3" shows user_name with the engineer reputation title; any other value, null
    // included, shows company_name with the enterprise title.
    if ("3".equals(maintainer.user_type)) {
      nickNameText.setText(maintainer.user_name);
      evaluationTitleText.setText("工程师口碑");
    }
    else {
      nickNameText.setText(maintainer.company_name);
      evaluationTitleText.setText("企业口碑");
    }
    // Float.parseFloat throws NullPointerException on a null star and NumberFormatException on
    // non-numeric text, so star must hold a number such as "4.5".
    float star = Float.parseFloat(maintainer.star);
    ratingBar.setRating(star);
    evaluationStarText.setText(StringUtils2.formatDouble(star, 1) + "分");
    addressText.setText(maintainer.company_name);
    introductionText.setText(maintainer.introduction);

    // Collapse long introductions to five lines once laid out
    introductionText.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
          public void onGlobalLayout() {
            // Line count is known only after layout, hence the listener. It removes itself so the
            // check runs once per bind. That removal call needs API 16, which the annotation
            // records. With five lines or fewer, the unfold button keeps its current visibility.
            if (introductionText.getLineCount() > 5) {
              introductionText.setLines(5);
              unfoldButton.setVisibility(View.VISIBLE);
            }
            introductionText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          }
        });
  }

  public void toggleIntroduction() {
    // From collapsed, the line cap is lifted and the button switches to the collapse label. From
    // expanded, the cap returns to five and the button switches back to the unfold label.
    if (unfoldState == stateCollapsed) {
      unfoldButton.setText("收起");
      introductionText.setMaxLines(Integer.MAX_VALUE);
      unfoldState = stateExpanded;
    }
    else {
      unfoldButton.setText("展开");
      introductionText.setMaxLines(5);
      unfoldState = stateCollapsed;
    }
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ibtn_call_phone:
        // Passes c.c a callback pair, an RxPermissions built from context and rxErrorHandler.
        // context must be an Activity or the cast throws. Callback a() shows a confirm dialog that
        // dials maintainer.mobile. Callback b() shows a snackbar asking for the call permission.
        c.c(new c.a_2() {
              @Override public void a() {
                DialogUtils.getInstance()
                    .showConfirmDialog(context, "是否拨打电话", maintainer.mobile, "拨打", new DialogUtils.ConfirmCallback() {
                      @Override public void onConfirm() {
                        PhoneUtils.call(maintainer.mobile);
                      }
                    });
              }

              @Override public void b() {
                SnackbarHelper.showSnackbar(context, evaluationTitleText, "请授予拨打电话权限");
              }
            }, new RxPermissions((Activity) context), rxErrorHandler);
        break;
      case R.id.btn_unfold:
        toggleIntroduction();
        break;
      default:
        break;
    }
  }
}
