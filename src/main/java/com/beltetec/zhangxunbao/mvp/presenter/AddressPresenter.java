/*
 * Drives an address picker on a map: once bindMapView's first callback fires, initMap starts
 * continuous location fixes and a reverse geocoder whose callbacks come back to this presenter.
 * Each fix, each finished map pan and each tap on a listed POI asks for a reverse geocode.
 * onGetReverseGeoCodeResult then refills the shared poiList shown by the adapter and recentres the
 * map. A tap first sets fromItemClick, so that result is also posted on the event bus under
 * "location_data" and the view is told to finish. The b override stops location, destroys the map
 * and geocoder and drops references.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.View;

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
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.event.GeocodeResultHolder;
import com.beltetec.zhangxunbao.mvp.contract.PermissionContract;
import com.beltetec.zhangxunbao.mvp.ui.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

public class AddressPresenter extends com.jess.arms.c.b<PermissionContract.Model, PermissionContract.View2> implements OnGetGeoCoderResultListener {

	/**
	 * Set by bindMapView before initMap can run; initMap and the location listener read it, and b
	 * destroys it.
	 */
	private MapView mapView;
	private LocationClient locationClient;
	private MyLocationListener locationListener;
	private BaiduMap baiduMap;
	/**
	 * Fixed heading passed to every MyLocationData the listener builds; nothing here changes it.
	 */
	private int direction = 50;
	/**
	 * Most recent fix; it stays null until the first onReceiveLocation, so returnLocateLocation
	 * does nothing before then.
	 */
	private BDLocation lastLocation;
	private MyLocationData myLocationData;
	/**
	 * Cleared on the first fix so only that fix zooms the map to it; later fixes leave the view
	 * where the user moved it.
	 */
	boolean firstLocation = true;
	private GeoCoder geoCoder;
	private ReverseGeoCodeResult reverseGeoCodeResult;
	/**
	 * Backing list handed to AddressAdapter; it is refilled in place and never reassigned, so the
	 * adapter keeps seeing the same instance.
	 */
	private List<PoiInfo> poiList = new ArrayList<>();
	public AddressAdapter addressAdapter;
	/**
	 * When true, a successful reverse geocode is also posted on the event bus and ends the
	 * selection; it is set by a tap on a POI item.
	 */
	private boolean fromItemClick = false;

	private RxErrorHandler errorHandler;
	private Application application;
	private ImageLoader imageLoader;
	private com.jess.arms.b.c appManager;

	public AddressPresenter(PermissionContract.Model model, PermissionContract.View2 rootView, RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, com.jess.arms.b.c appManager) {
		super(model, rootView);
		this.errorHandler = errorHandler;
		this.application = application;
		this.imageLoader = imageLoader;
		this.appManager = appManager;
	}

	/**
	 * Builds the map, location and geocoding pieces, and needs mapView already set by bindMapView.
	 */
	private void initMap(Context context) {
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		// The built-in my-location layer stays off even though MyLocationData is fed to the map on
		// every fix.
		baiduMap.setMyLocationEnabled(false);

		locationClient = new LocationClient(context.getApplicationContext());
		// Options are applied before start() below so the first request already uses them.
		initLocationClient();

		locationListener = new MyLocationListener();
		locationClient.registerLocationListener(locationListener);
		// From here fixes arrive in MyLocationListener.onReceiveLocation.
		locationClient.start();

		//反地理编码获取位置信息相关类
		geoCoder = GeoCoder.newInstance();
		// This presenter receives the geocoder's callbacks; only the reverse one does any work.
		geoCoder.setOnGetGeoCodeResultListener(this);

		baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus mapStatus) {

			}

			@Override
			public void onMapStatusChange(MapStatus mapStatus) {

			}

			//地图状态改变结束时用于反地理编码获取位置相关信息
			@Override
			public void onMapStatusChangeFinish(MapStatus mapStatus) {
				// Geocodes whatever point is now at the map centre, so panning the map chooses the
				// address and reloads the nearby POI list.
				LatLng latLng = baiduMap.getMapStatus().target;
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
			}
		});

		baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				// new Handler() binds to the looper of the thread running onMapLoaded; after 200
				// ms it centres the map on the last fix, a no-op if no fix has arrived yet.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						returnLocateLocation();
					}
				},200);


			}
		});

	}

	private void initLocationClient() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// bd09ll fixes are in the map's own coordinate system, so their latitude and longitude go
		// straight into LatLng without conversion.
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
	}

	/**
	 * Stores the view, then passes com.jess.arms.d.c.a a callback pair plus the coarse and fine
	 * location permissions; initMap runs only from the callback's a, while its b shows a message
	 * asking for location permission.
	 */
	public void bindMapView(MapView mMapView, final Context context) {
		mapView = mMapView;
		com.jess.arms.d.c.a(new com.jess.arms.d.c.a_2() {
			@Override
			public void a() {
				initMap(context);
			}

			@Override
			public void b() {
				mRootView.showMessage("请授予定位权限");
			}
		}, mRootView.getPermissions(), errorHandler, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
		// A null or failed result only shows a "no result" toast; the list and map stay as they
		// were.
		if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
			// After b has nulled baiduMap, late results are dropped here.
			if (baiduMap == null || mapView == null) {
				return;
			}

			// Only a result caused by a tap on a POI item is reported outward.
			if (fromItemClick) {
				EventBus.getDefault().post(new GeocodeResultHolder(reverseGeoCodeResult), "location_data");
				mRootView.finishSelection();
			}
			// Clears map overlays before the new result is applied.
			baiduMap.clear();

			this.reverseGeoCodeResult = reverseGeoCodeResult;
			updatePoiList(reverseGeoCodeResult.getPoiList());
			// Recentres without animation on the geocoded point; for a tapped POI this moves the
			// map onto that POI.
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(reverseGeoCodeResult.getLocation()));
		} else {
			ToastUtils.showShortSafe("抱歉，未能找到结果");
		}
	}

	/**
	 * Animates to the last fix at zoom 18, the same view the first fix produces; does nothing
	 * before any fix or after b.
	 */
	public void returnLocateLocation() {
		if (lastLocation != null && baiduMap != null) {
			LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
			MapStatus.Builder builder = new MapStatus.Builder();
			builder.target(latLng).zoom(18.0f);
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
		}
	}

	/**
	 * Copies the new POIs into the list the adapter was built over and refreshes it, so
	 * addressAdapter must already exist via getAddressAdapter. Example: 10 POIs held and 7
	 * returned leaves exactly those 7.
	 */
	public void updatePoiList(List<PoiInfo> poiList){
		this.poiList.clear();
		for(int i = 0;i<poiList.size();i++){
			this.poiList.add(poiList.get(i));
		}
		addressAdapter.notifyDataSetChanged();
	}

	@Override
	public void b() {
		super.b();
		// the map and location client only exist once the permission was granted
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		mapView.onDestroy();
		if (geoCoder != null) {
			geoCoder.destroy();
		}

		// Drops injected and map references; a late geocode result then stops at the baiduMap null
		// check.
		this.errorHandler = null;
		this.appManager = null;
		this.imageLoader = null;
		this.application = null;
		locationClient = null;
		baiduMap = null;
		geoCoder = null;
		reverseGeoCodeResult = null;
		addressAdapter = null;
	}

	/**
	 * Creates the adapter once over poiList and returns that same instance afterwards. A tap sets
	 * fromItemClick and reverse-geocodes that POI's location, whose result then posts and finishes
	 * the selection.
	 */
	public AddressAdapter getAddressAdapter() {
		if (addressAdapter == null) {
			addressAdapter = new AddressAdapter(R.layout.item_address, poiList);
			addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					fromItemClick = true;
					geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(poiList.get(position).location));
				}
			});
		}
		return addressAdapter;
	}

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			// Ignores null fixes and fixes arriving before bindMapView set the view.
			if (location == null || mapView == null) {
				return;
			}

			lastLocation = location;
			// Accuracy comes from the fix radius; direction is always the fixed field value.
			myLocationData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(direction).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			baiduMap.setMyLocationData(myLocationData);
			if (firstLocation) {
				firstLocation = false;
				LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(latLng).zoom(18.0f);
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
			}
			// Geocodes the current map centre, not the fix itself; right after the first fix the
			// zoom animation may not have moved the centre yet.
			LatLng point = baiduMap.getMapStatus().target;
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));

		}

		@Override
		public void onConnectHotSpotMessage(String s, int i) {

		}
	}

}
