package com.zallalin.wanwan.view;

/**
 * A ScrollCallback: receives the scrolled distance of a pull-to-zoom list.
 */
public interface ScrollDistanceListener extends ScrollCallback {
}
