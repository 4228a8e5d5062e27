/*
 * Builds the service item's detail page entirely in code from the serialized ServiceThing in the
 * intent, then, as its last step, calls b.submit with the saved city and the item's cat_id. The
 * booking button's handler reads b.isSubmitted() at the moment of each tap, so every tap is
 * decided on its own. The view methods a(), b(), a(String) and c() show and dismiss a single
 * loading dialog, show a message and finish the screen.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.beltetec.zhangxunbao.di.component.DaggerThingDetailsComponent;
import com.beltetec.zhangxunbao.di.module.ThingDetailsModule;
import com.beltetec.zhangxunbao.mvp.contract.PasswordContract;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceThing;
import com.beltetec.zhangxunbao.mvp.presenter.SubmitPresenter;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.PrefsUtils;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * A service item (extra "service_thing"): its picture and description, and the booking button.
 * Whether the item is served in the chosen city is asked on opening; booking opens the order form
 * with this screen's extras.
 */
public class ThingDetailsActivity extends com.jess.arms.base.c<SubmitPresenter> implements PasswordContract.View2 {

    /**
     * Holds only the most recent dialog created by a(), and that dialog is the one b() dismisses.
     */
    private MaterialDialog loadingDialog;

    @Override
    public int a(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        DaggerThingDetailsComponent.builder()
                .setAppComponent(appComponent)
                .setModule(new ThingDetailsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // Without a "service_thing" extra this cast yields null, and the setTitle call on the next
        // line then throws NullPointerException.
        ServiceThing serviceThing = (ServiceThing) getIntent().getSerializableExtra("service_thing");
        setTitle(serviceThing.cat_name);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels; at density 2.0 this gives 32 px of padding on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(this);
        // Lets the ImageView resize its bounds so the loaded picture keeps its aspect ratio.
        image.setAdjustViewBounds(true);
        root.addView(image);
        Glide.with(this).load(serviceThing.cat_img).into(image);
        TextView description = new TextView(this);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        description.setText(serviceThing.upload_desc);
        root.addView(description);
        Button book = new Button(this);
        book.setText("立即预约");
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.isSubmitted()) {
                    // Passes this screen's whole extras bundle along, so the next screen receives
                    // the same "service_thing" extra.
                    ARouter.getInstance().build("/service/appliance").with(getIntent().getExtras())
                            .navigation(ThingDetailsActivity.this);
                } else {
                    a("当前城市暂未开通该服务");
                }
            }
        });
        root.addView(book);
        setContentView(root);
        // Runs last, after setContentView, using the city saved under preference key "city" and
        // the item's cat_id.
        b.submit(PrefsUtils.getInstance(this).getString("city"), serviceThing.cat_id);
    }

    @Override
    public void a() {
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在加载,请稍候...", true);
    }

    @Override
    public void b() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void a(@NonNull String message) {
        com.jess.arms.d.f.a(message);
    }

    @Override
    public void c() {
        finish();
    }
}
