package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.PermissionContract;

import dagger.internal.Factory;

/**
 * Factory of LocationModule.provideView: the address picker as its presenter's view.
 */
public final class LocationContractFactory {
    private LocationContractFactory() {
    }

    public static Factory<PermissionContract.View2> create(LocationModule module) {
        return module::provideView;
    }
}
