/*
 * Describes a source that fetches an order comment's detail by order id and reports the raw
 * response through a registered OrderCommentCallback.
 */
package com.beltetec.zhangxunbao.master.bussiness.orderComment;

public interface OrderCommentContract {

    public void setCallback(OrderCommentCallback callback);

    public void requestDetail(String orderId);

    public interface OrderCommentCallback{
        public void onDetailSuccess(String result);

        public void onDetailFailure(String result);
    }
}
