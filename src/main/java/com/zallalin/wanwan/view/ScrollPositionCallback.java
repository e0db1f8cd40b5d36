/*
 * Callback interface reporting an integer position through its single method onPositionChanged.
 */
package com.zallalin.wanwan.view;

public interface ScrollPositionCallback {
    void onPositionChanged(int position);
}
