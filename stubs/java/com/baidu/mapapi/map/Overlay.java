package com.baidu.mapapi.map;

import android.os.Bundle;

/** Stand-in of Baidu's Overlay (what BaiduMap.addOverlay returns). */
public class Overlay {
    int zIndex;
    Bundle extraInfo;

    public int getZIndex() {
        return zIndex;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
