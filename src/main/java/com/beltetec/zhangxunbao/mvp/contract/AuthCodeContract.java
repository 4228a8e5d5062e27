/*
 * Contract for requesting a verification code by mobile number: the Model returns the server reply
 * as an Observable, and View adds nothing to View2, whose default onSuccess calls killMyself.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public interface AuthCodeContract {
    interface View extends View2 {
    }

    interface Model extends IModel {
        Observable<BaseJson> requestAuthCode(String mobile, String forgotOrRegister, String appVersion);
    }

    /**
     * The change-password screen as ChangePasswordPresenter drives it: a successful change closes it.
     */
    interface View2 extends IView {
        default void onSuccess() {
            killMyself();
        }
    }
}
