/*
 * Entry screen that routes on start. After Dagger injects its presenter, initData sends the user
 * either to the login screen or to the main screen, and the activity finishes itself once that
 * screen has opened.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.beltetec.zhangxunbao.di.component.DaggerSplashComponent;
import com.beltetec.zhangxunbao.di.module.ActivityModule;
import com.beltetec.zhangxunbao.mvp.contract.BlankContract;
import com.beltetec.zhangxunbao.mvp.presenter.MessageUnreadPresenter;

public class SplashActivity extends BaseActivity<MessageUnreadPresenter> implements BlankContract.View2 {
    @Override
    public int initView(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void a() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

        // Builds the splash component from the app-wide component and an ActivityModule for this
        // screen, then injects into this activity.
        DaggerSplashComponent.builder().setAppComponent(appComponent).setModule(new ActivityModule(this)).build().inject(this);

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void b() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The condition on b picks the route: /user/login when it holds, /public/main otherwise.
        if (b.isNotLoggedIn()) {
            Postcard postcard = ARouter.getInstance().build("/user/login");
            // killMyself runs in onArrival, so the splash finishes only after the next screen has
            // been reached, and Back from there does not return here.
            postcard.navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    killMyself();
                }
            });
        } else {
            Postcard postcard = ARouter.getInstance().build("/public/main");
            postcard.navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    killMyself();
                }
            });
        }


    }

    @Override
    public void killMyself() {
        finish();
    }
}
