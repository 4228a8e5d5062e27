/*
 * Hosts a three-page ViewPager of home, order and profile fragments, switched by the radio buttons
 * through onClick. Layout choice, view setup and Dagger injection come in through the overrides
 * a(Bundle), b(Bundle) and a(component). Launch extras can trigger a getVoucher call and preselect
 * the profile radio button. A second back press within two seconds posts an exit message on the
 * EventBus tag appmanager_message instead of finishing directly.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.DaggerMainComponent;
import com.beltetec.zhangxunbao.di.module.MainModule;
import com.beltetec.zhangxunbao.mvp.contract.LogoutContract;
import com.beltetec.zhangxunbao.mvp.presenter.VoucherPresenter;
import com.beltetec.zhangxunbao.mvp.ui.fragment.HomeFragment;
import com.beltetec.zhangxunbao.mvp.ui.fragment.OrderFragment;
import com.beltetec.zhangxunbao.mvp.ui.fragment.ProfileFragment;
import com.beltetec.zhangxunbao.mvp.ui.widget.MyRadioButton;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class MainActivity extends com.jess.arms.base.c<VoucherPresenter> implements LogoutContract.View2 {

    @BindView(R.id.rg_main)
    RadioGroup mRgMain;
    @BindView(R.id.rBtn_home)
    MyRadioButton rBtnHome;
    @BindView(R.id.rBtn_order)
    MyRadioButton rBtnOrder;
    @BindView(R.id.rBtn_shop)
    MyRadioButton rBtnShop;
    @BindView(R.id.rBtn_profile)
    MyRadioButton rBtn_profile;
    @BindView(R.id.vp_main)
    ViewPager mVpMain;

    private HomeFragment homeFragment;

    private ProfileFragment profileFragment;

    private OrderFragment orderFragment;

    /**
     * Milliseconds of the last back press that showed the toast; starting at 0 makes the first
     * press always fall outside the two-second window.
     */
    long lastBackPressTime = 0;


    /**
     * List order sets the page indices that onClick relies on: home 0, order 1, profile 2, with
     * three titles given in the same order.
     */
    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        homeFragment = HomeFragment.newInstance();
        orderFragment = OrderFragment.newInstance();
        profileFragment = ProfileFragment.newInstance();
        fragments.add(homeFragment);
        fragments.add(orderFragment);
        fragments.add(profileFragment);
        String[] titles = new String[]{"首页", "订单", "我的"};
        com.jess.arms.base.a_2 adapter = new com.jess.arms.base.a_2(getSupportFragmentManager(),
                fragments, titles);
        mVpMain.setAdapter(adapter);
        // With three pages and a limit of 4, every page stays alive once created, so switching
        // tabs does not rebuild the fragments.
        mVpMain.setOffscreenPageLimit(4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // MainActivity_ViewBinding; each bound id must already be in the activity's view tree, or
        // the lookup throws.
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Applies the left and right transition animations when an existing instance receives a
        // new intent.
        overridePendingTransition(R.anim.come_from_left, R.anim.back_from_right);
    }

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // Runs before the extras are read because the is_trans branch calls setCurrentItem on
        // mVpMain.
        initViewPager();
        // The extra defaults to false, so a launch without it makes no getVoucher call.
        if (getIntent().getBooleanExtra("is_show_dialog", false)) {
            b.getVoucher();
        }
        // When is_trans is true, the profile button is checked and the home and order buttons are
        // cleared by hand.
        if (getIntent().getBooleanExtra("is_trans", false)) {
            mVpMain.setCurrentItem(3);
            rBtn_profile.setChecked(true);
            rBtnHome.setChecked(false);
            rBtnOrder.setChecked(false);
        }

    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        // Builds the component from the app component and a MainModule wrapping this view, then
        // injects this activity's fields.
        DaggerMainComponent
                .builder()
                .setAppComponent(appComponent)
                .setMainModule(new MainModule(this))
                .build()
                .inject(this);
    }





    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    @Override
    public void a(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        com.jess.arms.d.f.a(message);
    }

    @Override
    public void c() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // a second press within two seconds asks the app manager to exit
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(this, "再按一次退出示例应用", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            Message msg = new Message();
            // Subscribers on the appmanager_message tag receive what=3 and arg1=0; this method
            // does not finish the activity itself.
            msg.what = 3;
            msg.arg1 = 0;
            EventBus.getDefault().post(msg, "appmanager_message");
        }
    }

    @OnClick({R.id.rBtn_home, R.id.rBtn_order,
            R.id.rBtn_shop, R.id.rBtn_profile})
    public void onClick(View view) {
        // Maps each button id to the page index built in initViewPager; any id without a case
        // reaches default and leaves the page unchanged.
        switch (view.getId()) {
            case R.id.rBtn_home:
                mVpMain.setCurrentItem(0);
                break;
            case R.id.rBtn_order:
                mVpMain.setCurrentItem(1);
                break;
            case R.id.rBtn_profile:
                mVpMain.setCurrentItem(2);
                break;
            default:
                break;
        }
    }
}
