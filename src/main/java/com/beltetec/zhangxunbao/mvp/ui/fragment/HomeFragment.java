/*
 * Builds the home screen in code: a city label above a pull-to-refresh RecyclerView whose adapter
 * comes from b_3. On start it calls b_3.initialize, loads nearby companies only if a city is
 * saved, and loads the version and unread messages. A pull reloads nearby companies for the saved
 * city, and events tagged "city_change" and "new_message" call b_3 again. b_3 reports back through
 * the view methods: showMessage sets the label, showError shows a snackbar, and showVersion opens
 * an update dialog.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltetec.zhangxunbao.di.component.DaggerHomeFragmentComponent;
import com.beltetec.zhangxunbao.di.module.HomeModule;
import com.beltetec.zhangxunbao.event.NewMessageEvent;
import com.beltetec.zhangxunbao.mvp.contract.HomeContract;
import com.beltetec.zhangxunbao.mvp.model.entity.VersionNumber;
import com.beltetec.zhangxunbao.mvp.presenter.NearbyPresenter;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.beltetec.zhangxunbao.utils.SnackbarHelper;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import org.simple.eventbus.Subscriber;

/**
 * 首页: the chosen city (tap to change it), the advertising and service-type header, and the
 * service companies near the user's location. Pull down to reload.
 */
public class HomeFragment extends com.jess.arms.base.e<NearbyPresenter> implements HomeContract.View2 {

    private TextView mTvCity;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvNearby;
    /**
     * Created in a(appComponent) on the host activity and returned by getPermissions(); it is null
     * before that call.
     */
    private RxPermissions rxPermissions;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        rxPermissions = new RxPermissions(getActivity());
        DaggerHomeFragmentComponent
                .builder()
                .appComponent(appComponent)
                .homeFragmentModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mTvCity = new TextView(getContext());
        mTvCity.setGravity(Gravity.CENTER_VERTICAL);
        mTvCity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvCity.setTextColor(Color.BLACK);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mTvCity.setPadding(padding, padding, padding, padding);
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/city").navigation(getActivity());
            }
        });
        root.addView(mTvCity, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The RecyclerView is its only child and fills the whole refresh layout.
        mRefreshLayout = new SmartRefreshLayout(getContext(), null);
        mRvNearby = new RecyclerView(getContext());
        mRefreshLayout.addView(mRvNearby, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A height of 0 with weight 1 gives the refresh area all the height left below the city
        // label.
        root.addView(mRefreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        mRvNearby.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvNearby.setAdapter(b_3.getNearbyAdapter(getActivity()));
        mRefreshLayout.a(false);
        mRefreshLayout.a(new com.scwang.smartrefresh.layout.d.c() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                // Uses "" when no city is saved, so a pull always calls loadNearby, whereas the
                // start-up load below is skipped in that case.
                b_3.loadNearby(PrefsUtils.getInstance(getContext()).getStringWithDefault("city", ""));
            }
        });
        // initialize runs before any load call in this method.
        b_3.initialize(getContext());
        // The default here is null, not "", so the null check below can tell that no city has been
        // saved.
        String city = PrefsUtils.getInstance(getContext()).getStringWithDefault("city", null);
        if (city != null) {
            b_3.loadNearby(city);
        }
        b_3.loadVersion();
        b_3.loadUnreadMessages();
    }

    /**
     * The chosen city.
     */
    @Override
    public void showMessage(@NonNull String city) {
        // When StringUtils2.isNotBlank rejects the city, the label shows "定位中..." (locating)
        // instead.
        mTvCity.setText(StringUtils2.isNotBlank(city) ? city : "定位中...");
    }

    @Override
    public void a(String message) {
        // Any message that reaches a(String) ends up in the city label rather than in a separate
        // popup.
        showMessage(message);
    }

    @Override
    public void showError(String message) {
        // The snackbar is anchored on mTvCity, so it attaches to the city label's view tree.
        SnackbarHelper.showSnackbar(getContext(), mTvCity, message);
    }

    /**
     * A load has finished.
     */
    @Override
    public void showLoading() {
        if (mRefreshLayout.n()) mRefreshLayout.l();
    }

    @Override
    public void hideLoading() {
        // Makes the same call as showLoading, so both hooks act identically on mRefreshLayout.
        if (mRefreshLayout.n()) mRefreshLayout.l();
    }

    @Override
    public void showVersion(VersionNumber version) {
        // Informational only: the single button has no callback and just closes the dialog.
        new MaterialDialog.Builder(getContext())
                .title("发现新版本")
                .content("新版本 v" + version.update_version + " 已发布，请前往应用市场更新。")
                .positiveText("知道了")
                .show();
    }

    @Override
    public RxPermissions getPermissions() {
        return rxPermissions;
    }

    @Subscriber(tag = "city_change")
    public void onCityChange(String city) {
        // Receives String events posted with tag "city_change" and passes the new city straight to
        // b_3.changeCity.
        b_3.changeCity(city);
    }

    @Subscriber(tag = "new_message")
    public void onNewMessage(NewMessageEvent event) {
        // The event's fields are not read; each "new_message" event only triggers another
        // unread-message load.
        b_3.loadUnreadMessages();
    }
}
