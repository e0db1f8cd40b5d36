package com.baidu.mapapi.search.geocode;

/** Stand-in of Baidu's GeoCodeResult. */
public class GeoCodeResult extends com.baidu.mapapi.search.core.SearchResult {
}
