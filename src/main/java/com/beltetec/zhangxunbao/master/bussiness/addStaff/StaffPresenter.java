/*
 * Operations the add-staff screen calls to register a staff member and to request an SMS code.
 */
package com.beltetec.zhangxunbao.master.bussiness.addStaff;

public interface StaffPresenter {
    void register(String mobile, String password, String nicename, String code);
    void sendVerifyCode(String mobile);
}
