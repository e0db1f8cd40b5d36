package com.baidu.mapapi.search.route;

/** Stand-in of Baidu's WalkingRouteResult. */
public class WalkingRouteResult extends com.baidu.mapapi.search.core.SearchResult {
}
