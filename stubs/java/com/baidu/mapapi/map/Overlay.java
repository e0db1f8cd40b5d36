package com.baidu.mapapi.map;

/** Stand-in of Baidu's Overlay (what BaiduMap.addOverlay returns). */
public class Overlay {
}
