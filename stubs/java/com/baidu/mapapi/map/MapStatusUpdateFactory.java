package com.baidu.mapapi.map;

/** Stand-in of Baidu's MapStatusUpdateFactory. */
public class MapStatusUpdateFactory {
}
