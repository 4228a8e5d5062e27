/*
 * Actions the staff list screen and its adapter ask for.
 */
package com.beltetec.zhangxunbao.company.bussiness.staffManager;

public interface StaffManagerPresenter
{
    void updateTaking(String workId, String isTaking);

    void loadStaffList(String orderId);
}
