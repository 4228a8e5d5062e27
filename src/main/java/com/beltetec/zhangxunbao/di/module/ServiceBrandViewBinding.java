package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.ServiceBrandContract;

import dagger.internal.Factory;

/**
 * Factory of ServiceBrandModule.provideView: the brand picker as its presenter's view.
 */
public final class ServiceBrandViewBinding {
    private ServiceBrandViewBinding() {
    }

    public static Factory<ServiceBrandContract.View2> createServiceBrandContractView(ServiceBrandModule module) {
        return module::provideView;
    }
}
