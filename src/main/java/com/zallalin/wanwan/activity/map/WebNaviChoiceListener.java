/*
 * Opens the map SDK's web navigation from the user's last fix to MapWayActivity's destination.
 * Unlike the app path, it passes no names for the start and end points.
 */
package com.zallalin.wanwan.activity.map;

import com.zallalin.wanwan.view.popup.WebNaviChoiceCallback;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;

// Открывает web-навигатор Baidu
final class WebNaviChoiceListener implements WebNaviChoiceCallback {
    final MapWayActivity activity;

    WebNaviChoiceListener(MapWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        NaviParaOption option = new NaviParaOption();
        option.startPoint(activity.myLocation);
        option.endPoint(activity.destination);
        BaiduMapNavigation.openWebBaiduMapNavi(option, activity);
    }
}
