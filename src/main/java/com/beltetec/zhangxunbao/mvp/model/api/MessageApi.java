/*
 * Retrofit declarations for the message list and its unread counts. Each form POST carries the
 * user's credentials plus user_type, so the server answers for the side that asks. The list call
 * pages by last and amount, and markMessageRead acts on one message id.
 */
package com.beltetec.zhangxunbao.mvp.model.api;

import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Message;
import com.beltetec.zhangxunbao.mvp.model.entity.MessageUnreadCount;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's messages (order, comment, system and insurance) and their unread counts.
 */
public interface MessageApi {

    /**
     * The counts come back in a single MessageUnreadCount object; no message type is sent, so one
     * reply covers them all.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<MessageUnreadCount>> getUnreadMessageCount(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                                   @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                                                   @Field("user_type") String userType);

    /**
     * type is sent beside user_type, and last and amount page the list. The reply is read as an
     * ArrayList of Message.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<ArrayList<Message>>> getMessages(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                         @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                                         @Field("user_type") String userType, @Field("type") String type,
                                                         @Field("last") String last, @Field("amount") String amount);

    /**
     * Only the id of one message is sent with the credentials, and the reply payload is not read.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson> markMessageRead(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                         @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                         @Field("user_type") String userType, @Field("id") String messageId);
}
