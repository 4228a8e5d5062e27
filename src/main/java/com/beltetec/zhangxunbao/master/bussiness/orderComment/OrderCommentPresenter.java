/*
 * Asks for the comment detail of one order by its id.
 */
package com.beltetec.zhangxunbao.master.bussiness.orderComment;

public interface OrderCommentPresenter {

    public void loadDetail(String orderId);
}
