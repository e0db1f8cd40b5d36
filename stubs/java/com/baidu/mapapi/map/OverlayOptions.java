package com.baidu.mapapi.map;

/** Stand-in of Baidu's OverlayOptions. */
public class OverlayOptions {
}
