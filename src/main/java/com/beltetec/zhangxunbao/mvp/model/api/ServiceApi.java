/*
 * Retrofit calls behind booking a service: the fault descriptions, brands and child items of a
 * category, recording a chosen category, and creating the order. Every call POSTs form fields to
 * index.php, with the route chosen by the caller's g, m and a query values. Each reply comes in a
 * BaseJson envelope whose flag says whether it worked. Calls made for a user carry the stored id
 * and password as user_id_app and user_pass.
 */
package com.beltetec.zhangxunbao.mvp.model.api;

import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Order;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceBrand;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceDescription;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceThing;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Booking a service: categories, brands, faults and the order itself.
 */
public interface ServiceApi {

    /**
     * Several Java parameter names differ from the wire names (names goes out as name, currentCity
     * as city), so match fields by the annotation, not the parameter. Retrofit leaves out any
     * field passed as null. The returned Order is the new order.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<Order>> createServiceOrder(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                   @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                                   @Field("jdcate_id") String jdcateId, @Field("brand_id") String brandId,
                                                   @Field("guarantee_type") String guaranteeType, @Field("mobile") String mobile,
                                                   @Field("address") String address, @Field("qu_address") String quAddress,
                                                   @Field("ipcode_j") String ipcodeJ, @Field("ipcode_w") String ipcodeW,
                                                   @Field("name") String names, @Field("best_time") String bestTime,
                                                   @Field("how_oos") String howOos, @Field("order_type") String orderType,
                                                   @Field("user_master_id") String userMasterId,
                                                   @Field("user_company_id") String userCompanyId,
                                                   @Field("city") String currentCity, @Field("activityid") String activityId);

    /**
     * Fault descriptions for one category, each a ServiceDescription; no user credentials are
     * sent.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<List<ServiceDescription>>> getServiceDescriptions(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                                          @Field("cat_id") String catId);

    /**
     * Brands of a category, asked for under the same cat_id field as the descriptions.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<List<ServiceBrand>>> getServiceBrands(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                              @Field("cat_id") String catId);

    /**
     * The catId argument goes out as parent, not cat_id, together with the city and district
     * strings.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<List<ServiceThing>>> getServiceItems(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                             @Field("parent") String catId, @Field("city") String city,
                                                             @Field("district") String district);

    /**
     * The reply is a raw BaseJson, so only flag and msg are of use; array stays untyped.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson> submitServiceCategory(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                               @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                               @Field("cat_id") String catId, @Field("city") String city);
}
