package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** Stand-in of Baidu's MapStatus (the camera of the map): its target and zoom. */
public class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final Point targetScreen = new Point(0, 0);

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
