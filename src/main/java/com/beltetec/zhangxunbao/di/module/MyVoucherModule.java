package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.CouponContract;
import com.beltetec.zhangxunbao.mvp.model.CouponModel2;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the my vouchers screen: hands the screen itself to the presenter as the view and binds
 * CouponModel2 as its CouponContract.Model.
 */
@Module
public class MyVoucherModule {
    private final CouponContract.View2 view;

    public MyVoucherModule(CouponContract.View2 view) {
        this.view = view;
    }

    @Provides
    CouponContract.View2 provideView() {
        return view;
    }

    @Provides
    CouponContract.Model provideModel(CouponModel2 model) {
        return model;
    }
}
