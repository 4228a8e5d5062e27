/*
 * Model for the home screen. Each load method fetches one piece of home data by calling a typed
 * API interface with fixed route strings plus the caller's arguments, and returns the reply as an
 * Observable. Only loadUnreadCount uses the Application, to read the stored user through
 * UserManager. a() clears that reference, so loadUnreadCount must run before a().
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.mvp.contract.HomeContract;
import com.beltetec.zhangxunbao.mvp.model.api.MainApi;
import com.beltetec.zhangxunbao.mvp.model.api.MaintainerApi;
import com.beltetec.zhangxunbao.mvp.model.api.MessageApi;
import com.beltetec.zhangxunbao.mvp.model.entity.Advertisement;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.MaintainerNearby;
import com.beltetec.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceType;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.model.entity.VersionNumber;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

import java.util.List;

public class HomeModel extends com.jess.arms.c.a_2 implements HomeContract.Model {
    private Gson gson;

    private Application application;

    public HomeModel(com.jess.arms.b.f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseJson<Advertisement>> loadAdvertisement(String city) {
        // The city argument is passed through unchanged, while the other three strings are fixed
        // for this call.
        return a.a(MainApi.class).getAdvertisement("portal", "index", "index_flash_app_all", city);
    }

    @Override
    public Observable<BaseJson<List<ServiceType>>> loadServiceTypes(String city) {
        return a.a(MainApi.class).getServiceTypes("portal", "jdcate", "cate_index", "0", city);
    }

    @Override
    public Observable<BaseJson<List<MaintainerNearby>>> loadNearbyMaintainers(String latitude, String longitude, int page) {
        // The page is turned into text with page + "", so page 2 is sent as "2". The page size is
        // fixed at "20", unlike the "10" used by the paged calls in the other models.
        return a.a(MaintainerApi.class).getNearbyMaintainers("portal", "jdcate", "app_work_jin", "1", latitude, longitude, page + "", "20");
    }

    @Override
    public Observable<BaseJson<VersionNumber>> loadVersion(String version) {
        return a.a(MainApi.class).checkVersion("portal", "index", "check_update_android_app", version);
    }

    @Override
    public Observable<BaseJson<MessageUnreadCount>> loadUnreadCount() {
        User user = UserManager.getInstance(application).getUser();
        // The stored user is read on every call, so a change of login is picked up. A null user
        // throws a NullPointerException before the request is built. The trailing "2" is sent
        // unchanged each time.
        return a.a(MessageApi.class).getUnreadMessageCount("user", "Api", "apppro_get_message_count", user.getId(), user.getUser_pass(), "2");
    }

    // Releases the held references when the model is destroyed.
    @Override
    public void a() {
        super.a();
        this.gson = null;
        this.application = null;
    }
}
