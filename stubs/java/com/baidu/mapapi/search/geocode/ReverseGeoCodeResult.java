package com.baidu.mapapi.search.geocode;

/** Stand-in of Baidu's ReverseGeoCodeResult. */
public class ReverseGeoCodeResult extends com.baidu.mapapi.search.core.SearchResult {
}
