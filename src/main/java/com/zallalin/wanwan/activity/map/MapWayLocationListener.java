/*
 * Receives each location fix for MapWayActivity and stores it as myLocation. It feeds the fix to
 * the map's my-location layer. On the first fix only, it starts a walking search from the user to
 * the destination.
 */
package com.zallalin.wanwan.activity.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;

// Устанавливает позицию пользователя, строит маршрут, центрирует карту
final class MapWayLocationListener implements BDLocationListener {
    final MapWayActivity activity;

    MapWayLocationListener(MapWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        // After onDestroy sets mapView to null, late fixes are dropped here.
        if (location == null || activity.mapView == null) return;
        activity.myLocation = new LatLng(location.getLatitude(), location.getLongitude());
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100.0f)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        activity.baiduMap.setMyLocationData(locationData);

        // locatedOnce makes the search run only once. routeFound is set to true before any reply
        // arrives, and RoutePlanResultListener resets it on failure.
        if (!activity.locatedOnce) {
            WalkingRoutePlanOption option = new WalkingRoutePlanOption();
            option.from(PlanNode.withLocation(activity.myLocation));
            option.to(PlanNode.withLocation(activity.destination));
            activity.routeSearch.walkingSearch(option);
            activity.locatedOnce = true;
            activity.routeFound = true;
        }

        // With no known destination, the map keeps following the user on every fix.
        if (activity.needsGeocode) {
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(activity.myLocation));
        }
    }
}
