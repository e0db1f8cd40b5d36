/*
 * Watches the end of each map pan or zoom and starts a shop search around the new map center when
 * needed: the first time it seeds centerLocation, and later only when the center has drifted far
 * from it.
 */
package com.zallalin.wanwan.activity.map;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

final class ShopMapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final NearByShopActivity activity;

    ShopMapStatusListener(NearByShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapStatusChangeFinish(MapStatus status) {
        // targetScreen is the screen point of the map's focus; projecting it gives the center as a
        // LatLng.
        Point point = activity.baiduMap.getMapStatus().targetScreen;
        LatLng location = activity.baiduMap.getProjection().fromScreenLocation(point);

        if (activity.centerLocation == null) {
            activity.centerLocation = location;
            activity.shopLoadTask = new ShopSearchTask(activity, location.longitude + "", location.latitude + "");
            activity.shopLoadTask.execute(new Void[0]);
        } else {
            // reload shops once the map center is more than 3 km away
            double distance = DistanceUtil.getDistance(activity.centerLocation, location);
            // DistanceUtil returns meters: a move ending 3,200 m from centerLocation searches
            // again, one ending 2,900 m does nothing.
            if (distance > 3000) {
                // mapMoved makes ShopSearchTask draw every marker unselected and set selectedIndex
                // to -1.
                activity.mapMoved = true;
                activity.shopLoadTask = new ShopSearchTask(activity, location.longitude + "", location.latitude + "");
                activity.shopLoadTask.execute(new Void[0]);
            }
        }
    }

    @Override
    public final void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public final void onMapStatusChange(MapStatus status) {
    }
}
