/*
 * Requests the message count by posting the stored user's id and pass with a fixed user_type to
 * the message-count endpoint. The raw response or the error goes to the callback set through
 * setCallback, and it is dropped when that callback is null. User info is read again on each call.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.message;

public class MessageRepository implements MessageSource {
    private MessageCallback callback;

    @Override
    public void loadMessageCount() {
        com.beltetec.zhangxunbao.company.bean.UserInfo userInfo = com.beltetec.zhangxunbao.company.util.UserSpManager.getInstance().getUserInfo();
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        // user_type is fixed to "4", the same value the order-status request sends; change both
        // together if the account type differs.
        params.put("user_type", "4");
        com.beltetec.zhangxunbao.company.util.HttpClient.getInstance().post(
            "https://app.service.example/index.php?g=user&m=Api&a=app_get_message_count",
            params,
            new com.beltetec.zhangxunbao.company.util.HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    // The body is passed on as received; the count still has to be read out of the
                    // JSON by the view.
                    if (callback != null) callback.onMessageCountSuccess(response);
                }

                @Override
                public void onError(String errorMessage) {
                    if (callback != null) callback.onMessageCountError(errorMessage);
                }
            }
        );
    }

    @Override
    public void setCallback(MessageCallback callback) {
        this.callback = callback;
    }
}
