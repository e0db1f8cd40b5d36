/*
 * Handles the map screen's geocoding replies: a forward lookup (address to point) or a reverse
 * lookup (point to address), which MapWayActivity.onCreate starts when the intent lacks
 * coordinates or an address. On success both set the destination, place the marker, center the map
 * on the point and fill the info card with the returned address.
 */
package com.zallalin.wanwan.activity.map;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

// Геокод/реверс — получает координаты, добавляет маркер, показывает адрес
final class GeoCoderResultListener implements OnGetGeoCoderResultListener {
    final MapWayActivity activity;

    GeoCoderResultListener(MapWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetGeoCodeResult(GeoCodeResult result) {
        // A failed forward lookup leaves the map and the card untouched, because no destination
        // was known before it.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getLocation() == null) return;
        activity.destination = result.getLocation();
        activity.baiduMap.addOverlay(new MarkerOptions().position(activity.destination).icon(activity.markerIcon));
        // setMapStatus jumps to the point without animation, the same way onCreate centers the
        // map.
        activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(activity.destination));
        activity.showInfo(activity.name, result.getAddress());
    }

    @Override
    public final void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getLocation() == null) {
            // A failed lookup keeps the destination from the intent; the card still shows the
            // name and distance, with no address.
            activity.showInfo(activity.name, "");
            return;
        }
        activity.destination = result.getLocation();
        activity.baiduMap.addOverlay(new MarkerOptions().position(activity.destination).icon(activity.markerIcon));
        activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(activity.destination));
        activity.showInfo(activity.name, result.getAddress());
    }
}
