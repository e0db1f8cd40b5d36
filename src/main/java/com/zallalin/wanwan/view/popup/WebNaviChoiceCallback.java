/*
 * Action run after the popup's web_navi_choice button is tapped.
 */
package com.zallalin.wanwan.view.popup;

public interface WebNaviChoiceCallback {

    public void onAction();
}
