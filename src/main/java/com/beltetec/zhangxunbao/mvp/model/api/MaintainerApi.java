/*
 * Retrofit declarations for engineers and service companies, all posted as forms to index.php. The
 * two list calls page through results with the last and amount fields and send both coordinates.
 * The detail call needs the user's credentials and one work_id.
 */
package com.beltetec.zhangxunbao.mvp.model.api;

import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.MaintainerDetail;
import com.beltetec.zhangxunbao.mvp.model.entity.MaintainerNearby;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Engineers and service companies: nearby list, search and detail page. Coordinates go out
 * longitude first (ipcode_j) and latitude second (ipcode_w).
 */
public interface MaintainerApi {

    /**
     * The coordinates are Strings, so the caller decides their format and precision. Passing them
     * in the wrong order sends the search to another point, because the server reads them by key.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<List<MaintainerNearby>>> getNearbyMaintainers(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                                      @Field("type") String type,
                                                                      @Field("ipcode_j") String longitude, @Field("ipcode_w") String latitude,
                                                                      @Field("last") String last, @Field("amount") String amount);

    /**
     * work_id picks the engineer or company. The reply is a single MaintainerDetail, while the two
     * list calls return lists of MaintainerNearby.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<MaintainerDetail>> getMaintainerDetail(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                               @Field("user_id_app") String userId, @Field("user_pass") String userPass,
                                                               @Field("work_id") String workId);

    /**
     * This call uses the same paging and coordinate fields as getNearbyMaintainers and adds the
     * keyword, jdcate_id, brand_id and guarantee_type filters. The coordinate pair comes last
     * here, after last and amount, so callers passing positional arguments must follow this order,
     * not the nearby call's.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<List<MaintainerNearby>>> searchMaintainers(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                                   @Field("type") String type, @Field("keyword") String keyword,
                                                                   @Field("jdcate_id") String jdcateId, @Field("brand_id") String brandId,
                                                                   @Field("guarantee_type") String guaranteeType,
                                                                   @Field("last") String last, @Field("amount") String amount,
                                                                   @Field("ipcode_j") String longitude, @Field("ipcode_w") String latitude);
}
