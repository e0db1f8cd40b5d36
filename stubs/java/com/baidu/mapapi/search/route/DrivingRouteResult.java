package com.baidu.mapapi.search.route;

/** Stand-in of Baidu's DrivingRouteResult. */
public class DrivingRouteResult extends com.baidu.mapapi.search.core.SearchResult {
}
