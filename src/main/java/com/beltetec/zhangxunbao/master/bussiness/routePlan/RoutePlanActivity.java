/*
 * Shows the device's position and a destination taken from the launching intent on a map, plans a
 * route between them, and can hand a driving route to the turn-by-turn navigator. LocationListener
 * keeps currentLocation up to date; the first fix draws start and end markers, and
 * searchButtonProcess needs a fix before it can query RoutePlanSearch. The driving, transit,
 * walking and cycling callbacks draw a lone route directly, or with several routes open
 * RouteLineDialog, whose item listener writes selectedRouteIndex before its dismiss listener draws
 * that route and stores it in selectedRoute. navigation() prepares storage, initializes the
 * navigation SDK (after runtime permission requests on API 23+) and, 3 seconds later, calls
 * startNavigation, whose NaviRoutePlanListener opens NavigationActivity and finishes this page.
 */
package com.beltetec.zhangxunbao.master.bussiness.routePlan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.NavigationActivity;
import com.beltetec.zhangxunbao.master.adapter.RouteDetailAdapter;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.Node;
import com.beltetec.zhangxunbao.master.overlay.BikingRouteOverlay;
import com.beltetec.zhangxunbao.master.overlay.DrivingRouteOverlay;
import com.beltetec.zhangxunbao.master.overlay.MassTransitRouteOverlay;
import com.beltetec.zhangxunbao.master.overlay.RouteOverlay;
import com.beltetec.zhangxunbao.master.overlay.TransitRouteOverlay;
import com.beltetec.zhangxunbao.master.overlay.WalkingRouteOverlay;
import com.beltetec.zhangxunbao.master.trace.ShakeDetector;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 线路规划页面，使用百度导航SDK
 */
