package com.baidu.mapapi.map;

/** Stand-in of Baidu's MyLocationConfiguration. */
public class MyLocationConfiguration {
public enum LocationMode { NORMAL, FOLLOWING, COMPASS }
}
