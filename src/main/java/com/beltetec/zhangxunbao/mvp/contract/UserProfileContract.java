/*
 * Contract for editing the profile: the Model updates the user's details, uploads an avatar file
 * and clears the session. View and View2 are separate types, and both expose RxPermissions. View
 * shows messages and loading text; View2 shows the avatar and success or failure text.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.User;

import io.reactivex.Observable;

import java.io.File;

public interface UserProfileContract {
    interface View extends IView {
        void showMessage(String message);
        void showError(String message);
        RxPermissions getPermissions();
        void showLoading(String message);
    }

    interface Model extends IModel {
        /**
         * All four fields are sent as strings in one call.
         */
        Observable<BaseJson<User>> updateUserInfo(String name, String sex, String address, String birthday);
        Observable<BaseJson> uploadAvatar(File avatar);
        /**
         * Returns nothing, so callers get no result to observe.
         */
        void clearSession();
    }

    /**
     * The user details screen as UserProfilePresenter drives it.
     */
    interface View2 extends IView {
        RxPermissions getPermissions();

        void showAvatar(String path);

        void showSuccess(String message);

        void showFailure(String message);
    }
}
