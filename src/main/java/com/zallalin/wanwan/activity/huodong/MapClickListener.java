/*
 * Lets a map tap pick the location. The tapped point gets the same marker, pan and moveToLocation
 * call that a location fix gets, while taps on map POIs pick nothing.
 */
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

    MapClickListener(HuoDongAddAddressActivity2 huoDongAddAddressActivity) {
        activity = huoDongAddAddressActivity;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        MyLocationData mydata = (new com.baidu.mapapi.map.MyLocationData.Builder()).accuracy(80F).direction(100F).latitude(latLng.latitude).longitude(latLng.longitude).build();
        activity.baiduMap.setMyLocationData(mydata);
        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        HuoDongAddAddressActivity2.moveToLocation(activity, latLng);
    }

    @Override
    public final boolean onMapPoiClick(MapPoi mapPoi) {
        // Returns false for every POI tap, and no location is picked from it.
        return false;
    }
}
