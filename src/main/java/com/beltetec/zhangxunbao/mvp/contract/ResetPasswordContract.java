/*
 * Contract for resetting a password with a phone number, a received code and the new password. The
 * reply is untyped BaseJson, and the views add nothing to IView.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public interface ResetPasswordContract {
    interface View extends View2 {
    }

    interface Model extends IModel {
        Observable<BaseJson> resetPassword(String phone, String authCode, String password);
    }

    /**
     * The reset-password screen as ResetPasswordPresenter sees it: nothing beyond IView.
     */
    interface View2 extends IView {
    }
}
