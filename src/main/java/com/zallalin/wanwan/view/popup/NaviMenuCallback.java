/*
 * Action run after the popup's navi_menu button is tapped.
 */
package com.zallalin.wanwan.view.popup;

public interface NaviMenuCallback {

    public void onAction();
}
