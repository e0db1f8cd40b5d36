package com.baidu.mapapi.search.poi;

/** Stand-in of Baidu's PoiDetailResult. */
public class PoiDetailResult extends com.baidu.mapapi.search.core.SearchResult {
}
