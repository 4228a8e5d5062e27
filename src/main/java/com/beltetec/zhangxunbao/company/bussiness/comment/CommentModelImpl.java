/*
 * Fetches one page of comments. It reads the stored user, then posts the credentials, the comment
 * type and the paging pair to the comment list endpoint. The raw JSON or the error message goes to
 * the callback set through setCallback.
 */
package com.beltetec.zhangxunbao.company.bussiness.comment;

import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.util.HashMap;
import java.util.Map;

public class CommentModelImpl implements CommentModel {

    /**
     * Set by CommentPresenterImpl's constructor; while it is null, responses are dropped.
     */
    private LoadCallback callback;

    @Override
    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadComments(String commentType, int start, int number) {
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("hf_type",commentType);
        // The same user id is sent both as the app user id and as the company id.
        params.put("user_company_id",userInfo.getId());
        // Paging values go as decimal strings. For example, start 10 and number 10 ask for ten
        // items after the first ten.
        params.put("last", start + "");
        params.put("amount", number + "");
        HttpClient.getInstance()
                .postData("https://app.service.example/index.php?g=user&m=bespeak&a=app_comment_list", params,
                        new HttpClient.HttpCallback() {
                    @Override
                    public void onError(String msg) {
                        if (null != callback) {
                            callback.onError(msg);
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        if (null != callback) {
                            callback.onSuccess(json);
                        }
                    }
                });
    }

}
