package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * The WeChat account behind a sign-in code, as user/register/app_third_get_weixin returns it.
 */
public class SLWXUser {
    public String openid;
    public String unionid;
    public String nickname;
    public String headimgurl;
    public String sex;
}
