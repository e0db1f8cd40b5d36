package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in of Baidu's MapPoi (a point of interest tapped on the map). */
public class MapPoi {
    LatLng position;
    String name;

    public LatLng getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }
}
