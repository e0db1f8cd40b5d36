package com.baidu.mapapi.search.poi;

/** Stand-in of Baidu's PoiResult. */
public class PoiResult extends com.baidu.mapapi.search.core.SearchResult {
}
