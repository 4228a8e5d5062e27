/*
 * Contract for starting an update check and receiving its outcome as text through a single
 * listener.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.update;

public interface UpdateChecker {

    void checkUpdate();

    void setListener(UpdateListener listener);

    interface UpdateListener {

        void onSuccess(String description);

        void onError(String err);
    }
}
