/*
 * Home screen header showing three square advertisement tiles, a rotating banner, a voucher image
 * and a paged grid of service types. The constructor sizes the three tile buttons and adds them to
 * the layout. showAdvertisement then fills the tiles, the banner and the voucher from one
 * Advertisement. showServiceTypes splits the service types into grids of ten per page inside a
 * ViewPager. Taps on tiles, banner images, the voucher and grid cells open ARouter routes, passing
 * a title and url or the chosen ServiceType.
 */
package com.beltetec.zhangxunbao.mvp.ui.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.d.f;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.common.BasePager;
import com.beltetec.zhangxunbao.mvp.common.GridSpacingItemDecoration;
import com.beltetec.zhangxunbao.mvp.model.entity.Advertisement;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceType;
import com.beltetec.zhangxunbao.mvp.ui.adapter.ServiceTypeRecyclerViewAdapter;
import com.beltetec.zhangxunbao.mvp.ui.adapter.ViewPagerAdapter;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeHeadPager extends BasePager {

  private LinearLayout adsLayout;
  private Banner banner;
  private ViewPager serviceTypeViewPager;
  private LinearLayout pointsLayout;
  private ImageView voucherImageView;

  /**
   * One button per tile, in left-to-right order; showAdvertisement pairs entry i of ads_home_gg
   * with button i.
   */
  private List<ImageButton> indicatorButtons = new ArrayList<>();

  /**
   * Side length of each square tile, shared by the button layout params and the Glide override
   * size.
   */
  private int itemSize;

  public HomeHeadPager(Context context) {
    super(context);
    // This runs after super(context) and adds buttons to adsLayout, so initViews must already have
    // assigned adsLayout during the super constructor, or addView throws NullPointerException.
    initIndicators();
  }

  private void initIndicators() {
    // The remainder after subtracting f.a(context, 20f) from f.b(context), split into three equal
    // squares. For example, 1080 minus 60 gives 340 per tile, and integer division drops any
    // remainder.
    itemSize = (f.b(context) - f.a(context, 20f)) / 3;
    for (int i = 0; i < 3; i++) {
      ImageButton button = new ImageButton(context);
      button.setBackgroundResource(R.color.transparent);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
      // Only the first two buttons get a right margin, so the two gaps fall between tiles and none
      // follows the last.
      if (i != 2) {
        layoutParams.setMargins(0, 0, f.a(context, 5f), 0);
      }
      button.setLayoutParams(layoutParams);
      adsLayout.addView(button);
      indicatorButtons.add(button);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.pager_home_head;
  }

  @Override protected void initViews(View view) {
    adsLayout = (LinearLayout) view.findViewById(R.id.ll_advertisement);
    serviceTypeViewPager = (ViewPager) view.findViewById(R.id.vp_service_type);
    pointsLayout = (LinearLayout) view.findViewById(R.id.ll_points);
    voucherImageView = (ImageView) view.findViewById(R.id.ibtn_voucher);
    banner = (Banner) view.findViewById(R.id.banner);
  }

  public void showAdvertisement(Advertisement advertisement) {
    // A null advertisement leaves every view untouched. The loop reads one ads_home_gg entry per
    // button, so that list needs at least three entries, or get(i) throws
    // IndexOutOfBoundsException.
    if (advertisement != null) {
      for (int i = 0; i < indicatorButtons.size(); i++) {
        Log.e("TESTCNM", indicatorButtons.size() + "CNM" + i);
        final Advertisement.AdsHomeGgBean bean = advertisement.ads_home_gg.get(i);
        // A final copy of i lets the asynchronous Glide target set the bitmap on this iteration's
        // button.
        final int position = i;
        Glide.with(context)
            .load(bean.slide_pic)
            .asBitmap()
            .centerCrop()
            .override(itemSize, itemSize)
            .placeholder(R.drawable.placeholder_avatar_big)
            .fitCenter()
            .into(new SimpleTarget() {
              @Override
              public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                // The raw SimpleTarget hands over an Object; the cast holds because asBitmap()
                // makes Glide deliver a Bitmap.
                displayBitmap((Bitmap) resource, glideAnimation);
              }

              public void displayBitmap(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                indicatorButtons.get(position).setImageBitmap(bitmap);
              }
            });
        // A tile whose slide_url is blank gets no listener here. Otherwise a tap opens the web
        // route, with the slide's name as title.
        if (StringUtils2.isNotBlank(bean.slide_url)) {
          indicatorButtons.get(i).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
              ARouter.getInstance()
                  .build("/public/web")
                  .withString("title", bean.slide_name)
                  .withString("url", bean.slide_url)
                  .navigation();
            }
          });
        }
      }
      // Each element of m_index reaches GlideImageLoader as its path, so the list must contain
      // MIndexBean objects.
      banner.setImageLoader(new GlideImageLoader());
      banner.setImages(advertisement.m_index);
      banner.setBannerStyle(1);
      banner.setIndicatorGravity(6);
      banner.start();
      // user_coupon is read without a check, so it must be non-null whenever advertisement is.
      Glide.with(context)
          .load(advertisement.user_coupon.slide_pic)
          .asBitmap()
          .fitCenter()
          .placeholder(R.drawable.placeholder_avatar_big)
          .fitCenter()
          .into(voucherImageView);
      voucherImageView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          ARouter.getInstance().build("/voucher/list").navigation();
        }
      });
    }
  }

  /**
   * Paging state for the service grid, rebuilt on every showServiceTypes call.
   */
  private int pageSize;
  private int pageCount;
  private List<View> pageViews = new ArrayList<>();
  private ImageView[] pointImages;

  public void showServiceTypes(final List<ServiceType> serviceTypes) {
    pageSize = 10;
    // Rounds up so a partial last page still gets its own grid. For example, 23 types give
    // ceil(2.3) = 3 pages, while an empty list gives 0 pages and an empty ViewPager.
    pageCount = (int) Math.ceil(serviceTypes.size() * 1.0 / pageSize);
    // Cleared first so a repeated call replaces the old pages instead of appending to them.
    pageViews.clear();
    // One grid page per pageSize service types
    for (int i = 0; i < pageCount; i++) {
      RecyclerView recyclerView =
          (RecyclerView) LayoutInflater.from(context).inflate(R.layout.pager_service_type, serviceTypeViewPager, false);
      f.a(recyclerView, new GridLayoutManager(context, 5));
      // The decoration is given the same five columns as the grid layout manager, so a full page
      // shows two rows of five.
      recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, f.a(context, 12f), true));
      // Takes items from i * 10 up to the smaller of (i + 1) * 10 and the list size. With 23
      // types, page 2 gets indices 20 to 22. The sublist is a view backed by serviceTypes.
      ServiceTypeRecyclerViewAdapter adapter =
          new ServiceTypeRecyclerViewAdapter(
              R.layout.item_service_type,
              serviceTypes.subList(
                  i * pageSize,
                  serviceTypes.size() > (i + 1) * pageSize ? (i + 1) * pageSize : serviceTypes.size()
              ));
      // Maps the in-page position back to the full list: page 1, position 3 selects
      // serviceTypes.get(13).
      final int finalI = i;
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          ARouter.getInstance()
              .build("/service/thing")
              .withSerializable("service_type", (Serializable) serviceTypes.get(finalI * pageSize + position))
              .navigation();
        }
      });
      recyclerView.setAdapter(adapter);
      pageViews.add(recyclerView);
    }
    serviceTypeViewPager.setAdapter(new ViewPagerAdapter(pageViews));
    // With one page or none, the dot container and any array from an earlier call are left as they
    // were.
    if (pageCount >= 2) {
      pointsLayout.removeAllViews();
      pointImages = new ImageView[pageCount];
    }
  }

  /**
   * Loads banner images through Glide and makes each image open its slide_url when that url is
   * non-blank.
   */
  private static class GlideImageLoader extends ImageLoader {
    @Override public void displayImage(Context context, Object path, View imageView) {
      loadImage(context, path, (ImageView) imageView);
    }

    public void loadImage(Context context, Object path, ImageView imageView) {
      // The cast throws ClassCastException if the banner was given anything other than MIndexBean
      // items.
      final Advertisement.MIndexBean indexBean = (Advertisement.MIndexBean) path;
      if (StringUtils2.isNotBlank(indexBean.slide_url)) {
        imageView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            ARouter.getInstance()
                .build("/public/web")
                .withString("title", indexBean.slide_name)
                .withString("url", indexBean.slide_url)
                .navigation();
          }
        });
      }
      Glide.with(context)
          .load(indexBean.slide_pic)
          .error(R.drawable.placeholder_avatar_small)
          .into(imageView);
    }
  }
}
