/*
 * Posts each account request to the server with the stored user's id and password plus the paging
 * values, and forwards the raw response or error to the single registered listener. The three
 * methods differ only in endpoint and in adding user_type for the pay and withdrawal requests.
 * Each reads the user from UserSpManager at call time, so a user must be stored before any
 * request. Nothing is parsed here; results go out as strings.
 */
package com.beltetec.zhangxunbao.company.bussiness.accountManager;

import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.util.HashMap;
import java.util.Map;

public class AccountModelImpl implements AccountModel {

    /**
     * One listener is shared by all three requests; with none set, results are dropped, because
     * each callback checks for null.
     */
    private AccountModelListener listener;

    @Override
    public void loadAccountList(int last, int amount) {
        // Read fresh on every call, so a changed login applies to the next request; userInfo must
        // not be null here.
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        Map<String, String> map = new HashMap<>();
        map.put("user_id_app", userInfo.getId());
        map.put("user_pass", userInfo.getUser_pass());
        // Paging values are sent as decimal strings, e.g. last 20 and amount 10 become "20" and
        // "10".
        map.put("last", "" + last);
        map.put("amount", "" + amount);
        HttpClient.getInstance().postData("https://app.example/index.php?g=user&m=Api&a=app_get_account_list", map, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Checked when the reply arrives, not when the request is sent, so a listener
                // replaced while the request is in flight decides where the result goes.
                if (listener != null)
                    listener.onListSuccess(response);
            }

            @Override
            public void onError(String errorInfo) {
                if (listener != null)
                    listener.onListFailure(errorInfo);
            }
        });
    }

    /**
     * Must be called before any load for results to be delivered; AccountPresenter does this in
     * its constructor.
     */
    public void setListener(AccountModelListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadWorkPay(int last, int amount) {
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        Map<String, String> map = new HashMap<>();
        map.put("user_id_app", userInfo.getId());
        map.put("user_pass", userInfo.getUser_pass());
        // Sent only by the pay and withdrawal requests; the list request omits it.
        map.put("user_type", "3");
        map.put("last", "" + last);
        map.put("amount", "" + amount);
        HttpClient.getInstance().postData("https://app.example/index.php?g=user&m=center&a=app_index_work_pay", map, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (listener != null)
                    listener.onPaySuccess(response);
            }

            @Override
            public void onError(String errorInfo) {
                if (listener != null)
                    listener.onPayFailure(errorInfo);
            }
        });
    }

    @Override
    public void withdrawMoney(int last, int amount) {
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        Map<String, String> map = new HashMap<>();
        map.put("user_id_app", userInfo.getId());
        map.put("user_pass", userInfo.getUser_pass());
        map.put("user_type", "3");
        map.put("last", "" + last);
        map.put("amount", "" + amount);
        HttpClient.getInstance().postData("https://app.example/index.php?g=user&m=center&a=insurance_withdraw_money", map, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (listener != null)
                    listener.onWithdrawSuccess(response);
            }

            @Override
            public void onError(String errorInfo) {
                if (listener != null)
                    listener.onWithdrawFailure(errorInfo);
            }
        });
    }
}
