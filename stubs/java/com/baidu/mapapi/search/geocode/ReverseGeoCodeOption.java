package com.baidu.mapapi.search.geocode;

/** Stand-in of Baidu's ReverseGeoCodeOption. */
public class ReverseGeoCodeOption {
}
