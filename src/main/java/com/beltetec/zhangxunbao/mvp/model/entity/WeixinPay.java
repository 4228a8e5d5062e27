package com.beltetec.zhangxunbao.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The prepaid WeChat order: the fields of the SDK's PayReq, as the server signs them.
 */
public class WeixinPay {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
