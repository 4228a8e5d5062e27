/*
 * Drives a nearby-maintainers home screen: it takes one usable device fix from the Baidu location
 * client, reverse-geocodes it to a city and district saved in preferences, and loads
 * advertisements, service types and nearby maintainers into a header pager and a list adapter.
 * initialize must run first, since it reads the saved cities, creates the geocoder and location
 * client, and starts location once permission is granted. The load methods and the location
 * callback touch nearbyAdapter and headPager, which only getNearbyAdapter creates, so the view
 * must obtain the adapter before any load. Version checks and unread-message counts run as
 * separate requests, and onDestroy stops location and drops the held references.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.event.UnreadCountHolder;
import com.beltetec.zhangxunbao.mvp.contract.HomeContract;
import com.beltetec.zhangxunbao.mvp.model.entity.Advertisement;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.MaintainerNearby;
import com.beltetec.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.beltetec.zhangxunbao.mvp.model.entity.VersionNumber;
import com.beltetec.zhangxunbao.mvp.ui.activity.ShitActivity;
import com.beltetec.zhangxunbao.mvp.ui.adapter.EnterpriseNearbyAdapter;
import com.beltetec.zhangxunbao.mvp.ui.pager.HomeHeadPager;
import com.beltetec.zhangxunbao.utils.AppUpdateUtils;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;
import com.beltetec.zhangxunbao.utils.PrefsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

public class NearbyPresenter extends BasePresenter<HomeContract.Model, HomeContract.View2> {
    /**
     * Passed to every request subscriber and to the permission request.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    /**
     * Created in initialize and set to null in onDestroy.
     */
    private LocationClient locationClient;
    private LocationReceiver locationListener;
    private GeoCoder geoCoder;
    /**
     * Last usable fix; it stays null until the first one arrives, and it picks which branch
     * loadNearby takes.
     */
    private BDLocation location;
    private EnterpriseNearbyAdapter nearbyAdapter;
    /**
     * Handed to the adapter when it is built. Every load clears and refills this list in place and
     * then notifies the adapter, and item clicks index into it.
     */
    private List<MaintainerNearby> maintainers = new ArrayList<>();
    /**
     * City the user chose, read from the "city" preference. It is null when none is saved, and
     * that null makes the first geocode result become the chosen city.
     */
    private String selectedCity;
    /**
     * The "locCity" preference as read in initialize, defaulting to "". It is assigned nowhere
     * else, so it holds the city saved by an earlier geocode.
     */
    private String locatedCity;
    private HomeHeadPager headPager;
    /**
     * City from the latest reverse geocode, with 市 removed.
     */
    String currentCity;
    private com.jess.arms.b.c cache;
    //第一次进入
    private boolean isFirstEntry = true;

    /**
     * Only stores dependencies; the location client and geocoder are not created until initialize.
     */
    public NearbyPresenter(HomeContract.Model model, HomeContract.View2 rootView,
                           RxErrorHandler handler, Application application,
                           ImageLoader imageLoader, com.jess.arms.b.c cache) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.cache = cache;
    }

    /**
     * Dereferences locationClient, so it must run after the client is created in initialize.
     */
    private void initLocationOption() {
        //定义一个配置定位SDK参数
        LocationClientOption locationOption = new LocationClientOption();
        // 打开高精度定位模式
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置返回经纬度坐标类型
        //bd09ll：百度经纬度坐标；
        String tempcoor = "bd09ll";
        locationOption.setCoorType(tempcoor);

        //可选，设置发起定位请求的间隔，int类型，单位ms
        int tempTime = 1000;
        // A 1000 ms interval would keep producing fixes, but LocationReceiver stops the client
        // after the first usable one.
        locationOption.setScanSpan(tempTime);

        // No address is requested from the location SDK; the city and district come from the
        // separate GeoCoder lookup instead.
        locationOption.setIsNeedAddress(false);
        //可选，设置是否使用gps
        locationOption.setOpenGps(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        locationOption.setLocationNotify(true);
        locationOption.setIsNeedLocationDescribe(false);
        locationOption.setIsNeedLocationPoiList(false);
        //可选，设置在stop的时候不杀死定位进程
        locationOption.setIgnoreKillProcess(true);
        locationOption.SetIgnoreCacheException(false);

        //可选，设置是否需要过滤GPS仿真结果
        locationOption.setEnableSimulateGps(false);

        //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
        locationClient.setLocOption(locationOption);
    }

    /**
     * The order matters: geoCoder must exist before location can start, because the listener uses
     * it, and the options need the client, so the permission request comes last.
     */
    public void initialize(Context context) {
        selectedCity = PrefsUtils.getInstance(context)
                .getStringWithDefault("city", null);
        locatedCity =  PrefsUtils.getInstance(context)
                .getStringWithDefault("locCity", "");
        // Shows the saved city, which may be null on a first run.
        mRootView.showMessage(selectedCity);
        geoCoder = GeoCoder.newInstance();
        locationClient = new LocationClient(context.getApplicationContext());
        locationListener = new LocationReceiver();
        initLocationOption();
        requestLocationPermission();
    }

    /**
     * Of the two callbacks passed in, a() registers the listener and starts the client, and b()
     * shows a message asking for location permission; ACCESS_COARSE_LOCATION and
     * ACCESS_FINE_LOCATION are both named.
     */
    private void requestLocationPermission() {
        com.jess.arms.d.c.a(new com.jess.arms.d.c.a_2() {
            @Override
            public void a() {
                locationClient.registerLocationListener(locationListener);
                locationClient.start();
            }

            @Override
            public void b() {
                mRootView.showError("请授予定位权限");
            }
        }, mRootView.getPermissions(), errorHandler, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * headPager is null until getNearbyAdapter has run.
     */
    public void showAdvertisement(Advertisement advertisement) {
        headPager.showAdvertisement(advertisement);
    }

    /**
     * concat subscribes to each request in turn, so results arrive in source order. Without a fix,
     * only advertisements and then service types are fetched. With a fix, the maintainers near it
     * are fetched first. Loading is hidden once the stream ends, whether it succeeds or fails.
     */
    public void loadNearby(String city) {
        if (this.location == null) {
            // When the city differs from the located one, the old list is emptied at once so it is
            // not shown while the new requests run.
            if(!locatedCity.equals(city)) {
                maintainers.clear();
                nearbyAdapter.notifyDataSetChanged();
            }
            Observable
                    .concat(
                            mModel.loadAdvertisement(city),
                            mModel.loadServiceTypes(city))
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> mRootView.hideLoading())
                    .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                    .subscribe(new ErrorHandleSubscriber<Serializable>(errorHandler) {
                        @Override
                        public void onNext(@NonNull Serializable t) {
                            // Each emission is a BaseJson, and the runtime type of its array
                            // decides where it goes.
                            BaseJson json = (BaseJson) t;
                            if (json.isSuccess()) {
                                if (json.array instanceof Advertisement) {
                                    showAdvertisement((Advertisement) json.array);
                                } else if (json.array instanceof List) {
                                    // In this branch no maintainers are requested, so any list is
                                    // treated as service types.
                                    headPager.showServiceTypes((List) json.array);
                                }
                            }
                        }
                    });
        }
        else {
            if(!locatedCity.equals(city)) {
                maintainers.clear();
                nearbyAdapter.notifyDataSetChanged();
            }
            Observable
                    .concat(
                            mModel.loadNearbyMaintainers(location.getLongitude()+"",location.getLatitude()+"", 0),
                            mModel.loadAdvertisement(city),
                            mModel.loadServiceTypes(city)
                    )
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> mRootView.hideLoading())
                    .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                    .subscribe(new ErrorHandleSubscriber<Serializable>(errorHandler) {
                        // A new field for each subscription, so every loadNearby call starts with
                        // it null.
                        private List<MaintainerNearby> nearbyList;

                        @Override
                        public void onError(@NonNull Throwable t) {
                            super.onError(t);
                        }

                        @SuppressWarnings("unchecked")
                        @Override
                        public void onNext(@NonNull Serializable t) {
                            BaseJson json = (BaseJson) t;
                            if (json.isSuccess()) {
                                if (json.array instanceof Advertisement) {
                                    showAdvertisement((Advertisement) json.array);
                                } else if (json.array instanceof List) {
                                    // The first element decides whether the list holds nearby
                                    // maintainers or service types, since both arrive as a List
                                    // inside BaseJson; an empty list counts as maintainers until
                                    // they have arrived, as they come first in the concat.
                                    if (((List) json.array).isEmpty() ? nearbyList == null : ((List) json.array).get(0) instanceof MaintainerNearby) {
                                        // Trace: maintainers arrive as [] while nearbyList is
                                        // null, so they land here and nearbyList becomes that
                                        // empty list. A later empty service-type list then finds
                                        // nearbyList non-null and goes to the header instead.
                                        nearbyList = (List<MaintainerNearby>)json.array;
                                        maintainers.clear();
                                        maintainers.addAll(nearbyList);
                                        nearbyAdapter.notifyDataSetChanged();
                                        // Reads "locCity" from preferences rather than the
                                        // locatedCity field, so a city geocoded during this
                                        // session counts. If the requested city is not the located
                                        // one, the list just filled is emptied again.
                                        if(!(PrefsUtils.getInstance(application.getApplicationContext()).getString("locCity").equals(city))) {
                                            maintainers.clear();
                                            nearbyAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        headPager.showServiceTypes((List) json.array);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Built once; later calls return the same adapter and ignore the new context. The header pager
     * is created here and attached as the adapter's header view.
     */
    public EnterpriseNearbyAdapter getNearbyAdapter(Context context) {
        if(nearbyAdapter == null) {
            headPager = new HomeHeadPager(context);
            nearbyAdapter = new EnterpriseNearbyAdapter(R.layout.item_maintenance_nearby, maintainers);
            nearbyAdapter.openLoadAnimation(2);
            nearbyAdapter.addHeaderView(headPager.rootView);
            nearbyAdapter.setOnItemClickListener((adapter, view1, position) -> {
                Intent intent = new Intent(context, ShitActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Passes the clicked maintainer's work_id to ShitActivity.
                intent.putExtra("work_id", maintainers.get(position).work_id);
                context.startActivity(intent);
            });
        }
        return nearbyAdapter;
    }

    /**
     * The client is stopped and its listener removed before the reference is cleared. Nulling
     * application makes any late reverse-geocode callback return early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);
        locationClient = null;
        maintainers.clear();
        maintainers = null;
        location = null;
        locationListener = null;
        geoCoder.destroy();
        geoCoder = null;
        errorHandler = null;
        cache = null;
        imageLoader = null;
        application = null;
    }

    /**
     * Saves the choice under "city" before reloading, so the next initialize shows it.
     */
    public  void changeCity(String city) {
        selectedCity = city;
        mRootView.showMessage(selectedCity);
        PrefsUtils.getInstance(application.getApplicationContext()).putString("city", city);
        loadNearby(city);//更新附近信息
    }

    /**
     * Shows the version only when the request succeeds and AppUpdateUtils.needUpdate accepts the
     * returned update_version.
     */
    public void loadVersion() {
        mModel.loadVersion("2")
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<VersionNumber>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<VersionNumber> versionNumberBaseJson) {
                        handleVersion(versionNumberBaseJson);
                    }

                    private void handleVersion(@NonNull BaseJson<VersionNumber> t) {
                        if (t.isSuccess()) {
                            String version = t.array.update_version;
                            if(AppUpdateUtils.needUpdate(application, version)) {
                                mRootView.showVersion(t.array);
                            }
                        }
                    }
                });
    }

    /**
     * A successful count is posted on the default EventBus under the tag "user_message" for any
     * subscriber that registered for that tag.
     */
    public void loadUnreadMessages() {
        mModel.loadUnreadCount()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<MessageUnreadCount>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<MessageUnreadCount> jsonCount) {
                        handleUnread(jsonCount);
                    }

                    private void handleUnread(@NonNull BaseJson<MessageUnreadCount> t) {
                        if (t.isSuccess()) {
                            EventBus.getDefault().post(new UnreadCountHolder(t.array), "user_message");
                        }
                    }
                });
    }

    /**
     * Needs a fix whose longitude is not Double.MIN_VALUE; otherwise it shows an error asking the
     * user to check that location is on or to move to an open area. A successful result replaces
     * the whole list.
     */
    public void loadNearbyByLocation() {
        if(location != null&& location.getLongitude()!=Double.MIN_VALUE) {
            mModel.loadNearbyMaintainers(location.getLongitude() + "", location.getLatitude() + "", 0)
                    .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> mRootView.hideLoading())
                    .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<List<MaintainerNearby>>>(errorHandler) {
                        @Override
                        public void onNext(@NonNull BaseJson<List<MaintainerNearby>> nearbys) {
                            handleMaintainers(nearbys);
                        }

                        private void handleMaintainers(@NonNull BaseJson<List<MaintainerNearby>> maintainersBaseJson) {
                            if (maintainersBaseJson.isSuccess()) {
                                maintainers.clear();
                                maintainers.addAll(maintainersBaseJson.array);
                                nearbyAdapter.notifyDataSetChanged();
                            }
                        }
                    });

        }else{
            mRootView.showError("请检查定位是否打开或到空旷地带");
            //定位失败不给刷新数据
        }
    }

    /**
     * Acts on the first usable fix only: it stores the fix, starts a reverse geocode, possibly
     * loads maintainers, then stops the client and unregisters itself.
     */
    private class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Fixes that are null or have a longitude of Double.MIN_VALUE are ignored, and the
            // client keeps running until a usable one comes.
            if(bdLocation != null&&bdLocation.getLongitude()!=Double.MIN_VALUE) {
                location = bdLocation;
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    }
                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        // application is null after onDestroy, so a result that arrives late is
                        // dropped.
                        if (application == null) {
                            return;
                        }
                        if(reverseGeoCodeResult.getAddressDetail()!=null){
                            // For example, 上海市 becomes 上海.
                            currentCity = reverseGeoCodeResult.getAddressDetail().city.replace("市", "");
                        } else {
                            // 反查地址失败，没有可保存的城市和区域
                            return;
                        }
                        String whichArea = reverseGeoCodeResult.getAddressDetail().district;
                        // Saved before changeCity so that loadNearby's preference check finds this
                        // city. changeCity then reaches the branch that has a fix, because
                        // location was set above, and the maintainer list is kept.
                        PrefsUtils.getInstance(application.getApplicationContext()).putString("locCity", currentCity);
                        // Only when no city has been chosen yet, so the first run adopts the
                        // located city and loads it.
                        if (selectedCity == null) { changeCity(currentCity); }//no-selectedcity
                        // The district is stored under both "district" and "getdistrict".
                        PrefsUtils.getInstance(application.getApplicationContext()).putString("district",whichArea);
                        PrefsUtils.getInstance(application.getApplicationContext()).putString("getdistrict", whichArea);
                    }
                });
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(
                        new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude())));
                LogUtils.d(bdLocation.getLongitude()+""+bdLocation.getLatitude());
                // Compares the located city read at startup, not the one being geocoded now. On a
                // first run, locatedCity is "" and selectedCity is null, so nothing loads here,
                // and the load comes through changeCity instead.
                if(locatedCity.equals(selectedCity)) {
                    loadNearbyByLocation();
                }
                // Stopping the client and unregistering ends the one-second updates after this
                // first usable fix.
                locationClient.stop();
                locationClient.unRegisterLocationListener(locationListener);
            }
        }
        @Override
        public void onConnectHotSpotMessage(String connectWifiInfo, int stateCode) {
        }
    }
}
