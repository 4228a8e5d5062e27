package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * The signed Alipay order string to hand to PayTask.
 */
public class ZhifubaoPay {
    public String zhifuma;
}
