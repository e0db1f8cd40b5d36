package com.baidu.mapapi.map;

/** Stand-in of Baidu's BitmapDescriptor: holds the drawable resource id of a marker icon. */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
