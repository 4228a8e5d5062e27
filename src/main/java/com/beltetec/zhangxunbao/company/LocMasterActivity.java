package com.beltetec.zhangxunbao.company;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.util.StringUtils2;

/**
 * 师傅位置: the map of a dispatched order, centred on and marking its service address (extras
 * "latitude"/"longitude", as the order's ipcode_w/ipcode_j strings).
 */
public class LocMasterActivity extends BaseActivity {

    private TextureMapView mapView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loc_master);
        initToolbar("师傅位置");
        mapView = (TextureMapView) findViewById(R.id.map_view);
        mapView.showZoomControls(false);
        String latitude = getIntent().getStringExtra("latitude");
        String longitude = getIntent().getStringExtra("longitude");
        if (StringUtils2.isNotEmpty(latitude) && StringUtils2.isNotEmpty(longitude)) {
            try {
                LatLng point = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                BaiduMap baiduMap = mapView.getMap();
                baiduMap.addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.mipmap.logo)));
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(16).build()));
            } catch (NumberFormatException e) {
                showWaiting("订单位置有误");
            }
        } else {
            showWaiting("暂无订单位置");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
