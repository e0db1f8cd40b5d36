package com.baidu.mapapi.map;

/** Stand-in of Baidu's BitmapDescriptorFactory. */
public class BitmapDescriptorFactory {
}
