package com.baidu.mapapi.search.geocode;

/** Stand-in of Baidu's GeoCodeOption. */
public class GeoCodeOption {
}
