/*
 * Opens the verification info screen by setting its layout and toolbar title, then builds a
 * MainPresenter over a new MainModel with this activity as its view. It refreshes once on
 * creation. Every MainView method here is empty, so that refresh's loading, error and user info
 * results change nothing on screen.
 */
package com.beltetec.zhangxunbao.master.bussiness.toAuditing;

import android.os.Bundle;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bussiness.main.MainModel;
import com.beltetec.zhangxunbao.master.bussiness.main.MainPresenter;
import com.beltetec.zhangxunbao.master.bussiness.main.MainView;
import com.beltetec.zhangxunbao.master.bussiness.main.Refreshable;

public class ApproveInfoActivity extends BaseActivity2 implements MainView {

    /**
     * Held only as a Refreshable, so refresh is the only presenter call available here.
     */
    private Refreshable presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_info3);
        initToolbar("认证信息");

        presenter = new MainPresenter(new MainModel(), this);
        presenter.refresh();
    }

    @Override
    public void showLoading5() {

    }

    @Override
    public void showError3(String json) {

    }

    @Override
    public void hideLoading5() {

    }

    @Override
    public void showUserInfo(String message) {

    }
}
