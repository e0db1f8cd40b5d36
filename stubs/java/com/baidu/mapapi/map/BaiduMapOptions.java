/*
 * The flags are only kept; the stub MapView ignores its options, so no control changes.
 */
package com.baidu.mapapi.map;

/** Stand-in of Baidu's BaiduMapOptions: keeps the options set. */
public class BaiduMapOptions {
    boolean zoomControlsEnabled = true;
    boolean scaleControlEnabled = true;
    boolean rotateGesturesEnabled = true;
    boolean overlookingGesturesEnabled = true;

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        scaleControlEnabled = enabled;
        return this;
    }

    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
        return this;
    }

    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
        return this;
    }
}
