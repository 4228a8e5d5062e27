/*
 * Retrofit calls for the customer account: sign-in by phone or WeChat, registration, password
 * reset and change, profile and avatar updates, points history, the user-type check and vouchers.
 * All of them POST to index.php, with the server action picked by the caller's g, m and a query
 * values. Calls made for a signed-in user send that User's id and user_pass as user_id_app and
 * user_pass. The sign-in calls return a User in a BaseJson envelope.
 */
package com.beltetec.zhangxunbao.mvp.model.api;

import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.CheckStaus;
import com.beltetec.zhangxunbao.mvp.model.entity.Jifen;
import com.beltetec.zhangxunbao.mvp.model.entity.SLWXUser;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.model.entity.UserVoucher;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Accounts: log in (app_login), register (app_register), WeChat sign-in, password, profile,
 * points and the user's vouchers.
 */
public interface UserApi {

    /**
     * Its form fields match SLWXUser one for one, so the account that getWeixinUser returns can be
     * passed straight in to get the app's User.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<User>> loginByWeixinAccount(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                    @Field("openid") String openid, @Field("unionid") String unionid,
                                                    @Field("nickname") String nickname, @Field("headimgurl") String headimgurl,
                                                    @Field("sex") String sex);

    /**
     * Exchanges a WeChat sign-in code for the account's openid, unionid, nickname, avatar URL and
     * sex.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<SLWXUser>> getWeixinUser(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                 @Field("code") String code);

    /** The login call (user/login/app_login). */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<User>> registerUser(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                            @Field("user_type") String userType, @Field("mobile") String mobile,
                                            @Field("password") String password);

    /** The register call (user/register/app_register). */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<User>> loginByCode(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                           @Field("mobile") String mobile, @Field("mobile_code") String captcha,
                                           @Field("password") String password, @Field("user_type") String userType);

    /**
     * Authorised by the SMS code in mobile_code rather than the old password; only flag and msg
     * come back.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson> resetPassword(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                       @Field("mobile") String mobile, @Field("password") String password,
                                       @Field("mobile_code") String captcha, @Field("user_type") String userType);

    /**
     * Returns Jifen entries for the signed-in user; last and amount are sent unchanged as strings.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<List<Jifen>>> getPointsHistory(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                       @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                                       @Field("last") String last, @Field("amount") String amount);

    /**
     * Multipart rather than form-encoded, so the id and password must be wrapped as RequestBody
     * parts. The picture is a MultipartBody.Part whose name and file name the caller sets.
     */
    @Multipart
    @POST("index.php")
    Observable<BaseJson> uploadUserAvatar(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                          @Part("user_id_app") RequestBody userId, @Part("user_pass") RequestBody userPass,
                                          @Part MultipartBody.Part avatar);

    /**
     * Sends the edited nickname, sex and both address fields, the same fields User has setters
     * for, and gets the updated User back.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<User>> updateUserInfo(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                              @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                              @Field("user_nicename") String nickname, @Field("sex") String sex,
                                              @Field("qu_address") String quAddress, @Field("address") String address);

    /** Refreshes the user centre (user/center/app_index). */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<User>> loginUser(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                         @Field("user_id_app") String userId, @Field("user_pass") String userPass);

    /**
     * Signs in again with the stored id and password, plus last_login_ip and mobile, both of which
     * User carries.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<User>> autoLogin(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                         @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                         @Field("last_login_ip") String ip, @Field("mobile") String mobile);

    /**
     * The reply is a CheckStaus, not a BaseJson: its flag is an int, and any value above 0 counts
     * as success, so 0 is the failure case.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<CheckStaus> getCheckStatus(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                          @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                          @Field("mobile") String mobile);

    /**
     * Needs the current password and the new one twice, as password and repassword.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson> changePassword(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                        @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                        @Field("old_password") String oldPassword, @Field("password") String password,
                                        @Field("repassword") String repassword);

    /**
     * Lists the user's vouchers for the given status string; the cl_id of a chosen UserVoucher is
     * the value the PayApi calls send as cl_id.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<List<UserVoucher>>> getUserVouchers(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                            @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                                            @Field("status") String status);

    /**
     * Claims the voucher with this cou_id, the id a coupon-centre Voucher carries.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson> receiveCoupon(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                       @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                       @Field("cou_id") String couId);
}
