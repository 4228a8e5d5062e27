/*
 * Actions the add-staff screen asks for: a token, an SMS code signed with that token, and the
 * registration.
 */
package com.beltetec.zhangxunbao.company.bussiness.addStaff;

public interface StaffPresenter {
    void requestToken(String mobile);
    void requestSmsCode(String address, String sign);
    void register(String mobile, String password, String name, String code);
}
