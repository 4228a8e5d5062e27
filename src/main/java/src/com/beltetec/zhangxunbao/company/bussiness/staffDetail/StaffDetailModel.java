/*
 * Declares the three network requests for the staff detail screen and the callback interface that
 * hands back their raw response text.
 */
package com.beltetec.zhangxunbao.company.bussiness.staffDetail;

public interface StaffDetailModel
{
    void loadStaff(String workId);

    void loadComments(String workId, int offset, int pageSize);

    void appointOrder(String orderId, String masterUid);

    interface StaffDetailListener
    {
        void onSuccess(String s);

        void onAppointFailure(String s);

        void onStaffFailure(String s);

        void onCommentsFailure(String s);
    }
}
