/*
 * Retrofit declarations for the home page, the city list, vouchers and feedback. With the RxJava
 * adapter, a request goes out only when its Observable is subscribed, and again on each new
 * subscription. Every reply is read through BaseJson, typed by the payload the method names. The
 * methods that return a raw BaseJson leave the payload unread.
 */
package com.beltetec.zhangxunbao.mvp.model.api;

import com.beltetec.zhangxunbao.mvp.model.entity.Advertisement;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceType;
import com.beltetec.zhangxunbao.mvp.model.entity.VersionNumber;
import com.beltetec.zhangxunbao.mvp.model.entity.Voucher;
import com.beltetec.zhangxunbao.mvp.ui.widget.city.MeiTuanBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Home page, city list, vouchers and feedback. Every call goes to index.php?g=..&m=..&a=..
 * with the route in the first three arguments.
 */
public interface MainApi {

    @POST("index.php")
    Observable<BaseJson<List<MeiTuanBean>>> getMeiTuanCityList(@Query("g") String g, @Query("m") String m, @Query("a") String a);

    /**
     * user_id_app and user_pass send the user's credentials, as in the other calls here that
     * identify a user. The reply is an untyped BaseJson.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson> submitUserAction(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                          @Field("user_id_app") String userId, @Field("user_pass") String userPass);

    /**
     * The city field is sent as given; the reply is read as a single Advertisement, not a list.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<Advertisement>> getAdvertisement(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                         @Field("city") String city);

    /**
     * parent and city are both sent as given, and the reply is read as a list of ServiceType.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<List<ServiceType>>> getServiceTypes(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                            @Field("parent") String parent, @Field("city") String city);

    /**
     * The type field is the only form value; the reply is read as one VersionNumber.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<VersionNumber>> checkVersion(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                     @Field("type") String type);

    /**
     * The user's vouchers come back as a list of Voucher, with no paging fields sent.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<List<Voucher>>> getVouchers(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                    @Field("user_id_app") String userId, @Field("user_pass") String userPass);

    /**
     * Besides the credentials, this call sends title, content and user_type, so the same call
     * serves each kind of user the server tells apart by user_type. The reply payload is not read.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson> sendMessage(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                     @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                     @Field("title") String title, @Field("content") String content,
                                     @Field("user_type") String userType);
}
