/*
 * Wraps JifenDetailModule.provideModel as a Dagger Factory that supplies the points history's
 * model.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.PointsContract;
import com.beltetec.zhangxunbao.mvp.model.ScoreModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of JifenDetailModule.provideModel: the PointsContract.Model of the points history.
 */
public final class JifenDetailViewFactory {
    private JifenDetailViewFactory() {
    }

    public static Factory<PointsContract.Model> create(JifenDetailModule module, Provider<ScoreModel> model) {
        // The ScoreModel is requested from its provider on each get, so this factory adds no
        // caching of its own.
        return () -> module.provideModel(model.get());
    }
}
