/*
 * Lets the user pick a location on a Baidu map. Typed text, or the stored city, is
 * forward-geocoded with one shared GeoCoder, and the map is centered on the hit at zoom 18. That
 * point is then reverse-geocoded so its nearby POIs can go to the presenter for the address list.
 * initData wires the views, binds the MapView to the presenter, may schedule a delayed geocode of
 * the saved city, registers the geocoder listener and attaches the presenter's adapter. The
 * delayed work sleeps on a background thread and posts back to the UI thread, and onDestroy
 * interrupts that thread and then destroys the geocoder.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.DaggerLocationComponent;
import com.beltetec.zhangxunbao.di.module.LocationModule;
import com.beltetec.zhangxunbao.mvp.contract.PermissionContract;
import com.beltetec.zhangxunbao.mvp.presenter.AddressPresenter;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.beltetec.zhangxunbao.utils.SnackbarHelper;

import java.util.List;

/**
 * The click listener interface serves only the city search button, and PermissionContract.View2
 * hands out the RxPermissions instance built during component setup.
 */
public class LocationActivity extends BaseActivity<AddressPresenter> implements
        View.OnClickListener, PermissionContract.View2 {

    @BindView(R.id.map_view) MapView mMapView;
    @BindView(R.id.rv_address) RecyclerView mRvAddress;
    @BindView(R.id.toolbar_title)
    TextView mTvToolbarTitle;

    /**
     * One geocoder is shared by the search button, the delayed city lookup and the result
     * listener; onDestroy destroys it, so it must not be used after that.
     */
    GeoCoder geoCoder = GeoCoder.newInstance();
    EditText searchKeyEditText;
    Button cityKeyButton;
    /**
     * Handles both stages of a lookup: a forward result starts the reverse lookup, and only the
     * reverse result fills the address list. A null result or any error code at either stage shows
     * the same short toast and ends the chain there.
     */
    OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            //获取地理编码结果

            if(result==null||result.error!= SearchResult.ERRORNO.NO_ERROR ){
                ToastUtils.showShort("请输入更详细地址");
            }
            else{
                com.baidu.mapapi.model.LatLng geoCodeLocation = result.getLocation();
                double mGeoLatitude = geoCodeLocation.latitude;
                double mGeoLongtitude = geoCodeLocation.longitude;

                BaiduMap baiduMap = mMapView.getMap();
                LatLng geocodeLatLng = new LatLng(mGeoLatitude,mGeoLongtitude);
                MapStatusUpdate geoMapStatusUpdate = MapStatusUpdateFactory
                        .newMapStatus(new MapStatus
                                .Builder()
                                .target(geocodeLatLng)
                                .zoom(18.0f)
                                .build());
                baiduMap.setMapStatus(geoMapStatusUpdate);

                // Chains into the reverse lookup at the same point; its result arrives in
                // onGetReverseGeoCodeResult below.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(geocodeLatLng));
                hideKeyboard(searchKeyEditText,LocationActivity.this);
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            //获取反向地理编码结果

            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR){
                ToastUtils.showShort("请输入更详细地址");
            }
            else{
                com.baidu.mapapi.model.LatLng reverseGeoCodeLatLng = result.getLocation();
                double reverseGeoLatitude = reverseGeoCodeLatLng.latitude;
                double reverseGeoLongitude = reverseGeoCodeLatLng.longitude;

                BaiduMap baiduMapReverse = mMapView.getMap();
                LatLng reverseGeoLatLng = new LatLng(reverseGeoLatitude, reverseGeoLongitude);
                MapStatusUpdate reverseGeoMapStatus = MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.
                                Builder().
                                target(reverseGeoLatLng).
                                zoom(18).
                                build());

                // Centers the map again, this time on the location carried by the reverse result,
                // at the same zoom 18.
                baiduMapReverse.setMapStatus(reverseGeoMapStatus);

                //将地图移动到输入的地址
                //列出周围具体地址
                List<PoiInfo> listAddress = result.getPoiList();

                // The POI list goes to the presenter, which also supplies the adapter attached in
                // initAddressList.
                mPresenter.updatePoiList(listAddress);

                hideKeyboard(searchKeyEditText,LocationActivity.this);

            }
        }
    };
    private RxPermissions rxPermissions;
    /**
     * Background thread for the delayed city geocode; it is null when none was started and after
     * onDestroy, which the posted runnable checks before geocoding.
     */
    private Thread mGeoCodeThread;

    @OnClick(R.id.return_locate_location)
    public void return_locate_location() {
        // Bound to the return_locate_location view by the generated binding through a debounced
        // click listener.
        mPresenter.returnLocateLocation();
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(EditText mEdit, Context context) {
        // mEdit must be non-null; the listener passes searchKeyEditText, which initData assigns.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
    }

    private void initAddressList() {
        //选择列表展示方式
        ArmsUtils.configRecyclerView(mRvAddress, new LinearLayoutManager(this));
        // Needs mPresenter, so this works only after setupActivityComponent has injected it.
        mRvAddress.setAdapter(mPresenter.getAddressAdapter());
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_location;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Created before the component is built, so getPermissions returns a non-null instance
        // from then on.
        rxPermissions = new RxPermissions(this);
        DaggerLocationComponent
                .builder()
                .setAppComponent(appComponent)
                .setLocationModule(new LocationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        // The snackbar is anchored on the address list view.
        SnackbarHelper.showSnackbar(this, mRvAddress, message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        searchKeyEditText = (EditText) findViewById(R.id.search_key_et);
        cityKeyButton = (Button) findViewById(R.id.city_key_btn);

        Boolean isConnected = NetworkUtils.isConnected();
        // A missing connection only shows a snackbar; setup continues and later lookups are still
        // attempted.
        if (!isConnected) {
            showNetworkError();
        }

        cityKeyButton.setOnClickListener(this);
        mTvToolbarTitle.setText("定位");
        setTitle("定位");

        mPresenter.bindMapView(mMapView, this);

        // The map is moved only when the saved city differs from the located one: saved A and
        // located B schedules a lookup of A, while equal values schedule nothing.
        if (!PrefsUtils.getInstance(getApplicationContext()).getString("city").equals(PrefsUtils.getInstance(getApplicationContext()).getString("locCity"))) {
            mGeoCodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Because of this 1500 ms pause, the listener set further down in initData
                        // is already registered when the lookup fires. An interrupt from onDestroy
                        // returns early without posting anything.
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // onDestroy nulls the field, so a runnable posted just before teardown
                            // does nothing instead of using the destroyed geocoder.
                            if (mGeoCodeThread == null) {
                                return;
                            }
                            // The saved city name is passed as both the city and the address.
                            geoCoder.geocode(new GeoCodeOption().city(PrefsUtils.getInstance(getApplicationContext()).getString("city")).address(PrefsUtils.getInstance(getApplicationContext()).getString("city")));
                        }
                    });
                }
            });
            mGeoCodeThread.start();

        }

        // Every geocode in this activity reports through this one listener.
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);//搜索功能监听事件
        initAddressList();

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public RxPermissions getPermissions() {
        return rxPermissions;
    }

    public void showNetworkError() {
        SnackbarHelper.showNetworkSnackbar(this, mRvAddress);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击搜索按钮后
            case R.id.city_key_btn:
                // The typed text is searched within the saved city; a lookup that fails ends in
                // the listener's toast.
                String searchKey = searchKeyEditText.getText().toString();
                geoCoder.geocode(new GeoCodeOption()
                        .city(PrefsUtils.getInstance(getApplicationContext()).getString("city"))
                        .address(searchKey));

                break;

            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        //退出时销毁定位
        super.onDestroy();
        // Interrupting wakes a sleeping thread into its early return, and nulling the field stops
        // a runnable that was already posted.
        if (mGeoCodeThread != null) {
            mGeoCodeThread.interrupt();
            mGeoCodeThread = null;
        }
        // Released last, after the thread can no longer start a geocode.
        geoCoder.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView gets its pause and resume calls forwarded from the activity's lifecycle.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }
}
