package com.baidu.mapapi.map;

/** Stand-in of Baidu's BitmapDescriptor: holds a resource id. */
public class BitmapDescriptor {
}
