package com.beltetec.zhangxunbao.company.bussiness.orderDetail;

/**
 * Order actions addressed by order id, for accept, dispatch, pause, reassign and cancel.
 */
public interface OrderDetailCallback
{
    void acceptOrder(String orderId);

    void dispatchOrder(String hostel_services_id, String staffId, String orderId);

    void pauseOrder(String orderId);

    void reassignOrder(String orderId, String staffId, String remarks);

    void cancelOrder(String orderId);

    /**
     * One success and one failure callback per action, each receiving the raw response string.
     */
    interface OrderDetailListener{

        void onAcceptSuccess(String response);

        void onAcceptFailure(String response);

        void onDispatchSuccess(String response);

        void onDispatchFailure(String response);

        void onPauseSuccess(String response);

        void onPauseFailure(String response);

        void onCancelSuccess(String response);

        void onCancelFailure(String response);

        void onReassignSuccess(String response);

        void onReassignFailure(String response);
    }
}
