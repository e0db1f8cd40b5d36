package com.baidu.mapapi.search.route;

/** Stand-in of Baidu's WalkingRouteLine (one walking route). */
public class WalkingRouteLine {
}
