/*
 * Callback interface whose single method, onComplete, takes no arguments and returns nothing.
 */
package com.zallalin.wanwan.view;

public interface RefreshCallback {
    public void onComplete();
}
