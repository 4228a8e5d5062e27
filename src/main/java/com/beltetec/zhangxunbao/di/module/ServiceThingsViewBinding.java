package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.ServiceItemContract;

import dagger.internal.Factory;

/**
 * Factory of ServiceThingsModule.provideView: the service items screen as its presenter's view.
 */
public final class ServiceThingsViewBinding {
    private ServiceThingsViewBinding() {
    }

    public static Factory<ServiceItemContract.View2> createServiceThingsContractView(ServiceThingsModule module) {
        return module::provideView;
    }
}
