/*
 * Listener for zoom gestures: start, each change with its ratio, and end.
 */
package com.zallalin.wanwan.view;

public interface ZoomCallback {

    void onZoomStart();

    void onZoomChanged(float zoomRatio);

    void onZoomEnd();
}
