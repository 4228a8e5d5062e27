/*
 * Contract for starting an update check and receiving its outcome through UpdateCallback's
 * onSuccess or onError.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.update;

public interface UpdateChecker {

    void setCallback(UpdateChecker.UpdateCallback callback);

    void checkUpdate();

    public interface UpdateCallback {
        void onSuccess(String data);
        void onError(String data);
    }
}
