/*
 * Retrofit declarations for the order lifecycle, all sent as POSTs to index.php. The form calls
 * carry the user_id_app and user_pass pair as plain fields. The two image uploads are multipart,
 * so each text value must be wrapped as a RequestBody and the file sent as a MultipartBody.Part.
 * Each call returns a cold RxJava Observable of BaseJson, typed by its payload. The calls whose
 * payload is not needed return a raw BaseJson.
 */
package com.beltetec.zhangxunbao.mvp.model.api;

import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Evaluation;
import com.beltetec.zhangxunbao.mvp.model.entity.EvaluationStar;
import com.beltetec.zhangxunbao.mvp.model.entity.Order;
import com.beltetec.zhangxunbao.mvp.model.entity.OrderDetail;
import com.beltetec.zhangxunbao.mvp.model.entity.UserVoucher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Orders: list, detail, cancel/agree/re-dispatch, photos, evaluations, payment status and the
 * vouchers usable for an order.
 */
public interface OrderApi {

    @Multipart
    @POST("index.php")
    Observable<BaseJson> uploadOrderImage(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                          @Part("user_id_app") RequestBody userId, @Part("user_pass") RequestBody userPass,
                                          @Part("order_id") RequestBody orderId, @Part MultipartBody.Part image);

    /**
     * Returns the single Evaluation of the order given by order_id.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<Evaluation>> getOrderEvaluation(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                        @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                                        @Field("order_id") String orderId);

    /**
     * Returns a list of EvaluationStar for one order, found by order_id.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<List<EvaluationStar>>> getEvaluationStars(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                                  @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                                                  @Field("order_id") String orderId);

    /**
     * This is the same multipart form as uploadOrderImage, but it is keyed by comment_id instead
     * of order_id.
     */
    @Multipart
    @POST("index.php")
    Observable<BaseJson> uploadCommentImage(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                            @Part("user_id_app") RequestBody userId, @Part("user_pass") RequestBody userPass,
                                            @Part("comment_id") RequestBody commentId, @Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<Evaluation>> submitEvaluation(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                      @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                                      @Field("user_master_id") String masterId, @Field("user_company_id") String companyId,
                                                      @Field("order_id") String orderId, @Field("content") String content,
                                                      @FieldMap Map<String, String> stars);

    /**
     * Returns the evaluations of the given work_id, paged by last and amount, as an ArrayList of
     * Evaluation.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<ArrayList<Evaluation>>> getWorkEvaluations(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                                   @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                                                   @Field("work_id") String workId,
                                                                   @Field("last") String last, @Field("amount") String amount);

    /**
     * user_type is sent along with order_id, and the reply is read as one OrderDetail.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<OrderDetail>> getOrderDetail(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                     @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                                     @Field("order_id") String orderId, @Field("user_type") String userType);

    /**
     * Sends order_id with the credentials; only the reply's BaseJson wrapper is read, not a
     * payload.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson> cancelOrder(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                     @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                     @Field("order_id") String orderId);

    /** Agree to cancel (app_user_confirm_cancel) and re-dispatch (app_user_order_activate). */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson> deleteOrder(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                     @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                     @Field("order_id") String orderId);

    /**
     * order_status and user_type are sent as filters, and last and amount page the result, which
     * is read as a list of Order.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<List<Order>>> getOrderList(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                   @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                                   @Field("order_status") String orderStatus, @Field("user_type") String userType,
                                                   @Field("last") String last, @Field("amount") String amount);

    /**
     * Takes the same three fields as cancelOrder, but it is routed by whatever g, m and a the
     * caller passes.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson> completeOrder(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                       @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                       @Field("order_id") String orderId);

    /**
     * One UserVoucher is returned for the given order_amount and jdcate_id.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<UserVoucher>> getAvailableVoucher(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                          @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                                          @Field("order_amount") String orderAmount, @Field("jdcate_id") String jdcateId);

    /**
     * This call takes the same order_amount as getAvailableVoucher, but the category goes as
     * cat_id instead of jdcate_id, and the reply is a list. The two keys are different form names,
     * so one cannot be swapped for the other.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<List<UserVoucher>>> getVoucherList(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                           @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                                           @Field("order_amount") String orderAmount, @Field("cat_id") String catId);
}
