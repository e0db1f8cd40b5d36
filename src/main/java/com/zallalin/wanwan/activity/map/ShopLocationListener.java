/*
 * Handles each location fix for the shop map: it shows the device position on the map, records it
 * as myLocation, recenters there until shops have loaded, and starts a shop search around it when
 * the activity has no saved location.
 */
package com.zallalin.wanwan.activity.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

final class ShopLocationListener implements BDLocationListener {
    final NearByShopActivity activity;

    ShopLocationListener(NearByShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        // Fixes that arrive while mapView is null are ignored entirely, including the shop search
        // below.
        if (location != null && activity.mapView != null) {
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            activity.baiduMap.setMyLocationData(locData);
            activity.myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            // Once a search has drawn markers and set shopsLoaded, later fixes stop pulling the
            // map back to the device.
            if (!activity.shopsLoaded) {
                activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(activity.myLocation));
            }
            if (!activity.hasSavedLocation) {
                NearByShopActivity.clearShops(activity);
                // Coordinates go to the task as decimal strings, longitude first, matching
                // ShopSearchTask's constructor order.
                activity.shopLoadTask = new ShopSearchTask(activity, location.getLongitude() + "", location.getLatitude() + "");
                activity.shopLoadTask.execute(new Void[0]);
            }
            NearByShopActivity.updateCenterLocation(activity);
        }
    }
}
