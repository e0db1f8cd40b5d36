/*
 * Single-method callback interface whose onAction takes no arguments and returns nothing.
 */
package com.zallalin.wanwan.view;

public interface ClickCallback {

    public void onAction();
}
