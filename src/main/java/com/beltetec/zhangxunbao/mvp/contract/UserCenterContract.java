/*
 * Contract for the user centre: the Model loads user info, certification status and centre data,
 * and logs out. View extends View2. View2's showPermissionDenied forwards to showMessage, which
 * View also redeclares.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.CheckStaus;
import com.beltetec.zhangxunbao.mvp.model.entity.User;

import io.reactivex.Observable;

public interface UserCenterContract {
    interface View extends View2 {
        void showUserInfo(User user);
        void showLoginPage();
        void showMessage(String message);
        RxPermissions getPermissions();
    }

    interface Model extends IModel {
        Observable<BaseJson<User>> loadUserInfo();
        /**
         * Unlike the other calls, this Observable is not wrapped in BaseJson.
         */
        Observable<CheckStaus> loadCertificationStatus();
        Observable<BaseJson<User>> loadUserCenter();
        /**
         * Returns nothing, so callers get no result or error to observe.
         */
        void logout();
    }

    /**
     * The profile tab as UserInfoPresenter drives it.
     */
    interface View2 extends IView {
        void showUserInfo(User user);

        void showLoginPage();

        RxPermissions getPermissions();

        void showUserType(String userType);

        void finishRefresh();

        default void showPermissionDenied(String message) {
            showMessage(message);
        }
    }
}
