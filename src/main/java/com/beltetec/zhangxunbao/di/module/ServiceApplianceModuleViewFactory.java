package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.OrderCreateContract;

import dagger.internal.Factory;

/**
 * Factory of ServiceApplianceModule.provideView: the booking form as its presenter's view.
 */
public final class ServiceApplianceModuleViewFactory {
    private ServiceApplianceModuleViewFactory() {
    }

    public static Factory<OrderCreateContract.View2> create(ServiceApplianceModule module) {
        return module::provideView;
    }
}
