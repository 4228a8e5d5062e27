/*
 * Contract for registration: the Model registers with a mobile number or email, a password and its
 * confirmation, and returns the new User in BaseJson. The view adds nothing to IView.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.User;

import io.reactivex.Observable;

public interface RegisterContract {
    interface View extends View2 {
    }

    interface Model extends IModel {
        Observable<BaseJson<User>> register(String mobileOrEmail, String password, String passwordConfirm);
    }

    /**
     * The register screen as its presenter sees it: nothing beyond IView.
     */
    interface View2 extends IView {
    }
}
