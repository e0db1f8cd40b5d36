package com.baidu.mapapi.map;

/** Stand-in of Baidu's OverlayOptions. */
public abstract class OverlayOptions {
    abstract Overlay build();
}
