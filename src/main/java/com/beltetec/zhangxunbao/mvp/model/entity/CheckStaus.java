package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * Reply of user/profile/app_user_type. flag carries the user's role (1 customer, 2 engineer,
 * 3 merchant, 4 service company); 0 means the check failed.
 */
public class CheckStaus {

    public int flag;
    public String msg;
    public Object array;

    public boolean isSuccess() {
        return flag > 0;
    }
}
