/*
 * Drives a city picker: it fetches the city list from the model, filters it as the user types, and
 * resolves the device's current city through Baidu location and reverse geocoding. loadCities
 * stores the fetched list in cities; filterCities searches that list into filteredCities for the
 * view, and createSearchWatcher feeds typed text into it. startLocation registers locationListener
 * on the client configured in the constructor, and the first valid fix is reverse-geocoded into a
 * city name for the view. b() releases the location client and geocoder, so no location call may
 * follow it.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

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
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;
import com.beltetec.zhangxunbao.mvp.contract.CityContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.ui.widget.city.MeiTuanBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class CityPresenter extends com.jess.arms.c.b<CityContract.Model, CityContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;

    /**
     * Holds the full list from the last successful loadCities. It starts empty, so an empty query
     * shows an empty list before any load finishes.
     */
    private List<MeiTuanBean> cities = new ArrayList<>();
    /**
     * Reused buffer for search hits. It is cleared on each non-empty query, and the same instance
     * is handed to the view every time.
     */
    private List<MeiTuanBean> filteredCities = new ArrayList<>();

    private LocationClient locationClient;
    /**
     * Kept in a field so the same instance can be unregistered both after the first valid fix and
     * in b().
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // A null fix, or one whose longitude equals Double.MIN_VALUE, counts as a failure. The
            // client is left running in that case, so the next scan tries again.
            if (location != null && location.getLongitude() != Double.MIN_VALUE) {
                // The result listener is set anew on every valid fix and replaces any earlier one
                // on the shared geoCoder.
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        // A missing result or missing address detail shows the fixed failure text
                        // instead of a city.
                        if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null) {
                            mRootView.showLocationCity("定位失败");
                            return;
                        }
                        // Every 市 character is removed from the city name, so 杭州市 becomes 杭州.
                        mRootView.showLocationCity(reverseGeoCodeResult.getAddressDetail().city.replace("市", ""));
                    }
                });
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(location.getLatitude(), location.getLongitude())));
                // Stopping and unregistering here ends the session after one valid fix; otherwise
                // the 1000 ms scan would keep triggering new geocode requests.
                locationClient.stop();
                locationClient.unRegisterLocationListener(locationListener);
            } else {
                mRootView.showLocationCity("定位失败");
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    };
    private GeoCoder geoCoder;

    public CityPresenter(CityContract.Model model, CityContract.View2 rootView, RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
        this.initLocationClient(application.getApplicationContext());
    }

    private void initLocationClient(Context applicationContext) {
        geoCoder = GeoCoder.newInstance();
        this.locationClient = new LocationClient(applicationContext);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        locationClientOption.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // The scan interval is in milliseconds, so the client reports about one fix per second
        // until it is stopped.
        int span = 1000;
        locationClientOption.setScanSpan(span);//设置发起定位请求的间隔
        locationClientOption.setIsNeedAddress(false);//设置是否需要地址信息
        locationClientOption.setOpenGps(true);//设置是否使用gps
        locationClientOption.setLocationNotify(true);
        locationClientOption.setIsNeedLocationDescribe(false);//设置是否需要位置语义化结果
        locationClientOption.setIsNeedLocationPoiList(false);//设置是否需要POI结果
        locationClientOption.setIgnoreKillProcess(true);
        locationClientOption.SetIgnoreCacheException(false);
        locationClientOption.setEnableSimulateGps(false);
        this.locationClient.setLocOption(locationClientOption);
    }

    /**
     * Static entry point for CityLoadingConsumer: it calls the view's a() and then the inherited
     * a(disposable) with the new subscription.
     */
    static void showLoadingAndAddDisposable(CityPresenter presenter, Disposable disposable) throws Exception {
        presenter.mRootView.a();
        presenter.a(disposable);
    }

    /**
     * Static entry point for CityHideLoadingAction; it calls the view's b().
     */
    static void hideLoading(CityPresenter presenter) throws Exception {
        presenter.mRootView.b();
    }

    /**
     * Keeps the cities whose name contains query as a literal, case-sensitive substring, in list
     * order. For example, 州 keeps 广州 and 杭州, while a query of "." matches only names that contain
     * a dot.
     */
    private void filterCities(String query) {
        // An empty query shows the whole cities list directly and leaves filteredCities untouched.
        if (query.isEmpty()) {
            mRootView.showCities(cities);
        } else {
            filteredCities.clear();
            Pattern pattern;
            Matcher matcher;
            for (MeiTuanBean meituanBean : cities) {
                // Pattern.quote stops regex characters in the typed text from being interpreted or
                // from throwing PatternSyntaxException.
                pattern = Pattern.compile(Pattern.quote(query));
                matcher = pattern.matcher(meituanBean.getCity());
                // find() succeeds on a match anywhere in the name, not only at its start.
                if (matcher.find()) {
                    filteredCities.add(meituanBean);
                }
            }
            mRootView.showCities(filteredCities);
        }
    }

    /**
     * After the base b(), this drops the injected references, stops the client if it is running,
     * unregisters the listener and destroys the geocoder. Calling startLocation afterwards throws
     * NullPointerException on the nulled locationClient.
     */
    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        // The isStarted check guards stop, because the listener may already have stopped the
        // client after a valid fix.
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
        locationClient.unRegisterLocationListener(locationListener);
        locationListener = null;
        locationClient = null;
        geoCoder.destroy();
        geoCoder = null;
    }

    /**
     * The listener is registered before start so that no fix arrives without one. Calling this
     * again after a valid fix re-registers the listener and restarts scanning.
     */
    public void startLocation() {
        this.locationClient.registerLocationListener(this.locationListener);
        this.locationClient.start();
    }

    /**
     * The upstream subscribeOn keeps the model request on the io scheduler. The second subscribeOn
     * runs the doOnSubscribe loading call on the main thread, results are observed on the main
     * thread, and the chain is bound to the view's lifecycle.
     */
    public void loadCities() {
        mModel.loadCities()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(CityLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(CityHideLoadingAction.create(this))
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<MeiTuanBean>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<MeiTuanBean>> result) {
                        handleResponse(result);
                    }

                    public void handleResponse(@NonNull BaseJson<List<MeiTuanBean>> result) {
                        // The view's a() receives result.msg whether or not the call succeeded.
                        mRootView.a(result.msg);
                        if (result.isSuccess()) {
                            // On success, cities is replaced outright, so later filtering searches
                            // the new list. On failure, the previous list stays.
                            cities = result.array;
                            mRootView.updateCities(cities);
                        }
                    }

                    // super.onError first routes the error through errorHandler; the stack trace
                    // is then printed as well.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Returns a new watcher on each call. Every text change reruns filterCities on the field's
     * full current text.
     */
    public TextWatcher createSearchWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterCities(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }
}
