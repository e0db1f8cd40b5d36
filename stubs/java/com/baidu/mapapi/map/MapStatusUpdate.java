package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in of Baidu's MapStatusUpdate: a new target and/or zoom for the camera. */
public class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus apply(MapStatus status) {
        return new MapStatus(target != null ? target : status.target, zoom != null ? zoom : status.zoom);
    }
}
