package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.OrderDetailContract;
import com.beltetec.zhangxunbao.mvp.model.OrderDetailModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the order details screen: hands the screen itself to the presenter as the view and binds
 * OrderDetailModel as its OrderDetailContract.Model.
 */
@Module
public class OrderDetailModule {
    private final OrderDetailContract.View2 view;

    public OrderDetailModule(OrderDetailContract.View2 view) {
        this.view = view;
    }

    @Provides
    OrderDetailContract.View2 provideView() {
        return view;
    }

    @Provides
    OrderDetailContract.Model provideModel(OrderDetailModel model) {
        return model;
    }
}
