package com.baidu.mapapi.map;

/** Stand-in of Baidu's MapPoi (a point of interest tapped on the map; the blank map has none). */
public class MapPoi {
}
