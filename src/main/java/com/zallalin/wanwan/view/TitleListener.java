package com.zallalin.wanwan.view;

/**
 * Clicks on a TitleLayout, as a ScrollPositionCallback: 0 for the left button, 1 for the right.
 */
public interface TitleListener extends ScrollPositionCallback {
}