public class RoutePlanActivity extends BaseActivity2 implements
        BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {
    /*
     * 存储Activity的栈
     */
    public static List<Activity> activityStack = new LinkedList<Activity>();
    /**
     * Checked by hasLocationPermissions and requested with request code 1 before the navigation
     * SDK is initialized; both entries must be granted or init is not attempted.
     */
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    /**
     * Requested with request code 2 from startNavigation, at most once per activity instance
     * because permissionRequested is set before the request.
     */
    private static final String[] phonePermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Feeds the step list in the collapsible detail panel; routeDetail fills it from
     * selectedRoute.getAllStep().
     */
    private RouteDetailAdapter routeStepAdapter;
    /**
     * Latest fix from LocationListener, null until the first callback; searchButtonProcess,
     * returnLocateLocation, navigation and the failure fallback in every result callback read it.
     */
    private BDLocation currentLocation;
    /**
     * Set by searchButtonProcess: true only after the drive button, so navigation refuses routes
     * from every other mode.
     */
    private boolean isDriving;
    /**
     * Started in initOrientationSensor and stopped in onDestroy; its value callback rotates the
     * location dot.
     */
    private ShakeDetector orientationManager;
    private MyLocationConfiguration locationConfig;
    /**
     * Replaced by each startLocation call, which stops and unregisters the previous client first.
     */
    private LocationClient locationClient;
    /**
     * Rebuilt by both the location callback and the orientation callback, so the dot shows the
     * newest position with the newest heading.
     */
    private MyLocationData locationData;
    /**
     * Start and end plan nodes are rebuilt from currentLocation and destNode on every search.
     */
    private PlanNode startNode;
    private PlanNode endNode;
    /**
     * Read from the "ORDER_ADDRESS" extra in initMap; supplies the end marker, the search end node
     * and the navigation end point.
     */
    private Node destNode;
    /**
     * Reset to 0 when a multi-route result arrives and overwritten by the dialog's item listener
     * before the dismiss listener reads it; dismissing without a choice therefore draws route 0.
     */
    private int selectedRouteIndex;
    private LinearLayout routeDetailLayout;
    /**
     * Cleared at the start of each search and set when a route is drawn; routeDetail and
     * navigation treat null as no route chosen. Mass-transit routes go to selectedMassTransitRoute
     * instead and leave this null.
     */
    RouteLine selectedRoute = null;
    MassTransitRouteLine selectedMassTransitRoute = null;
    /**
     * The overlay most recently registered as the map's marker click listener.
     */
    RouteOverlay routeOverlay = null;
    /**
     * While false, every overlay subclass below returns null from getStartIcon and getEndIcon.
     */
    boolean endpointIconsEnabled = false;   //自定义起终点图标

    // UI相关
    MapView mapView = null;
    /**
     * Obtained from mapView in initMap, so onCreate must assign mapView before calling initMap.
     */
    BaiduMap baiduMap = null;
    /**
     * Created in initMap with this activity as its result listener and destroyed in onDestroy.
     */
    RoutePlanSearch routePlanSearch = null;    // 搜索模块
    //路线图类
    WalkingRouteResult walkingResult = null;
    BikingRouteResult bikingResult = null;
    TransitRouteResult transitResult = null;
    DrivingRouteResult drivingResult = null;
    MassTransitRouteResult massTransitResult = null;
    /**
     * Deselected when another mode button is pressed, so only one button shows as selected.
     */
    View selectedModeView = null;       //出行方式按钮
    // 路线选择对话框是否正在显示
    boolean dialogShowing = false;
    /**
     * The same instance is registered in startLocation and unregistered there and in onDestroy, so
     * it must not be replaced.
     */
    public LocationListener locationListener = new LocationListener();
    /**
     * Cleared on the first fix so drawStartEndMarkers runs once; later fixes only move the dot.
     */
    boolean firstLocation = true;           //标记是否第一次定位
    /**
     * Starts at 50 until the sensor first reports; both MyLocationData builders use it as the
     * heading.
     */
    private int orientation = 50;           //sensor获取手机当前的方向
    /**
     * Set by createNaviDirectory from getStoragePath and passed to the navigation SDK init; null
     * when external storage is not mounted.
     */
    private String storagePath = null;		//百度导航数据存储目录
    /**
     * Set true only in initSuccess; until then startNavigation shows a wait message instead of
     * launching.
     */
    private boolean naviInitialized = false;
    /**
     * After the first phone-state request this stays true, so later startNavigation calls launch
     * whether or not the permission was granted.
     */
    private boolean permissionRequested = false;

    /**
     * Passed to the navigation SDK init; messages with what 1 and 2 are logged as playback start
     * and end, all others are ignored.
     */
    private Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message code selects the log line; no other state changes.
            int type = msg.what;
            switch (type) {
                case 1: {
                    Log.d("TTSPlayMsgType", "PLAY_START_MSG");
                    break;
                }
                case 2: {
                    Log.d("TTSPlayMsgType", "PLAY_END_MSG");
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Playback callbacks handed to init with ttsHandler; both are empty, so playback state has no
     * effect on this page.
     */
    private BaiduNaviManager.TTSPlayStateListener ttsListener = new BaiduNaviManager.TTSPlayStateListener() {
        @Override
        public void playEnd() {
        }

        @Override
        public void playStart() {
        }
    };
    /**
     * The BD09LL value written in startNavigation matches the bd09ll coordinates startLocation
     * requests from the location client, so currentLocation's coordinates and the route nodes
     * share one system.
     */
    private BNRoutePlanNode.CoordinateType coordType = BNRoutePlanNode.CoordinateType.WGS84;

    /**
     * 以起点和终点启动百度导航
     * @param startLongitude
     * @param startLatitude
     * @param startName
     * @param endLongitude
     * @param endLatitude
     * @param endName
     */
    private void startNavigation(double startLongitude,double startLatitude,String startName,
                                 double endLongitude,double endLatitude,String endName) {
        // The coordinate type is reset to BD09LL on every call, matching the bd09ll fixes.
        coordType = BNRoutePlanNode.CoordinateType.BD09LL;

        //启动导航，未初始化完成的话提示等待几秒后再试
        if (!naviInitialized){
            // Without a successful SDK init nothing is launched; the user has to tap navigation
            // again after init reports success.
            showLoading("百度导航初始化中，请几秒后再试");
            dismissProgress();
        }else {
            // On API 23+ the first call without READ_PHONE_STATE only requests it and returns;
            // onRequestPermissionsResult with code 2 calls this method again, and with
            // permissionRequested now true it falls through to the launch.
            if (Build.VERSION.SDK_INT >= 23 && !hasPhonePermission()&&!permissionRequested) {
                permissionRequested = true;
                requestPermissions(phonePermissions, 2);
            }else{
                // Both nodes are built from the passed coordinates in coordType; the list must
                // hold the start before the end.
                BNRoutePlanNode sNode = null;
                BNRoutePlanNode eNode = null;
                sNode = new BNRoutePlanNode(startLongitude, startLatitude,
                        startName,
                        null, coordType);
                eNode = new BNRoutePlanNode(endLongitude, endLatitude, endName,
                        null,coordType);
                // The navigator receives the two points as an ordered list: index 0 is the origin
                // and index 1 the destination.
                List<BNRoutePlanNode> list = new ArrayList<>();
                list.add(sNode);
                list.add(eNode);
                if (sNode != null && eNode != null) {
                    // The start node goes to NaviRoutePlanListener, which forwards it to
                    // NavigationActivity once the navigator is ready.
                    BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true,
                            new NaviRoutePlanListener(sNode));
                }
            }
        }
    }

    /**
     * 画起点和终点之间的虚线
     * @param startLatLng 起点定位
     */
    private void drawStartEndMarkers(BDLocation startLatLng){
        //移除所有覆盖物以及InfoWindow
        baiduMap.clear();
        //起点标记
        LatLng start = new LatLng(startLatLng.getLatitude(),startLatLng.getLongitude());
        // Start and end icons come from assets with density scaling; both markers use zIndex 9.
        BitmapDescriptor bitmapStart = BitmapDescriptorFactory
                .fromAssetWithDpi("Icon_start.png");
        OverlayOptions optionStart = new MarkerOptions().position(start).icon(bitmapStart).zIndex(9);
        baiduMap.addOverlay(optionStart);

        // destNode must be non-null here; it is only set from the intent in initMap.
        LatLng end = new LatLng(destNode.getLatitude(),destNode.getLongitude());
        BitmapDescriptor bitmapEnd = BitmapDescriptorFactory
                .fromAssetWithDpi("Icon_end.png");
        OverlayOptions optionEnd = new MarkerOptions().position(end).icon(bitmapEnd).zIndex(9);
        baiduMap.addOverlay(optionEnd);

        //画一段虚线,两点间的直线
        List<LatLng> points = new ArrayList<LatLng>();
        points.add(start);
        points.add(end);
        // A two-point dotted red line marks the straight distance between the ends, not a planned
        // route, and is used when no route is available.
        OverlayOptions polylineOption = new PolylineOptions().points(points).color(Color.RED).dottedLine(true);
        baiduMap.addOverlay(polylineOption);

        //设置覆盖物全显示，范围包含起点和终点
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(start);
        builder.include(end);
        // The camera animates to the bounds of just these two points so both markers are on
        // screen.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * 初始化百度地图
     */
    private void initMap(){
        // Requires mapView, which onCreate assigns before calling this method.
        baiduMap = mapView.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);

        // NORMAL mode keeps the camera free of the dot; true enables the heading arrow; null keeps
        // the default dot icon.
        locationConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfigeration(locationConfig);

        // 初始化地图点击事件处理
        baiduMap.setOnMapClickListener(this);
        // 初始化搜索模块，注册搜索事件监听
        routePlanSearch = RoutePlanSearch.newInstance();
        // Route results for every mode arrive in this activity's callbacks. destNode is read
        // before startLocation because the first fix calls drawStartEndMarkers, which reads
        // destNode.
        routePlanSearch.setOnGetRoutePlanResultListener(this);

        //目的地
        destNode = (Node)getIntent().getSerializableExtra("ORDER_ADDRESS");

        // 初始化规划路线隐藏的详细路线布局
        initRouteDetailView();

        //初始定位
        startLocation();

        //方向管理器
        initOrientationSensor();
    }

    /**
     * Wires the hidden step panel: a vertical RecyclerView backed by routeStepAdapter, which
     * routeDetail later fills.
     */
    private void initRouteDetailView(){
        //路线详情布局
        routeDetailLayout = (LinearLayout)findViewById(R.id.route_detail_ll);
        RecyclerView stepList = (RecyclerView)findViewById(R.id.route_detail_list);
        stepList.setLayoutManager(new LinearLayoutManager(this));
        routeStepAdapter = new RouteDetailAdapter(this);
        stepList.setAdapter(routeStepAdapter);

        // A tap anywhere on the panel slides it out upward and hides it; routeDetail is the only
        // place that shows it again.
        routeDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                routeDetailLayout.setAnimation(AnimationUtils.loadAnimation(RoutePlanActivity.this,R.anim.slide_out_top));
                routeDetailLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始定位
     */
    private void startLocation(){
        //初始定位
        if (locationClient != null){
            // Stopping and unregistering before replacing keeps a retry from returnLocateLocation
            // from leaving two clients delivering fixes to the same listener.
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        // A fresh client is built every call, so options always come from the block below.
        locationClient = new LocationClient(this);
        final LocationClientOption option = new LocationClientOption();

        //可选，设置定位模式，默认高精度，LocationMode.Hight_Accuracy：高精度;LocationMode. Battery_Saving：低功耗;LocationMode. Device_Sensors：仅使用设备;
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置返回经纬度坐标类型，默认gcj02，gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标,gcj02不支持定位sdk。
        option.setCoorType("bd09ll");

        //可选，设置发起定位请求的间隔，int类型,单位ms,如果设置为0，则代表单次定位，即仅定位一次,默认为0,如果设置非0，需设置1000ms以上才有效。
        option.setScanSpan(5000);

        //可选，设置是否使用gps，默认false,使用gps时，可提高定位精准度
        option.setOpenGps(true);

        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false。
        option.setLocationNotify(true);

        //可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(true);

        //可选，设置是否忽略缓存异常
        option.SetIgnoreCacheException(false);

        //可选，设置是否允许模拟GPS结果
        option.setEnableSimulateGps(false);

        //可选，设置是否需要地址信息，默认不需要，如果设置为true，定位结果中会有地址信息
        option.setIsNeedAddress(true);

        //可选，设置返回结果中是否包含位置语义化信息，只在gps定位结果时才有
        option.setIsNeedLocationDescribe(true);

        //可选，设置返回结果中是否包含附近poi信息，只在gps定位结果时才有
        option.setIsNeedLocationPoiList(true);

        //使选项生效
        locationClient.setLocOption(option);
        //注册监听函数
        locationClient.registerLocationListener(locationListener);

        // After start, fixes arrive about every 5000 ms (per setScanSpan) in
        // locationListener.onReceiveLocation.
        locationClient.start();
    }

    /**
     * sensor获取手机方向传感器
     */
    private void initOrientationSensor(){
        // Built with the application context; its value callback is the only writer of
        // orientation.
        orientationManager = new ShakeDetector(getApplicationContext());
        orientationManager.setListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onValueChanged(float value) {
                // The float heading is truncated, so a value of 123.9 is stored as 123.
                orientation = (int) value;
                Log.d("onOrientationChanged", value + "");
                // 此处设置开发者获取到的方向信息，顺时针0-360
                if(currentLocation != null) {
                    // Without a fix there is no position to rotate, so headings that arrive before
                    // the first fix only update orientation; the next location callback applies
                    // it.
                    locationData = new MyLocationData.Builder()
                            .accuracy(currentLocation.getRadius())
                            .direction(orientation).latitude(currentLocation.getLatitude())
                            .longitude(currentLocation.getLongitude()).build();

                    baiduMap.setMyLocationData(locationData);
                }
            }
        });
        // Heading updates start right away, independent of location updates.
        orientationManager.start();
    }

    /**
     * 创建导航目录
     * @return 存储目录可用时返回true
     */
    private boolean createNaviDirectory(){
        // Returns false when external storage is not mounted or mkdir throws; it also refreshes
        // storagePath as a side effect.
        boolean naviDirectoryFlag = false;
        storagePath = getStoragePath();
        if (storagePath!=null){
            // The "ZXB" directory sits directly under the external storage root, matching the
            // folder name passed to the SDK init.
            File file = new File(storagePath, "ZXB");
            if (!file.exists()){
                try {
                    // The result counts as true whenever the directory already exists or mkdir
                    // finishes without throwing.
                    file.mkdir();
                } catch (Exception e){
                    e.printStackTrace();
                    return naviDirectoryFlag;
                }
            }
            naviDirectoryFlag = true;
        }
        return naviDirectoryFlag;
    }

    /**
     * Returns false at the first entry of storagePermissions that this package has not been
     * granted, true only when every entry is granted.
     */
    private boolean hasLocationPermissions(){
        boolean permission = false;
        int length = storagePermissions.length;
        PackageManager packageManager = getPackageManager();
        for (int i = 0;i<length;i++){
            if (packageManager.checkPermission(storagePermissions[i],getPackageName())!= PackageManager.PERMISSION_GRANTED){
                return permission;
            }
        }
        permission = true;
        return permission;
    }

    /**
     * Same check as hasLocationPermissions, applied to phonePermissions.
     */
    private boolean hasPhonePermission(){
        boolean permission = false;
        int length = phonePermissions.length;
        PackageManager packageManager = getPackageManager();
        for (int i = 0;i<length;i++){
            if (packageManager.checkPermission(phonePermissions[i],getPackageName())!= PackageManager.PERMISSION_GRANTED){
                return permission;
            }
        }
        permission = true;
        return permission;
    }

    /**
     * 初始化百度导航Sdk
     */
    private void initNaviSdk(){
        Log.d("baidu1","加载成功第0步！");
        // On API 23+ a missing permission triggers a code 1 request and skips init;
        // onRequestPermissionsResult calls this method again once every permission is granted.
        if (Build.VERSION.SDK_INT >= 23 && !hasLocationPermissions()) {
            requestPermissions(storagePermissions, 1);
        } else {
            // init gets the storage root and folder name; success sets naviInitialized and applies
            // settings, failure only shows a message. navigation calls this on every tap, so init
            // can run more than once.
            BaiduNaviManager.getInstance().init(RoutePlanActivity.this,
                    storagePath,
                    "ZXB",new BaiduNaviManager.NaviInitListener() {
                        @Override
                        public void onAuthResult(final int status, String msg) {
                            Log.d("onAuthResult", msg);
                        }

                        @Override
                        public void initStart() {
                        }

                        @Override
                        public void initSuccess() {
                            // The flag is set before the settings are applied, so startNavigation
                            // may launch as soon as this callback runs.
                            naviInitialized = true;
                            setNaviSdkParams();
                        }

                        @Override
                        public void initFailed() {
                            // A failed init leaves naviInitialized false, so startNavigation keeps
                            // showing its wait message.
                            showLoading("导航程序加载出错，请稍后再试");
                        }
                    }, null, ttsHandler, ttsListener);
        }
    }

    /**
     * 获取sd卡存储路径，未挂载时返回null
     */
    private String getStoragePath(){
        // Returns null unless the state is exactly mounted; a read-only or removed card also
        // yields null.
        String storagePath = null;
        String state = Environment.getExternalStorageState();
        // The state is compared case-insensitively against MEDIA_MOUNTED.
        if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            storagePath = Environment.getExternalStorageDirectory().toString();
        }
        return storagePath;
    }

    /**
     * 设置导航参数
     */
    private void setNaviSdkParams(){
        // Runs only from initSuccess, so every call below happens after the SDK is ready.
        Log.d("baidu1","开始加载2！");

        //1.开启路况条
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        // Each setter's numeric argument is passed straight to BNaviSettingManager; the log lines
        // only trace progress.
        Log.d("baidu1","加载全程路况完成！");

        //2.设置语音模式
        BNaviSettingManager.setVoiceMode(1);
        Log.e("baidu1","加载全程路况语音播报模式完成！");

        //3.开启实时路况
        BNaviSettingManager.setRealRoadCondition(1);
        Log.e("baidu1","加载全程路况条完成！");

        //4.设置在线语音合成参数
        Bundle tts_app_id = new Bundle();
        // Online speech settings travel as a Bundle under the "tts_app_id" key through
        // setNaviSdkParam.
        tts_app_id.putString("tts_app_id","YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(tts_app_id);
        Log.e("baidu1","加载Appid完成！");
    }

    /**
     * Starts SDK preparation first, then checks in order: a chosen route, then driving mode, and
     * only then schedules the launch.
     */
    public void navigation(View view){
        //加载百度导航SDK
        if (createNaviDirectory()){
            // Init starts even when the checks below reject the request, so the SDK may already be
            // ready by the next tap.
            initNaviSdk();
        }

        // selectedRoute is null before any route is drawn and right after each new search starts.
        if (selectedRoute == null){
            showLoading("请选择一项出行方式");
        }else if (!isDriving){
            showLoading("暂时只支持驾驶导航");
        }else{
            // The 3000 ms delay gives init time to report success before startNavigation checks
            // naviInitialized; the Runnable runs on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The progress indicator appears only when both the current fix and the
                    // destination are known.
                    if (currentLocation != null && destNode != null){
                        showProgress("加载中...");
                    }
                    //点击开始导航后，自动跳转到导航模式
                    startNavigation(currentLocation.getLongitude(), currentLocation.getLatitude(), currentLocation.getAddrStr(), destNode.getLongitude(), destNode.getLatitude(), destNode.getAddress());
                }
            }, 3000);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById, including those in initMap and
        // initRouteDetailView.
        setContentView(R.layout.activity_routeplan3);

        initToolbar("线路规划");
        // mapView must be assigned here because initMap reads it at once.
        mapView = ((MapView) findViewById(R.id.map));
        // The map's built-in zoom buttons are hidden; zooming happens through gestures and the
        // camera animations in this class.
        mapView.showZoomControls(false);
        initMap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // routePlanSearch is created in initMap, so this check covers only an early failure before
        // that point.
        if (routePlanSearch != null){
            // 释放检索对象
            routePlanSearch.destroy();
        }
        // The client is stopped and its listener unregistered only if it is still running.
        if (locationClient.isStarted()){
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        // 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        // 销毁方向管理器
        orientationManager.stop();
    }

    /**
     * 骑行路径搜索结果回调
     * @param result
     */
    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
        // Dismisses the progress started by searchButtonProcess before any branch below.
        dismissProgress();
        // On null or any error the user is told and the map falls back to the straight line
        // between current position and destination.
        if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            //找不到建议路径时，至少要移动地图视角到起点终点之间
            drawStartEndMarkers(currentLocation);
        }
        // An ambiguous address shows a dialog and returns, so no route is drawn and selectedRoute
        // stays null.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("提示");
            dialog.setMessage("检索地址有歧义，请重新设置。\n可通过"
                    + "getSuggestAddrInfo()" + "接口获得建议查询信息");
            dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            dialog.create().show();
            return;
        }
        // Several routes go through the chooser dialog, one route is drawn at once, and an empty
        // list only logs.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.getRouteLines().size() > 1) {
                // Kept in a field because the dismiss listener draws from it after the callback
                // has returned.
                bikingResult = result;
                // Reset so that dismissing the dialog without picking anything (for example by
                // pressing back) still draws route 0.
                selectedRouteIndex = 0;
                // If a dialog is already open, the result is stored but no second dialog opens.
                if(!dialogShowing){
                    RouteLineDialog routeLineDialog = new RouteLineDialog(this, result.getRouteLines(), RouteLineAdapter.Type.DRIVING_ROUTE);
                    routeLineDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialogShowing = false;
                            // The dismiss listener fixes the choice: it stores the route for
                            // navigation and details, then draws it.
                            selectedRoute = bikingResult.getRouteLines().get(selectedRouteIndex);
                            BikingRouteOverlay overlay = new BikingOverlay(baiduMap);
                            // The overlay becomes the map's marker click listener so taps on its
                            // markers reach it.
                            baiduMap.setOnMarkerClickListener(overlay);
                            routeOverlay = overlay;
                            overlay.setData(bikingResult.getRouteLines().get(selectedRouteIndex));
                            overlay.addToMap();
                            // zoomToSpan moves the camera to fit the drawn route.
                            overlay.zoomToSpan();
                        }
                    });
                    routeLineDialog.setItemSelectListener(new ItemSelectListener() {

                        @Override
                        public void onItemSelected(int position) {
                            // Runs before the dialog dismisses itself, so the dismiss listener
                            // sees the new index.
                            selectedRouteIndex = position;
                        }
                    });
                    routeLineDialog.show();
                    // Set after show, so any result that arrives while this dialog is up skips
                    // opening another.
                    dialogShowing = true;
                }
            } else if (result.getRouteLines().size() == 1) {
                // With one route there is nothing to choose, so it is stored and drawn at once.
                selectedRoute = result.getRouteLines().get(0);
                // 直接显示
                BikingRouteOverlay overlay = new BikingOverlay(baiduMap);
                routeOverlay = overlay;
                baiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            } else {
                // An empty list draws nothing and leaves selectedRoute null.
                Log.d("route result", "结果数<0");
            }
        }
    }

    /**
     * 汽车路径搜索结果回调
     * @param result
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Same flow as the cycling callback: dismiss progress, fall back on error, then choose or
        // draw a route.
        dismissProgress();
        if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            //找不到建议路径时，至少要移动地图视角到起点终点之间
            drawStartEndMarkers(currentLocation);
        }
        // An ambiguous driving address returns silently after the toast above.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.getRouteLines().size() > 1) {
                // Stored for the dismiss listener, as in the cycling callback.
                drivingResult = result;
                selectedRouteIndex = 0;
                if(!dialogShowing){
                    RouteLineDialog routeLineDialog = new RouteLineDialog(this, result.getRouteLines(), RouteLineAdapter.Type.DRIVING_ROUTE);
                    routeLineDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialogShowing = false;
                            // Because isDriving is true for this mode, the route stored here is
                            // the one navigation can launch.
                            selectedRoute = drivingResult.getRouteLines().get(selectedRouteIndex);
                            DrivingRouteOverlay overlay = new DrivingOverlay(baiduMap);
                            baiduMap.setOnMarkerClickListener(overlay);
                            routeOverlay = overlay;
                            overlay.setData(drivingResult.getRouteLines().get(selectedRouteIndex));
                            overlay.addToMap();
                            overlay.zoomToSpan();
                        }
                    });
                    routeLineDialog.setItemSelectListener(new ItemSelectListener() {

                        @Override
                        public void onItemSelected(int position) {
                            selectedRouteIndex = position;
                        }
                    });
                    routeLineDialog.show();
                    dialogShowing = true;
                }
            } else if (result.getRouteLines().size() == 1) {
                // A single driving route is drawn at once and is immediately eligible for
                // navigation.
                selectedRoute = result.getRouteLines().get(0);
                // 直接显示
                DrivingRouteOverlay overlay = new DrivingOverlay(baiduMap);
                routeOverlay = overlay;
                baiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            } else {
                Log.d("route result", "结果数<0");
            }
        }
    }

    /**
     * searchButtonProcess issues no indoor search, so this callback does nothing.
     */
    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult result) {

    }

    /**
     * 公交换乘路径规划结果回调
     * @param result
     */
    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
        // Dismisses progress and handles errors the same way as the other result callbacks.
        dismissProgress();
        if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            //找不到建议路径时，至少要移动地图视角到起点终点之间
            drawStartEndMarkers(currentLocation);
        }
        // On an ambiguous address the suggestion info is fetched and the method returns without
        // drawing.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义，通过以下接口获取建议查询信息
            result.getSuggestAddrInfo();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Unlike the other modes there is no route-count check: any successful result opens
            // the chooser, even with one route.
            massTransitResult = result;
            selectedRouteIndex = 0;
            if(!dialogShowing){
                RouteLineDialog routeLineDialog = new RouteLineDialog(this, result.getRouteLines(), RouteLineAdapter.Type.MASS_TRANSIT_ROUTE);
                massTransitResult = result;
                routeLineDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialogShowing = false;
                        // The chosen line is kept in selectedMassTransitRoute, so selectedRoute
                        // remains null for this mode.
                        MassTransitRouteOverlay overlay = new MassTransitOverlay(baiduMap);
                        baiduMap.setOnMarkerClickListener(overlay);
                        routeOverlay = overlay;
                        selectedMassTransitRoute = massTransitResult.getRouteLines().get(selectedRouteIndex);
                        overlay.setData(massTransitResult.getRouteLines().get(selectedRouteIndex));
                        overlay.setData(massTransitResult.getRouteLines().get(selectedRouteIndex));
                        // Origin and destination city ids are compared; equal ids mark the route
                        // as intra-city for the overlay.
                        if (massTransitResult.getOrigin().getCityId() == massTransitResult.getDestination().getCityId()){
                            overlay.setSameCity(true);
                        }else {
                            overlay.setSameCity(false);
                        }
                        // 清除之前规划的Overlay
                        baiduMap.clear();
                        overlay.addToMap();
                        overlay.zoomToSpan();
                    }
                });
                // Stores the tapped index so the dismiss listener above draws that line.
                routeLineDialog.setItemSelectListener(new ItemSelectListener() {

                    @Override
                    public void onItemSelected(int position) {
                        selectedRouteIndex = position;
                    }
                });
                routeLineDialog.show();
                dialogShowing = true;
            }
        }
    }

    /**
     * 公共交通路径搜索结果回调
     * @param result
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        // Follows the same steps as the driving callback for public transit results.
        dismissProgress();
        if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            //找不到建议路径时，至少要移动地图视角到起点终点之间
            drawStartEndMarkers(currentLocation);
        }
        // An ambiguous transit address returns silently after the toast.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.getRouteLines().size() > 1) {
                // Stored for the dismiss listener, which reads it after the callback returns.
                transitResult = result;
                selectedRouteIndex = 0;
                if(!dialogShowing){
                    // The chooser is built with TRANSIT_ROUTE so the adapter formats transit
                    // lines.
                    RouteLineDialog routeLineDialog = new RouteLineDialog(this, result.getRouteLines(), RouteLineAdapter.Type.TRANSIT_ROUTE);
                    routeLineDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialogShowing = false;
                            // The chosen transit route becomes selectedRoute, so details work but
                            // navigation refuses it because isDriving is false.
                            selectedRoute = transitResult.getRouteLines().get(selectedRouteIndex);
                            TransitRouteOverlay overlay = new TransitOverlay(baiduMap);
                            baiduMap.setOnMarkerClickListener(overlay);
                            routeOverlay = overlay;
                            overlay.setData(transitResult.getRouteLines().get(selectedRouteIndex));
                            overlay.addToMap();
                            overlay.zoomToSpan();
                        }
                    });
                    routeLineDialog.setItemSelectListener(new ItemSelectListener() {

                        @Override
                        public void onItemSelected(int position) {
                            selectedRouteIndex = position;
                        }
                    });
                    routeLineDialog.show();
                    dialogShowing = true;
                }
            } else if (result.getRouteLines().size() == 1) {
                // A single transit route is drawn at once without the chooser.
                selectedRoute = result.getRouteLines().get(0);
                // 直接显示
                TransitRouteOverlay overlay = new TransitOverlay(baiduMap);
                baiduMap.setOnMarkerClickListener(overlay);
                routeOverlay = overlay;
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            } else {
                Log.d("route result", "结果数<0");
            }
        }
    }

    /**
     * 步行路径搜索结果回调
     * @param result
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // Handles walking results the same way as cycling, including the ambiguous-address dialog.
        dismissProgress();
        if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            //找不到建议路径时，至少要移动地图视角到起点终点之间
            drawStartEndMarkers(currentLocation);
        }
        // The user sees an explanatory dialog and must search again; nothing is drawn.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("提示");
            dialog.setMessage("检索地址有歧义，请重新设置。");
            dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            dialog.create().show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.getRouteLines().size() > 1) {
                // Stored for the dismiss listener, which reads it after the callback returns.
                walkingResult = result;
                selectedRouteIndex = 0;
                if(!dialogShowing){
                    // The chooser is built with WALKING_ROUTE for walking lines.
                    RouteLineDialog routeLineDialog = new RouteLineDialog(this, result.getRouteLines(), RouteLineAdapter.Type.WALKING_ROUTE);
                    routeLineDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialogShowing = false;
                            // The chosen walking route supports the details panel; navigation
                            // refuses it because isDriving is false.
                            selectedRoute = walkingResult.getRouteLines().get(selectedRouteIndex);
                            WalkingRouteOverlay overlay = new WalkingOverlay(baiduMap);
                            baiduMap.setOnMarkerClickListener(overlay);
                            routeOverlay = overlay;
                            overlay.setData(walkingResult.getRouteLines().get(selectedRouteIndex));
                            overlay.addToMap();
                            overlay.zoomToSpan();
                        }
                    });
                    routeLineDialog.setItemSelectListener(new ItemSelectListener() {

                        @Override
                        public void onItemSelected(int position) {
                            selectedRouteIndex = position;
                        }
                    });
                    routeLineDialog.show();
                    dialogShowing = true;
                }
            } else if (result.getRouteLines().size() == 1) {
                // A single walking route is drawn at once.
                selectedRoute = result.getRouteLines().get(0);
                // 直接显示
                WalkingRouteOverlay overlay = new WalkingOverlay(baiduMap);
                baiduMap.setOnMarkerClickListener(overlay);
                routeOverlay = overlay;
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            } else {
                Log.d("route result", "结果数<0");
            }
        }
    }

    /**
     * A tap on empty map area closes any open info window.
     */
    @Override
    public void onMapClick(LatLng point) {
        baiduMap.hideInfoWindow();
    }

    /**
     * Returning false leaves POI taps unhandled here.
     */
    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    @Override
    protected void onPause() {
        // The map pauses before the activity does, and onResume resumes it only after super.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes map rendering after the activity resumes, mirroring onPause.
        mapView.onResume();
    }

    /**
     * 动态授权的回调：1为导航基本权限，2为读取手机状态权限
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1: any denied permission shows a message and stops; when every one is granted,
        // initNaviSdk runs again and now passes its check.
        if (requestCode == 1){
            for (int grantResult:grantResults){
                if (grantResult != PackageManager.PERMISSION_GRANTED){
                    showLoading("缺少导航基本的权限!");
                    return;
                }
            }
            initNaviSdk();
        }else if (requestCode == 2){
            // Code 2 goes on to navigation whatever the grant results are; permissionRequested
            // keeps startNavigation from asking again.
            for (int grantResult:grantResults){
                if (grantResult == PackageManager.PERMISSION_GRANTED){
                }
            }
            // The relaunch passes empty strings instead of the address names used by navigation().
            startNavigation(currentLocation.getLongitude(), currentLocation.getLatitude(), "", destNode.getLongitude(), destNode.getLatitude(), "");
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only delegates to the superclass; no fields are restored.
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 移动视角到当前定位位置，未定位时重新定位
     * @param v
     */
    public void returnLocateLocation(View v) {
        // Without a fix the location client is rebuilt and the user is asked to check the network;
        // nothing moves.
        if(currentLocation == null){
            startLocation();
            showLoading("请检查网络");
        }else {
            LatLng centerLocate = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            // With a fix the camera animates to it at zoom level 18.
            builder.target(centerLocate).zoom(18.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Transit overlay whose endpoint icons depend on endpointIconsEnabled: drawable icons when
     * true, null when false.
     */
    private class TransitOverlay extends TransitRouteOverlay{

        public TransitOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            // The outer activity's flag is read each time the icon is requested, not captured at
            // construction.
            if (RoutePlanActivity.this.endpointIconsEnabled) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
            }

            return null;
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            if (RoutePlanActivity.this.endpointIconsEnabled) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
            }

            return null;
        }
    }

    /**
     * Applies the same endpoint icon rule as TransitOverlay to walking routes.
     */
    private class WalkingOverlay extends WalkingRouteOverlay {

        public WalkingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            if (RoutePlanActivity.this.endpointIconsEnabled) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
            }

            return null;
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            if (RoutePlanActivity.this.endpointIconsEnabled) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
            }

            return null;
        }
    }

    /**
     * Applies the same endpoint icon rule to driving routes.
     */
    private class DrivingOverlay extends DrivingRouteOverlay {

        public DrivingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            if (RoutePlanActivity.this.endpointIconsEnabled) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
            }

            return null;
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            if (RoutePlanActivity.this.endpointIconsEnabled) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
            }

            return null;
        }
    }

    /**
     * Applies the same endpoint icon rule to mass-transit routes.
     */
    private class MassTransitOverlay extends  MassTransitRouteOverlay{

        public MassTransitOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            if (RoutePlanActivity.this.endpointIconsEnabled) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
            }

            return null;
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            if (RoutePlanActivity.this.endpointIconsEnabled) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
            }

            return null;
        }
    }

    /**
     * Applies the same endpoint icon rule to cycling routes.
     */
    private class BikingOverlay extends BikingRouteOverlay{

        public BikingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            if (RoutePlanActivity.this.endpointIconsEnabled) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
            }

            return null;
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            if (RoutePlanActivity.this.endpointIconsEnabled) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
            }

            return null;
        }
    }

    /**
     * 显示所选路线的详细步骤
     * @param view
     */
    public void routeDetail(View view) {
        // Without a chosen route the panel stays hidden and the user is prompted to pick a mode.
        if (selectedRoute == null){
            showLoading("选择一项有效出行方式");
        }else{
            // The panel slides in from the top; the steps are loaded after it becomes visible.
            routeDetailLayout.setAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_in_top));
            routeDetailLayout.setVisibility(View.VISIBLE);
            // The list shows all steps of selectedRoute, which is the driving, transit, walking or
            // cycling line last drawn.
            routeStepAdapter.setSteps(selectedRoute.getAllStep());
        }
    }

    /**
     * 搜索路线：驾车、步行、骑车、公交
     * @param v
     */
    public void searchButtonProcess(View v) {
        // The slide-out animation plays only if the panel is on screen, but the panel is always
        // hidden.
        if (routeDetailLayout.isShown()){
            routeDetailLayout.setAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_out_top));
        }
        routeDetailLayout.setVisibility(View.GONE);
        // Progress is dismissed by whichever result callback fires, or just below when no fix
        // exists.
        showProgress("加载中...");

        //切换选中的出行方式按钮
        if (selectedModeView!=null){
            // Switches the highlight from the previous mode button to the pressed one.
            selectedModeView.setSelected(false);
        }
        v.setSelected(true);
        selectedModeView = v;

        // Cleared so the previous route cannot be navigated or detailed while the new search is
        // pending.
        selectedRoute = null;

        // Without a fix there is no start point, so the search is abandoned and progress
        // dismissed.
        if (currentLocation == null){
            dismissProgress();
            showLoading("请检查网络");
            return;
        }
        // 清除之前规划的Overlay
        baiduMap.clear();

        // 设置起终点信息
        startNode = PlanNode.withLocation(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        // Both ends are plain coordinates, so route searches do not depend on addresses.
        endNode = PlanNode.withLocation(new LatLng(destNode.getLatitude(), destNode.getLongitude()));
        // The button id picks the search; only the drive button sets isDriving, which navigation
        // requires.
        if (v.getId() == R.id.drive) {
            isDriving = true;
            routePlanSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(startNode).to(endNode));
        } else if (v.getId() == R.id.transit) {
            isDriving = false;
            // Transit search requires a city, so a fixed city name is supplied here.
            routePlanSearch.transitSearch((new TransitRoutePlanOption()).from(startNode).city("南宁").to(endNode));
        } else if (v.getId() == R.id.walk) {
            isDriving = false;
            // Walking and cycling searches need only the two nodes.
            routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
                    .from(startNode).to(endNode));
        } else if (v.getId() == R.id.bike) {
            isDriving = false;
            routePlanSearch.bikingSearch((new BikingRoutePlanOption())
                    .from(startNode).to(endNode));
        }
    }

    /**
     * route plan listener(跳转监听)
     *
     */
    public class NaviRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        /**
         * Holds the start node so it can be forwarded to NavigationActivity under the
         * "routePlanNode" key.
         */
        private BNRoutePlanNode routeNode = null;

        public NaviRoutePlanListener(BNRoutePlanNode node) {
            routeNode = node;
        }

        /**
         * 导航页面已在栈中时不再跳转，否则打开导航页面并结束当前页面
         */
        @Override
        public void onJumpToNavigator() {
            // If any entry in activityStack has a class name ending in "NavigationActivity", no
            // second navigation page is opened.
            for (Activity ac : RoutePlanActivity.activityStack) {

                if (ac.getClass().getName().endsWith("NavigationActivity")) {

                    return;
                }
            }
            // Opens the navigation page with the start node, then finishes this page so back does
            // not return here.
            Intent intent = new Intent(RoutePlanActivity.this, NavigationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("routePlanNode", routeNode);
            intent.putExtras(bundle);
            startActivity(intent);
            RoutePlanActivity.this.finish();
            dismissProgress();
        }

        /**
         * 算路失败时提示
         */
        @Override
        public void onRoutePlanFailed() {
            // A failed route calculation dismisses progress and tells the user; this page stays
            // open.
            dismissProgress();
            showLoading("算路失败");
        }
    }

    /**
     * 监听器：给出当前坐标
     */
    public class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes, and fixes that arrive with no mapView, are ignored.
            if (location != null && mapView != null){
                // Every later search, the map dot and the orientation callback read this field.
                currentLocation = location;

                Log.d("onReceiveLocation",currentLocation.getLatitude()+" "+currentLocation.getLongitude());
                // 此处设置开发者获取到的方向信息，顺时针0-360
                locationData = new MyLocationData.Builder().accuracy(currentLocation.getRadius())
                        .direction(orientation).latitude(currentLocation.getLatitude()).longitude(currentLocation.getLongitude()).build();
                // The dot moves to the fix, rotated by the latest sensor heading.
                baiduMap.setMyLocationData(locationData);

                //第一次定位时画出起点和终点之间的虚线
                if(firstLocation){
                    // The flag is cleared before drawing so only the first fix draws markers and
                    // the fallback line.
                    firstLocation = false;
                    drawStartEndMarkers(location);
                }
            }
        }

        /**
         * Hotspot connection messages are ignored.
         */
        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    //显示可供选择的路线列表对话框
    class RouteLineDialog extends Dialog {

        /**
         * ListView showing the candidate routes; it is filled in onCreate from routeLineAdapter.
         */
        private ListView routeListView;
        private List<? extends RouteLine> routeLines;
        private RouteLineAdapter routeLineAdapter;
        ItemSelectListener itemSelectListener;


        /**
         * Theme 0 is passed by the list constructor below.
         */
        public RouteLineDialog(Context context, int theme) {
            super(context, theme);
        }

        /**
         * Builds the adapter from the route list and drops the title bar; requestWindowFeature
         * must precede setContentView, which runs later in onCreate.
         */
        public RouteLineDialog(Context context, List<? extends RouteLine> routeLines , RouteLineAdapter.Type type){
            this(context, 0);
            this.routeLines = routeLines;
            this.routeLineAdapter = new RouteLineAdapter(context, this.routeLines, type);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        /**
         * The activity supplies this before show; the item click handler calls it without a null
         * check.
         */
        public void setItemSelectListener(ItemSelectListener itemSelectListener){
            this.itemSelectListener = itemSelectListener;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Content is set here, after the no-title feature was requested in the constructor.
            setContentView(R.layout.activity_transit_dialog);
            this.routeListView = (ListView) this.findViewById(R.id.transitList);
            this.routeListView.setAdapter(this.routeLineAdapter);
            this.routeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int index,
                                        long arg3) {
                    // The index is reported before dismiss, so the activity's dismiss listener
                    // reads the updated selectedRouteIndex.
                    itemSelectListener.onItemSelected(index);
                    RouteLineDialog.this.dismiss();
                    // Also cleared here; the activity's dismiss listener clears it again.
                    dialogShowing = false;
                }
            });
        }

        @Override
        public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
            // Only forwards to Dialog; the activity's dismiss listeners draw the chosen route.
            super.setOnDismissListener(listener);
        }

    }

    /**
     * Carries the tapped list position from RouteLineDialog back to the activity, which stores it
     * in selectedRouteIndex.
     */
    interface ItemSelectListener{
        void onItemSelected(int position);
    }
}
