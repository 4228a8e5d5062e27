package com.beltetec.zhangxunbao.master.bean;

/** web_weixin_pay: {flag, array}, array being the URL of the payment QR image. */
public class RCCodeResponse extends ResponseObject<String> {

    public String getArray() {
        return getData();
    }
}
