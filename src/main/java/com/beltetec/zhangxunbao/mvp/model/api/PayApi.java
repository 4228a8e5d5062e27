/*
 * Declares the two Retrofit calls that ask the server to prepare payment for an existing order,
 * one for WeChat Pay and one for Alipay. Both POST form fields to index.php, with the server
 * action chosen by the g, m and a query values the caller passes. They send the same credential,
 * order and discount fields, so they differ only in the payload type inside the BaseJson envelope.
 */
package com.beltetec.zhangxunbao.mvp.model.api;

import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.WeixinPay;
import com.beltetec.zhangxunbao.mvp.model.entity.ZhifubaoPay;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Prepaid orders for WeChat Pay and Alipay: the order, whether points are used, how many, and
 * the voucher holding (cl_id) to apply.
 */
public interface PayApi {

    /**
     * The WeixinPay payload holds the server-signed values the WeChat SDK's PayReq needs.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<WeixinPay>> getWeixinPayParams(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                       @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                                       @Field("order_id") String orderId, @Field("is_score_pay") String isScorePay,
                                                       @Field("score") String score, @Field("cl_id") String clId);

    /**
     * Same form fields in the same order as the WeChat call; only the reply type differs.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<ZhifubaoPay>> getAlipayParams(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                      @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                                      @Field("order_id") String orderId, @Field("is_score_pay") String isScorePay,
                                                      @Field("score") String score, @Field("cl_id") String clId);
}
