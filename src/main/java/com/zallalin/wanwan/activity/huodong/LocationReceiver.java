/*
 * Handles a location fix. When a fix arrives while the map view exists, it stops the location
 * client so only one fix is used, then draws the position marker, pans the map and hands the point
 * to moveToLocation.
 */
package com.zallalin.wanwan.activity.huodong;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * 定位接收器
 *
 */
final class LocationReceiver implements BDLocationListener {
    final HuoDongAddAddressActivity2 activity;

    LocationReceiver(HuoDongAddAddressActivity2 huoDongAddAddressActivity) {
        activity = huoDongAddAddressActivity;
    }

    @Override
    public final void onReceiveLocation(BDLocation loc) {
        if (loc != null && activity.mapView != null) {
            activity.locationClient.stop();
            // Accuracy 80 and direction 100 are fixed marker values, the same ones the map-click
            // handler uses.
            MyLocationData data = (new com.baidu.mapapi.map.MyLocationData.Builder()).accuracy(80F).direction(100F).latitude(loc.getLatitude()).longitude(loc.getLongitude()).build();
            activity.baiduMap.setMyLocationData(data);
            LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            HuoDongAddAddressActivity2.moveToLocation(activity, latLng);
        }
    }
}
