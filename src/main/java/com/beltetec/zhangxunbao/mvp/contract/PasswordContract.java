package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

/**
 * Only the model declares work: it submits a password for a user id.
 */
public interface PasswordContract {
    interface View extends IView {
    }

    interface Model extends IModel {
        Observable<BaseJson> submitPassword(String userId, String password);
    }

    /**
     * The thing details screen as SubmitPresenter sees it: nothing beyond IView.
     */
    interface View2 extends IView {
    }
}
