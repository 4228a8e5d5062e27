/*
 * Actions the staff detail screen asks for: load the staff, page through its comments, and assign
 * an order.
 */
package com.beltetec.zhangxunbao.company.bussiness.staffDetail;

public interface StaffDetailPresenter
{
    void loadComments(String workId, int offset, int pageSize);

    void appointOrder(String orderId, String masterUid);

    void loadStaff(String workId);
}
