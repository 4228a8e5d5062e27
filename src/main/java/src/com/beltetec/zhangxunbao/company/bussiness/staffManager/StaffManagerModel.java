/*
 * Declares the staff list and taking-status requests and the callback interface that returns their
 * raw text.
 */
package com.beltetec.zhangxunbao.company.bussiness.staffManager;

public interface StaffManagerModel
{
    void loadStaffList(String orderId);

    void updateTaking(String workId, String isTaking);

    interface StaffManagerListener
    {
        void onSuccess(String json);

        void onFailure(String json);

        void onUpdateFailure(String json);
    }
}
