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
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.master.trace.TraceManager;

/**
 * 师傅位置: the map of a taken order, centred on and marking where its technician is: the latest point his app traced
 * (entity "master_id", his user id) since he took the order ("master_taking_time", epoch seconds), asked of the Baidu
 * trace service. Without such a point it says so.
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
        final long since = Long.parseLong(getIntent().getStringExtra("master_taking_time"));
        new LBSTraceClient(this).queryLatestPoint(new LatestPointRequest(0, TraceManager.getInstance().serviceId,
                getIntent().getStringExtra("master_id")), new OnTrackListener() {
            @Override
            public void onLatestPointCallback(LatestPointResponse response) {
                if (response.getStatus() != 0 || response.getLatestPoint().getLocTime() < since) {
                    showWaiting("暂无师傅位置");
                    return;
                }
                LatLng point = new LatLng(response.getLatestPoint().getLocation().latitude,
                        response.getLatestPoint().getLocation().longitude);
                BaiduMap baiduMap = mapView.getMap();
                baiduMap.addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.mipmap.logo)));
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(16).build()));
            }
        });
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
