package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.OrderCreateContract;
import com.beltetec.zhangxunbao.mvp.model.BookingModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the booking form: hands the screen itself to the presenter as the view and binds
 * BookingModel as its OrderCreateContract.Model.
 */
@Module
public class ServiceApplianceModule {
    private final OrderCreateContract.View2 view;

    public ServiceApplianceModule(OrderCreateContract.View2 view) {
        this.view = view;
    }

    @Provides
    OrderCreateContract.View2 provideView() {
        return view;
    }

    @Provides
    OrderCreateContract.Model provideModel(BookingModel model) {
        return model;
    }
}
