/*
 * Performs the three account loads as POST requests through HttpClient and hands each raw response
 * or error to the single registered callback. Each request reads the stored id and password from
 * UserPrefs at call time and sends the offset as "last" and the page size as "amount". The
 * work-pay and withdraw requests also send a user_type of "2". The callback must be set with
 * setCallback before a response arrives, because a result that comes back while it is null is
 * ignored.
 */
package com.beltetec.zhangxunbao.master.bussiness.accountManager;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class AccountModelImpl implements AccountModel {

    /**
     * The one listener for all three loads; AccountPresenterImpl registers itself here from its
     * constructor.
     */
    private AccountModelCallback callback;

    @Override
    public void loadAccountList(int offset, int pageSize) {
        // Credentials are read on every call, so a change saved to UserPrefs applies to the next
        // page request.
        UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        // Numbers are sent as strings, so offset 10 and page size 10 become "10" and "10".
        params.put("last", "" + offset);
        params.put("amount", "" + pageSize);
        HttpClient.getInstance().postData("https://app.service.example/index.php?g=user&m=Api&a=app_get_account_list",
                params, new HttpClient.HttpCallback() {
                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onAccountListFailed(error);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (callback != null) {
                            callback.onAccountListLoaded(response);
                        }
                    }
                });
    }

    /**
     * Replaces any earlier listener, since each model instance holds only one.
     */
    public void setCallback(AccountModelCallback callback) {
        this.callback = callback;
    }

    /**
     * Same request shape as loadAccountList plus user_type; success and failure go to the work-pay
     * callback methods.
     */
    @Override
    public void loadWorkPay(int offset, int pageSize) {
        UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("user_type", "2");
        params.put("last", "" + offset);
        params.put("amount", "" + pageSize);
        HttpClient.getInstance().postData("https://app.service.example/index.php?g=user&m=center&a=app_index_work_pay",
                params, new HttpClient.HttpCallback() {
                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onWorkPayFailed(error);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (callback != null) {
                            callback.onWorkPayLoaded(response);
                        }
                    }
                });
    }

    /**
     * Like loadWorkPay, but results go to the withdraw callback methods.
     */
    @Override
    public void withdraw(int offset, int pageSize) {
        UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("last", "" + offset);
        params.put("user_type", "2");
        params.put("amount", "" + pageSize);
        HttpClient.getInstance().postData("https://app.service.example/index.php?g=user&m=center&a=insurance_withdraw_money",
                params, new HttpClient.HttpCallback() {
                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onWithdrawFailed(error);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (callback != null) {
                            callback.onWithdrawLoaded(response);
                        }
                    }
                });
    }
}
