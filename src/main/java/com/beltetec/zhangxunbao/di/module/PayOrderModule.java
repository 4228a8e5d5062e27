package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.PaymentContract;
import com.beltetec.zhangxunbao.mvp.model.PayModelImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the payment screen: hands the screen itself to the presenter as the view and binds
 * PayModelImpl as its PaymentContract.Model.
 */
@Module
public class PayOrderModule {
    private final PaymentContract.View2 view;

    public PayOrderModule(PaymentContract.View2 view) {
        this.view = view;
    }

    @Provides
    PaymentContract.View2 provideView() {
        return view;
    }

    @Provides
    PaymentContract.Model provideModel(PayModelImpl model) {
        return model;
    }
}
