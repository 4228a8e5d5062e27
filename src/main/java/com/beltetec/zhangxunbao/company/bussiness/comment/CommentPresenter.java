package com.beltetec.zhangxunbao.company.bussiness.comment;

public interface CommentPresenter {

    /**
     * 加载评论数据
     *
     * @param commentType 类型
     * @param start  起始数
     * @param number 加载数量
     */
    void loadComments(String commentType, int start, int number);

}
