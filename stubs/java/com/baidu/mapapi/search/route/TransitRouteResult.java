package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in of Baidu's TransitRouteResult: no result. */
public class TransitRouteResult extends SearchResult {
}
