/*
 * Sets the contract for loading the service category tree: set a listener, then call
 * loadServerTypes, and the result arrives as raw JSON or an error.
 */
package com.beltetec.zhangxunbao.company.bussiness.serverItem;

public interface ServerItemModel {
    interface ServerItemListener {
        void onSuccess(String serverTypesJson);

        void onError(String errorMsg);
    }

    void setListener(ServerItemListener listener);

    void loadServerTypes();
}
