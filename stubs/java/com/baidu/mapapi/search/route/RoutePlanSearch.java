package com.baidu.mapapi.search.route;

/** Stand-in of Baidu's RoutePlanSearch (a server): every search reports "no result" to its listener. */
public class RoutePlanSearch {
}
