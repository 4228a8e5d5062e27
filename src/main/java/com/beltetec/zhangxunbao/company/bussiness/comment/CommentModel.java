package com.beltetec.zhangxunbao.company.bussiness.comment;

public interface CommentModel {

    void setCallback(LoadCallback callback);

    /**
     * 加载评论数据
     *
     * @param commentType 评论类型
     * @param start       已加载的数量
     * @param number      加载数量
     */
    void loadComments(String commentType, int start, int number);

    interface LoadCallback {

        void onSuccess(String json);

        void onError(String msg);

    }

}
