/*
 * Fetches comments and reports the raw response or error through Callback2.
 */
package com.beltetec.zhangxunbao.master.bussiness.comment;

public interface CommentModel {

    void setCallback(Callback2 callback);

    void loadComments(String type, int from, int amount);

    interface Callback2 {
        void onSuccess(String result);
        void onFailure(String err);
    }
}
