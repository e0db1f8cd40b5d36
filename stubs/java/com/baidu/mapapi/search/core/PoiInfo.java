package com.baidu.mapapi.search.core;

/** Stand-in of Baidu's PoiInfo. */
public class PoiInfo {
}
