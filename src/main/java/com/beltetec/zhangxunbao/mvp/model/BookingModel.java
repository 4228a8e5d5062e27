/*
 * Builds the server requests used while creating an order: uploading an image for an order,
 * submitting a new order, and listing service descriptions for a code. Each method gets its API
 * object from the inherited a.a call with an interface class and returns that call's Observable
 * unchanged. The upload and create calls read the current User from UserManager each time and send
 * its id and getUser_pass value. Once a() has cleared application, those two calls must not be
 * made.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.c.a_2;
import com.beltetec.zhangxunbao.mvp.contract.OrderCreateContract;
import com.beltetec.zhangxunbao.mvp.model.api.OrderApi;
import com.beltetec.zhangxunbao.mvp.model.api.ServiceApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Order;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceDescription;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BookingModel extends a_2 implements OrderCreateContract.Model {

    private Gson gson;
    private Application application;

    public BookingModel(f appManager, Gson gson, Application application) {
        super(appManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseJson> uploadServiceImage(String orderID, File file) {

        // The user is read again on every call rather than cached, so a change of stored user
        // between calls is picked up.
        User user = UserManager.getInstance(application).getUser();

        // The content type is fixed to image/png whatever the file holds. OkHttp reads the file's
        // bytes only when the body is written, so the file must still exist when the request goes
        // out.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/png"), file);

        // The part uses the form field name order and the file's own name as its filename; a file
        // at /cache/a.png is sent as a.png.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("order", file.getName(), requestFile);

        // The text fields use a null media type, so they carry no Content-Type. They are
        // positional and must follow the parameter order of uploadOrderImage.
        return a.a(OrderApi.class)
                .uploadOrderImage(
                        "user",
                        "bespeak",
                        "app_img_photo",
                        RequestBody.create(null, user.getId()),
                        RequestBody.create(null, user.getUser_pass()),
                        RequestBody.create(null, orderID),
                        body);
    }

    /**
     * Each Order field is passed in a fixed position, null values included, so any change to the
     * parameters of ServiceApi.createServiceOrder must be mirrored here in the same place.
     */
    @Override
    public Observable<BaseJson<Order>> createOrder(Order order) {

        User user = UserManager.getInstance(application).getUser();

        return a.a(ServiceApi.class)
                .createServiceOrder("user","bespeak","app_bespeak_post",user.getId(),user.getUser_pass(),order.jdcate_id,
                        order.brand_id,order.guarantee_type,order.mobile,order.address,order.qu_address,order.ipcode_j,order.ipcode_w,order.names,
                        order.best_time,order.how_oos,order.order_type,order.user_master_id,order.user_company_id,order.current_city,
                        order.activityid);
    }

    /**
     * Needs no stored user; only code varies behind the fixed literals.
     */
    @Override
    public Observable<BaseJson<List<ServiceDescription>>> loadServiceDescriptions(String code) {
        return a.a(ServiceApi.class)
                .getServiceDescriptions("portal","jdcate","guzhang_index",code);
    }

    /**
     * The superclass a() runs first, then both references are dropped.
     */
    @Override
    public void a() {
        super.a();
        this.gson = null;
        this.application = null;
    }
}
