package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in of Baidu's Marker overlay: its position and icon. */
public class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
