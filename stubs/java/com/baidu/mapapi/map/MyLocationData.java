package com.baidu.mapapi.map;

/** Stand-in of Baidu's MyLocationData. */
public class MyLocationData {
}
