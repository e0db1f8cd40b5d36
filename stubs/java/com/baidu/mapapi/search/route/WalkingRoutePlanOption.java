package com.baidu.mapapi.search.route;

/** Stand-in of Baidu's WalkingRoutePlanOption. */
public class WalkingRoutePlanOption {
}
