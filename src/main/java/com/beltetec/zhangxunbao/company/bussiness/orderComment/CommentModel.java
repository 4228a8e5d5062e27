/*
 * Fetches an order's comment detail and reports either the raw response text or an error to one
 * registered callback.
 */
package com.beltetec.zhangxunbao.company.bussiness.orderComment;

public interface CommentModel {
    interface CommentCallback {
        void onError(String error);

        void onSuccess(String response);
    }

    void setListener(CommentCallback listener);

    void loadDetail(String orderId);
}
