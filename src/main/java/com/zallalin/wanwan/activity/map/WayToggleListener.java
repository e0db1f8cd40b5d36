/*
 * Toggles the route view from a navigation menu action: one call starts a route search from
 * myLocation to destination, the next clears the map back to a single destination marker and its
 * info.
 */
package com.zallalin.wanwan.activity.map;

import com.baidu.mapapi.map.MarkerOptions;
import com.zallalin.wanwan.view.popup.NaviMenuCallback;

final class WayToggleListener implements NaviMenuCallback {
    final MapWayActivity activity;

    WayToggleListener(MapWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        if (!activity.routeFound) {
            MapWayActivity.searchRoute(activity, activity.myLocation, activity.destination);
            // routeFound is set as soon as the search is started, not when a result arrives.
            activity.routeFound = true;
        } else {
            activity.routeFound = false;
            activity.baiduMap.clear();
            activity.baiduMap.addOverlay(new MarkerOptions().position(activity.destination).icon(activity.markerIcon));
            activity.showInfo(activity.name, activity.address);
        }
    }
}
