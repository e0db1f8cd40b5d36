package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in of Baidu's MapStatusUpdateFactory. */
public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng, null);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom);
    }
}
