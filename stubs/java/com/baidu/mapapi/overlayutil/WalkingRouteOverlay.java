package com.baidu.mapapi.overlayutil;

/** Stand-in of Baidu's WalkingRouteOverlay: draws nothing. */
public class WalkingRouteOverlay {
}
