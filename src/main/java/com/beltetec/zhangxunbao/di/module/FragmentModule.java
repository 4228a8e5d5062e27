package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.OrderListContract;
import com.beltetec.zhangxunbao.mvp.model.PayModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the order list tab: hands the screen itself to the presenter as the view and binds
 * PayModel as its OrderListContract.Model.
 */
@Module
public class FragmentModule {
    private final OrderListContract.View2 view;

    public FragmentModule(OrderListContract.View2 view) {
        this.view = view;
    }

    @Provides
    OrderListContract.View2 provideView() {
        return view;
    }

    @Provides
    OrderListContract.Model provideModel(PayModel model) {
        return model;
    }
}
