/*
 * Callback interface receiving a float scrollY through its single method onScroll2.
 */
package com.zallalin.wanwan.view;

public interface ScrollCallback {
    void onScroll2(float scrollY);
}
