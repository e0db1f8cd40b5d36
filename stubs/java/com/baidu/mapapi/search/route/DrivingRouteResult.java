package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in of Baidu's DrivingRouteResult: no result. */
public class DrivingRouteResult extends SearchResult {
}
