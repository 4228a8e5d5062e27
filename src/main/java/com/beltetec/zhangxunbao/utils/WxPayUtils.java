/*
 * Fills a WeChat PayReq from a WeixinPay order and sends it through the given IWXAPI.
 */
package com.beltetec.zhangxunbao.utils;

import com.beltetec.zhangxunbao.mvp.model.entity.WeixinPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Hands a prepaid order to WeChat Pay; the result comes back in wxapi.WXPayEntryActivity.
 */
public class WxPayUtils {
    private static final WxPayUtils instance = new WxPayUtils();

    private WxPayUtils() {
    }

    public static WxPayUtils getInstance() {
        return instance;
    }

    public boolean pay(IWXAPI api, WeixinPay weixinPay) {
        PayReq req = new PayReq();
        // Values are copied as received, without changes.
        req.appId = weixinPay.appid;
        req.partnerId = weixinPay.partnerid;
        req.prepayId = weixinPay.prepayid;
        req.packageValue = weixinPay.packageValue;
        req.nonceStr = weixinPay.noncestr;
        req.timeStamp = weixinPay.timestamp;
        req.sign = weixinPay.sign;
        // true only means the request was handed to WeChat; the payment outcome arrives later.
        return api.sendReq(req);
    }
}
