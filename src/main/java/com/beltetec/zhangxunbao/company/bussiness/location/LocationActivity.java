/*
 * Lets the user pick an address from places near a map point and returns it to the caller. Once a
 * location permission is granted, the location client starts. Each fix updates the location data,
 * zooms to it on the first fix and reverse-geocodes the map center. Every reverse-geocode result,
 * including those after the user pans the map, refills poiList, which the address list shows.
 * Tapping a row builds a region string and a street address from the last result and finishes with
 * them and the coordinates as extras.
 */
package com.beltetec.zhangxunbao.company.bussiness.location;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.util.StringUtils2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity {

    private TextureMapView mapView;
    private ImageButton locateButton;
    private RecyclerView addressList;
    private AddressAdapter2 addressAdapter;

    private LocationClient locationClient;
    /**
     * Registered with locationClient in initLocationClient and unregistered in onDestroy when the
     * client is running.
     */
    public LocationReceiver locationReceiver = new LocationReceiver();

    private BaiduMap baiduMap;
    private GeoCoder geoCoder;
    /**
     * Rebuilt on every fix; its direction stays 50 because nothing reassigns that field.
     */
    private MyLocationData locationData;

    /**
     * Stays null until the first fix arrives; returnLocateLocation checks it to choose between
     * retrying and recentering.
     */
    private BDLocation lastLocation;
    /**
     * Latest successful reverse-geocode result. Row taps read the city, district, province and POI
     * address from it, so a row's position indexes both poiList and this result's POI list.
     */
    private ReverseGeoCodeResult lastGeoResult;

    private int direction = 50;
    /**
     * Lets only the first fix move and zoom the camera; later fixes just update the location data
     * and the address list.
     */
    boolean firstLocate = true;
    /**
     * Passed to AddressAdapter2 and refilled in place by the geocoder listener, which then
     * notifies the adapter.
     */
    private List<PoiInfo> poiList = new ArrayList<>();

    private void initMapViews() {
        locateButton = (ImageButton) findViewById(R.id.return_locate_location);
        mapView = (TextureMapView) findViewById(R.id.map_view);
        addressList = (RecyclerView) findViewById(R.id.rv_address);

        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnLocateLocation();
            }
        });
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(LocationActivity.this);
        // requestEach emits one Permission for each of the two requested permissions, so the
        // granted branch can run once per permission.
        rxPermissions
                .requestEach(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            GeoCoder.newInstance().destroy();
                            // The address list must exist before initMap, because geocode results
                            // notify addressAdapter.
                            initAddressList();
                            initMap();
                        } else {
                            showWaiting("请授予权限才可获取位置信息");
                        }
                    }
                });
    }

    private void initMap() {
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(false);
        // Needs initLocationClient to have run, which onCreate does before requesting permissions.
        locationClient.start();

        // Destroys any earlier geocoder, so repeated initMap calls from the permission handler or
        // returnLocateLocation keep only one live geocoder.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null result or any error code shows a toast and leaves the list and map
                // unchanged.
                if (null == result || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(LocationActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
                } else {

                    baiduMap.clear();
                    lastGeoResult = result;
                    List<PoiInfo> poiInfoList = result.getPoiList();
                    // Cleared and refilled rather than reassigned, so the adapter keeps working on
                    // the same list object.
                    poiList.clear();
                    for (int i = 0; i < poiInfoList.size(); i++) {
                        poiList.add(poiInfoList.get(i));
                    }
                    addressAdapter.notifyDataSetChanged();
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
                }
            }
        });

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Every finished pan or zoom reverse-geocodes the new center, so the address list
                // follows the map.
                LatLng point = baiduMap.getMapStatus().target;
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }
        });
    }

    private void initLocationClient() {
        /**
         * 获取当前位置服务实例
         */
        locationClient = new LocationClient(this);
        LocationClientOption locationClientOption = new LocationClientOption();

        // 定位模式 高精度定位模式：同时使用网络定位和GPS定位
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 返回坐标类型
        locationClientOption.setCoorType("bd09ll");
        // 返回地址信息
        locationClientOption.setIsNeedAddress(true);
        // 允许GPS定位
        locationClientOption.setOpenGps(true);
        // 开启定位通知
        locationClientOption.setLocationNotify(true);
        // 获取语义化地址信息，可能需要消耗流量
        locationClientOption.setIsNeedLocationDescribe(true);
        // 获取周围POI列表
        locationClientOption.setIsNeedLocationPoiList(true);
        // 设置停止服务后是否主动杀死进程
        locationClientOption.setIgnoreKillProcess(true);

        locationClientOption.SetIgnoreCacheException(false);
        locationClientOption.setEnableSimulateGps(false);
        locationClient.setLocOption(locationClientOption);

        /*
         * 注册一个定位监听接口，当定位发生变化时，会收到异步回调，如果需要的话，必须stop
         * 方法取消对定位的监听。
         */
        locationClient.registerLocationListener(locationReceiver);
    }

    private void initAddressList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        addressList.setLayoutManager(layoutManager);
        addressAdapter = new AddressAdapter2(R.layout.item_address, poiList);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PoiInfo poiInfo = poiList.get(position);
                // This reverse geocode is asynchronous; the values returned below come from
                // lastGeoResult as it stands at the tap.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(poiInfo.location));
                // poiList was copied from lastGeoResult's POI list, so the same position picks the
                // same place.
                PoiInfo poiInfo2 = lastGeoResult.getPoiList().get(position);
                String quAddress = lastGeoResult.getAddressDetail().city + lastGeoResult.getAddressDetail().district;
                // Strips the city-and-district prefix from the place address. For example, city C,
                // district D and address CDStreet 5 give quAddress CD and address Street 5.
                String address = poiInfo2.address.replace(quAddress, "");
                String province = lastGeoResult.getAddressDetail().province;
                // With a non-empty province, quAddress becomes province, city and district joined
                // by spaces, such as P C D; otherwise it stays as the unspaced city plus district.
                if (StringUtils2.isNotEmpty(province)) {
                    quAddress = province + " " + lastGeoResult.getAddressDetail().city + " " + lastGeoResult.getAddressDetail().district;
                }
                returnResult(quAddress, address, poiInfo2.location.longitude, poiInfo2.location.latitude);
            }
        });
        addressList.setAdapter(addressAdapter);
    }

    private void geocodeMapCenter() {
        // Called on each location fix to refresh the address list for whatever point the map is
        // centered on.
        LatLng ptCenter = baiduMap.getMapStatus().target;
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
    }

    /**
     * Hands the region text, street address and coordinates back with RESULT_OK and closes the
     * screen.
     */
    public void returnResult(String quAddress, String address, double longitude, double latitude) {
        Intent intent = new Intent();
        intent.putExtra("LOCATION_QUADDRESS", quAddress);
        intent.putExtra("LOCATION_ADDRESS", address);
        intent.putExtra("LOCATION_LONGITUDE", longitude);
        intent.putExtra("LOCATION_LATITUDE", latitude);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location2);
        initToolbar("定位");

        // 初始化MapView
        initMapViews();
        // 初始化定位服务
        initLocationClient();

        // Map setup waits for the permission result; only the views and the location client are
        // prepared before it.
        requestPermissions();
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // Stopping and unregistering happen only when the client was started, which requires a
        // granted permission.
        if (locationClient.isStarted()) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationReceiver);
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        // TextureMapView needs onDestroy, onPause and onResume forwarded from the activity
        // lifecycle.
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 暂停
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 继续
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 返回到当前定位信息
     */
    public void returnLocateLocation() {
        // With no fix yet, initMap runs again, restarting the client and replacing the geocoder,
        // and a network hint is shown.
        if (null == lastLocation) {
            initMap();
            showWaiting("请检查网络");
        } else {
            LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

            MapStatus.Builder builder = new MapStatus.Builder();
            // Zoom 18 matches the zoom used for the first fix.
            builder.target(latLng).zoom(18.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * 定位服务定义的监听类
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Fixes arrive only after initMap starts the client, and by then baiduMap is assigned.
            if (bdLocation != null && mapView != null) {
                lastLocation = bdLocation;
                locationData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(direction)
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build();
                baiduMap.setMyLocationData(locationData);

                if (firstLocate) {
                    firstLocate = false;
                    LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(latLng).zoom(18.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }

                // Each fix geocodes the current map center, not the fix position itself.
                geocodeMapCenter();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Binds each PoiInfo's name and address into the views of an item_address row.
     */
    private class AddressAdapter2 extends BaseQuickAdapter {

        public AddressAdapter2(@LayoutRes int layoutResId, @Nullable List<PoiInfo> data) {
            super(layoutResId, data);
        }

        protected void bindPlace(BaseViewHolder place, PoiInfo placeInfo) {
            place.setText(R.id.tv_place_name, placeInfo.name);
            place.setText(R.id.tv_place_address, placeInfo.address);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Items are PoiInfo because the adapter is built over poiList.
            PoiInfo placeInfo = (PoiInfo) item;
            bindPlace(helper, placeInfo);
        }
    }

}
