package com.baidu.mapapi.search.route;

/** Stand-in of Baidu's TransitRouteResult. */
public class TransitRouteResult extends com.baidu.mapapi.search.core.SearchResult {
}
