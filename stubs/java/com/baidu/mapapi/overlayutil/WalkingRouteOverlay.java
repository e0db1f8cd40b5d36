package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/** Stand-in of Baidu's WalkingRouteOverlay: keeps its route and draws nothing. */
public class WalkingRouteOverlay {
    private final BaiduMap map;
    private WalkingRouteLine line;

    public WalkingRouteOverlay(BaiduMap map) {
        this.map = map;
    }

    public void setData(WalkingRouteLine line) {
        this.line = line;
    }

    public void addToMap() {
    }

    public void zoomToSpan() {
    }
}
