package com.baidu.mapapi.map;

/** Stand-in of Baidu's MarkerOptions. */
public class MarkerOptions extends OverlayOptions {
}
