/*
 * Handles route search replies for MapWayActivity. Driving and transit replies only show a toast
 * on failure. The walking reply, which MapWayLocationListener requests, either draws the first
 * route line over a cleared map or marks routeFound as false. Each handler returns early once the
 * activity is finishing.
 */
package com.zallalin.wanwan.activity.map;

import android.widget.Toast;

import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

// Роуте — создаёт WalkingRouteOverlay на карте или показывает ошибку
final class RoutePlanResultListener implements OnGetRoutePlanResultListener {
    final MapWayActivity activity;

    RoutePlanResultListener(MapWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetDrivingRouteResult(DrivingRouteResult result) {
        if (activity.isFinishing()) return;
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(activity, "抱歉，未找到合适路线", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onGetTransitRouteResult(TransitRouteResult result) {
        if (activity.isFinishing()) return;
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(activity, "抱歉，未找到合适路线", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onGetWalkingRouteResult(WalkingRouteResult result) {
        if (activity.isFinishing()) return;

        // A null result or any error clears routeFound and shows the toast, then falls through to
        // the checks below.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            activity.routeFound = false;
            Toast.makeText(activity, "抱歉，未找到合适路线", Toast.LENGTH_SHORT).show();
        }

        if (result == null) return;

        // The ambiguous-address error has already shown the toast above; returning here leaves the
        // map as it is.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            activity.routeFound = false;
            return;
        }

        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Clearing also removes the destination marker, so afterwards the map shows only the
            // route overlay, zoomed to fit its span.
            activity.baiduMap.clear();
            WalkingRouteOverlay routeOverlay = new WalkingRouteOverlay(activity.baiduMap);
            routeOverlay.setData(result.getRouteLines().get(0));
            routeOverlay.addToMap();
            routeOverlay.zoomToSpan();
        }
    }
}
