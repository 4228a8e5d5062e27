package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.PointsContract;

import dagger.internal.Factory;

/**
 * Factory of JifenDetailModule.provideView: the points history as its presenter's view.
 */
public final class JifenDetailContractFactory {
    private JifenDetailContractFactory() {
    }

    public static Factory<PointsContract.View2> create(JifenDetailModule module) {
        return module::provideView;
    }
}
