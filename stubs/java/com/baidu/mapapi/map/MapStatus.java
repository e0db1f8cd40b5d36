package com.baidu.mapapi.map;

/** Stand-in of Baidu's MapStatus (the camera of the map). */
public class MapStatus {
}
