/*
 * Action run after the popup's navi_choice button is tapped.
 */
package com.zallalin.wanwan.view.popup;

public interface NaviChoiceCallback {

    public void onAction();
}
