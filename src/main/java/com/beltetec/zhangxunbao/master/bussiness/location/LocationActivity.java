/*
 * Lets the user pick a place on a Baidu map and returns it to the calling activity as a result.
 * After a location permission is granted, the list and map are set up; the first device fix
 * centers the map, and every fix or finished map move reverse-geocodes the map center. The
 * GeoCoder listener copies the nearby POIs into poiList and keeps the whole result in lastResult.
 * Tapping a row builds a region string and a street address from lastResult and sends them back
 * with the coordinates. initLocationClient must run before permissions are requested, because
 * initMap starts the client.
 */
package com.beltetec.zhangxunbao.master.bussiness.location;

import android.Manifest;
import android.app.Activity;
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
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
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
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity2 {

    private ImageButton locateButton;
    private MapView mapView;
    private RecyclerView addressList;

    private LocationClient locationClient;
    public LocationReceiver locationListener = new LocationReceiver();
    private BaiduMap baiduMap;
    private MyLocationData locationData;
    /**
     * Fixed heading put into every MyLocationData.
     */
    private int direction = 50;
    /**
     * Only the first fix moves the map; later fixes update the marker data and the POI list only.
     */
    boolean firstLocation = true;
    private GeoCoder geoCoder;
    /**
     * The adapter is given this same list object, so it is changed in place (cleared and
     * refilled), never replaced.
     */
    private List<PoiInfo> poiList = new ArrayList<>();
    private AddressAdapter2 adapter;
    /**
     * Stays null until the first fix arrives; returnLocateLocation depends on it.
     */
    private BDLocation lastLocation;

    private void initViews() {
        locateButton = (ImageButton) findViewById(R.id.return_locate_location);
        mapView = (MapView) findViewById(R.id.map_view);
        addressList = (RecyclerView) findViewById(R.id.rv_address);
        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnLocateLocation();
            }
        });
    }

    private void requestPermissions(){
        RxPermissions rxPermission = new RxPermissions(this);
        // requestEach emits once per permission, so with both granted, initList and initMap each
        // run twice.
        rxPermission.
                requestEach(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            GeoCoder.newInstance().destroy();
                            initList();
                            initMap();
                        } else {
                            showLoading("请授予权限才可获取位置信息");
                        }
                    }
                });
    }
    /**
     * Can run more than once (after each grant and from the locate button), so any earlier
     * GeoCoder is destroyed before a new one is made.
     */
    private void initMap() {
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(false);
        locationClient.start();
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // On a missing result or an error code, a toast is shown and the list and
                // lastResult keep their earlier contents.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(LocationActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                            .show();
                } else {
                    baiduMap.clear();
                    // Kept so a row tap can read the address details of the result that filled the
                    // list.
                    lastResult = reverseGeoCodeResult;
                    List<PoiInfo> list = reverseGeoCodeResult.getPoiList();
                    poiList.clear();
                    for (int i = 0; i < list.size(); ++i) {
                        poiList.add(list.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    // Re-centers the map on the location the result reports.
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(reverseGeoCodeResult.getLocation()));
                }
            }
        });

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LatLng latLng= baiduMap.getMapStatus().target;
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
        });
    }

    private void initLocationClient() {
        locationClient = new LocationClient(this);
        // 百度定位sdk定位设置
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with GPS, coordinates in bd09ll to match the Baidu map, and address,
        // description and POI data requested with each fix.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
        // The listener is removed in onDestroy only if the client was started.
        locationClient.registerLocationListener(locationListener);
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(LocationActivity.this);
        addressList.setLayoutManager(layoutManager);
        adapter = new AddressAdapter2(R.layout.list_address_item, poiList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                PoiInfo p = poiList.get(i);
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(p.location));
                // poiList was copied from lastResult in the same order, so index i picks the same
                // POI in both.
                PoiInfo pp = lastResult.getPoiList().get(i);
                String fakeQuAddress = lastResult.getAddressDetail().city + lastResult.getAddressDetail().district;
                // City plus district is removed from the POI address; with city "C", district "D"
                // and address "CD Road 5", this gives " Road 5".
                String address = pp.address.replace(fakeQuAddress, "");
                String quAddress = lastResult.getAddressDetail().province;
                // With province "P" this gives "P C D"; with an empty province it falls back to
                // "CD".
                if (StringUtils2.isNotEmpty(quAddress)) {
                    quAddress += " " + lastResult.getAddressDetail().city;
                    quAddress += " " + lastResult.getAddressDetail().district;
                } else {
                    quAddress = fakeQuAddress;
                }
                returnResult(quAddress, address, pp.location.longitude, pp.location.latitude);
            }
        });
        addressList.setAdapter(adapter);

    }

    /**
     * A raw BaseQuickAdapter, so convert receives Object and casts each item to PoiInfo before
     * binding its name and address.
     */
    private class AddressAdapter2 extends com.chad.library.adapter.base.BaseQuickAdapter {
        public AddressAdapter2(@LayoutRes int layoutResId, @Nullable List<PoiInfo> data) {
            super(layoutResId, data);
        }

        protected void bindPoi(BaseViewHolder holder, PoiInfo info) {
            holder.setText(R.id.tv_place_name, info.name);
            holder.setText(R.id.tv_place_address, info.address);
        }
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            PoiInfo poiInfo = (PoiInfo) item;
            bindPoi(helper, poiInfo);
        }
    }


    /**
     * Asks for the POIs around the map's current center; the GeoCoder listener set in initMap
     * handles the answer.
     */
    private void reverseGeocodeCenter() {
        //获取地图中心点坐标
        LatLng latLng = baiduMap.getMapStatus().target;
        //以地图中心点为依据拉取POI信息
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * Sends the region, street address and coordinates back under the LOCATION_ keys, then closes
     * the screen.
     */
    public void returnResult(String quAddress, String address, double longitude, double latitude) {
        Intent intent = new Intent();
        intent.putExtra("LOCATION_QUADDRESS", quAddress);
        intent.putExtra("LOCATION_ADDRESS", address);
        intent.putExtra("LOCATION_LONGITUDE", longitude);
        intent.putExtra("LOCATION_LATITUDE", latitude);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location3);
        initToolbar("定位");
        initViews();
        // The client is created before the permission request because a grant leads to initMap,
        // which starts it.
        initLocationClient();
        requestPermissions();
    }

    @Override
    protected void onDestroy() {
        // Stopping and unregistering only happen if the client was started, which requires a
        // granted permission.
        if (locationClient.isStarted()) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        // The MapView is told about destroy, pause and resume along with the activity.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    public void returnLocateLocation() {
        // Without a fix yet, the map setup is run again and a message is shown instead of moving
        // the map.
        if (lastLocation == null) {
            initMap();
            showLoading("请检查网络");
        } else {
            LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(18.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    private ReverseGeoCodeResult lastResult;
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, and so is any fix arriving once mapView is gone.
            if (location != null && mapView != null) {
                lastLocation = location;
                locationData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(direction)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                baiduMap.setMyLocationData(locationData);
                if (firstLocation) {
                    firstLocation = false;
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(latLng).zoom(18);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
                // Every fix refreshes the POI list for the map center, which after the first fix
                // is the device position at zoom 18.
                reverseGeocodeCenter();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {}
    }
}
