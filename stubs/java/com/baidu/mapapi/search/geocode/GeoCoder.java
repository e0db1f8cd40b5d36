package com.baidu.mapapi.search.geocode;

/** Stand-in of Baidu's GeoCoder (a server): every search reports "no result" to its listener. */
public class GeoCoder {
}
