package com.beltetec.zhangxunbao.master.bussiness.serverItem;

/**
 * Loads service types for the current user's city.
 */
public interface ServerItemModel {
    void setCallback(ServerItemModelCallback callback);

    void loadServerTypes();

    interface ServerItemModelCallback {
        // Receives a message that the view shows as an error
        void onSuccess(String response);

        // Receives the JSON response that the view parses
        void onFailure(String errorMsg);
    }
}
