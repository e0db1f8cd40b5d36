package com.baidu.mapapi.map;

/** Stand-in of Baidu's MapStatusUpdate. */
public class MapStatusUpdate {
}
