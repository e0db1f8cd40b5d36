package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/** Small working replacement of Baidu's DistanceUtil: the great-circle distance in metres. */
public class DistanceUtil {
    private static final double EARTH_RADIUS = 6378137.0;

    /** The distance between two points in metres (haversine); -1 when a point is missing. */
    public static double getDistance(LatLng from, LatLng to) {
        if (from == null || to == null) {
            return -1;
        }
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
