package com.zallalin.wanwan.activity.huodong;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图点击
 *
 */
final class MapClickListener implements BaiduMap.OnMapClickListener {
    final HuoDongAddAddressActivity2 activity;

    MapClickListener(HuoDongAddAddressActivity2 huodongaddaddressactivity2) {
        activity = huodongaddaddressactivity2;
    }

    @Override
    public final void onMapClick(LatLng latlng) {
        // A tap becomes the shown location, with the same fixed accuracy and direction used for
        // device fixes, so the marker follows the tap.
        MyLocationData mydata = (new com.baidu.mapapi.map.MyLocationData.Builder()).accuracy(80F).direction(100F).latitude(latlng.latitude).longitude(latlng.longitude).build();
        activity.baiduMap.setMyLocationData(mydata);
        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latlng));
        HuoDongAddAddressActivity2.moveToLocation(activity, latlng);
    }

    @Override
    public final boolean onMapPoiClick(MapPoi mappoi) {
        // Returning false leaves POI taps unhandled here.
        return false;
    }
}
