package com.beltetec.zhangxunbao.company.bean;

/** api/hash/tokens: {flag, msg, sign}. */
public class TokenRespone extends ResponseObject<Object> {
    private String sign;

    public String getSign() {
        return sign;
    }
}
