/*
 * Declares string-based callbacks for order requests: the outer methods report loaded details,
 * errors, updates, cancel and order requests, and the nested OrderActionListener lists view-side
 * reactions.
 */
package com.beltetec.zhangxunbao.master.bussiness.orderDetail;

public interface OrderRequestListener {

        void onDetailLoaded(String result);

        void onRequestError(String error);

        /**
         * Takes the id before the password, while onCancelRequested takes the password first.
         */
        void onOrderUpdated(String order_state, String user_id_app, String user_pass, String cancelDesc);

        void onCancelRequested(String user_pass, String user_id_app, String order_id);

        void onOrderRequested(String order_id, String user_id_app, String user_pass);


        interface OrderActionListener {
            void showMessage(String code);

            void showError(String error);

            void showDetail(String result);


            void showList(String result);

            void hideLoading(String msg);

            void showLoading(String msg);

            void showToast(String error);

            void finishView(String msg);
        }

}
