package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.OrderDetailContract;

import dagger.internal.Factory;

/**
 * Factory of OrderDetailModule.provideView: the order details screen as its presenter's view.
 */
public final class OrderDetailModule_ProvideViewFactory {
    private OrderDetailModule_ProvideViewFactory() {
    }

    public static Factory<OrderDetailContract.View2> create(OrderDetailModule module) {
        return module::provideView;
    }
}
