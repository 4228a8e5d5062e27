/*
 * Shows a list of service items for one service type and opens the matching detail page when an
 * item is tapped. getAdapter creates the adapter once, over the presenter's own list, and wires a
 * click listener that routes by the type's cat_id. loadServiceThings fetches items for a search
 * word, maintenance flag and category, then refills that same list on the main thread and notifies
 * the adapter. Because the response handler touches the adapter, getAdapter has to be called
 * before a load succeeds. b() empties the list and drops every reference, after which the
 * presenter is not used again.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.contract.ServiceItemContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceThing;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceType;
import com.beltetec.zhangxunbao.mvp.ui.adapter.ServiceThingAdapter;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ServiceThingPresenter extends com.jess.arms.c.b<ServiceItemContract.Model, ServiceItemContract.View2> {

    private RxErrorHandler errorHandler;
    private com.jess.arms.b.c appManager;
    private Application application;
    private ImageLoader imageLoader;

    /**
     * Created lazily by getAdapter and reused, so the adapter and its click listener are built
     * only once per presenter.
     */
    private ServiceThingAdapter adapter;
    /**
     * Shared with the adapter by reference. Loads refill it in place and then notify the adapter, so this
     * list must not be swapped for another while the adapter is in use.
     */
    private List<ServiceThing> serviceThings = new ArrayList<>();

    public ServiceThingPresenter(ServiceItemContract.Model model, ServiceItemContract.View2 view, RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * Only the first call builds the adapter. Later calls return the same adapter even when a
     * different ServiceType is passed, and its click listener keeps using the serviceType from
     * that first call.
     */
    public ServiceThingAdapter getAdapter(ServiceType serviceType) {
        if (adapter == null) {
            adapter = new ServiceThingAdapter(R.layout.item_service_thing, serviceThings);
            adapter.openLoadAnimation(2);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Writes the type's upload_desc onto the clicked item itself, in the shared
                    // list, so the object serialized into the route below carries it.
                    serviceThings.get(position).upload_desc = serviceType.upload_desc;

                    // Extra keys read by the destination page. Each route below sets all three, so
                    // the page always receives explicit values.
                    String is_car = "is_car";
                    String is_visible_brand = "is_visible_brand";
                    String isyanbao = "isyanbao";

                    // categories "1", "77" and "82" open their page with the brand selection visible
                    if(serviceType.cat_id.equals("1") || serviceType.cat_id.equals("77") || serviceType.cat_id.equals("82") ){
                        // Category "77" opens the details page with the brand shown and is_car
                        // true. For example, a tap on row 2 sends serviceThings.get(2) with flags
                        // (brand true, isyanbao false, is_car true).
                        if(serviceType.cat_id.equals("77")) {
                            ARouter.getInstance().build("/service/thing_details")
                                    .withBoolean(is_visible_brand, true)
                                    .withBoolean(isyanbao, false)
                                    .withBoolean(is_car, true)
                                    .withSerializable("service_thing", ServiceThingPresenter.this.serviceThings.get(position))
                                    .navigation();
                        }
                        // Category "82" goes to a separate route, "/goumai/yanbao", and is the
                        // only case where isyanbao is true.
                        if(serviceType.cat_id.equals("82")) {
                            ARouter.getInstance().build("/goumai/yanbao")
                                    .withBoolean(is_visible_brand, true)
                                    .withBoolean(isyanbao, true)
                                    .withBoolean(is_car, false)
                                    .withSerializable("service_thing", ServiceThingPresenter.this.serviceThings.get(position))
                                    .navigation();
                        }
                        // Category "1" shows the brand, with isyanbao and is_car both false.
                        if(serviceType.cat_id.equals("1")){
                            ARouter.getInstance().build("/service/thing_details")
                                    .withBoolean(is_visible_brand, true)
                                    .withBoolean(isyanbao, false)
                                    .withBoolean(is_car, false)
                                    .withSerializable("service_thing", ServiceThingPresenter.this.serviceThings.get(position))
                                    .navigation();
                        }
                    } else {
                        // Any other cat_id opens the same details page with all three flags false.
                        ARouter.getInstance().build("/service/thing_details")
                                .withBoolean(is_visible_brand, false)
                                .withBoolean(isyanbao, false)
                                .withBoolean(is_car, false)
                                .withSerializable("service_thing", ServiceThingPresenter.this.serviceThings.get(position))
                                .navigation();
                    }
                }
            });
        }
        return adapter;
    }

    /**
     * Results replace the rows already shown, as the list is cleared before they are added.
     * getAdapter must have run before a successful response arrives, because the
     * adapter is notified then.
     */
    public void loadServiceThings(String searchWord,String is_maintenance,String cat_id) {

        // The first subscribeOn puts the request on the io scheduler. The later
        // subscribeOn(mainThread) makes the doOnSubscribe block run on the main thread, so the
        // view calls inside it happen on the UI thread. RetryWithDelay(3, 2) retries a failed
        // request up to 3 times, 2 seconds apart, before the error reaches errorHandler.
        mModel.loadServiceItems(searchWord,is_maintenance,cat_id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(subscription -> {
                    ServiceThingPresenter.this.mRootView.a();
                    ServiceThingPresenter.this.a(subscription);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> ServiceThingPresenter.this.mRootView.b())
                .compose(LifecycleUtils.<BaseJson<List<ServiceThing>>>bindToLifecycle2(ServiceThingPresenter.this.mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ServiceThing>>>(ServiceThingPresenter.this.errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ServiceThing>> listBaseJson) {
                        handleResponse(listBaseJson);
                    }

                    private void handleResponse(@NonNull BaseJson<List<ServiceThing>> listBaseJson) {
                        // On success the list is cleared and then refilled, so results replace the
                        // old rows instead of being appended. For example, 5 rows shown and 3
                        // returned leaves 3. addAll needs a non-null array, and adapter must
                        // already exist for the notify call.
                        if (listBaseJson.isSuccess()) {
                            ServiceThingPresenter.this.serviceThings.clear();
                            ServiceThingPresenter.this.serviceThings.addAll(listBaseJson.array);
                            ServiceThingPresenter.this.adapter.notifyDataSetChanged();
                        } else {
                            // On a failure code the list and adapter are left unchanged, and only
                            // the server's msg is shown.
                            ServiceThingPresenter.this.mRootView.showMessage(listBaseJson.msg);
                        }
                    }
                });
    }

    /**
     * Clears the shared list before dropping it, so an adapter still holding that list sees no
     * rows. Once serviceThings is null, getAdapter and a late successful response can no longer
     * use it.
     */
    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.adapter = null;
        this.serviceThings.clear();
        this.serviceThings = null;
    }
}
