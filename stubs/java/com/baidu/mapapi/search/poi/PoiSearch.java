package com.baidu.mapapi.search.poi;

/** Stand-in of Baidu's PoiSearch (a server): every search reports "no result" to its listener. */
public class PoiSearch {
}
