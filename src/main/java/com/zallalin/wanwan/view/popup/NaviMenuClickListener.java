/*
 * Click listener for the popup's navi_menu button: it dismisses the RoutePopupWindow first, then
 * runs the NaviMenuCallback, and skips the call when no callback was supplied.
 */
package com.zallalin.wanwan.view.popup;

import android.view.View;

final class NaviMenuClickListener implements View.OnClickListener {

    final RoutePopupWindow popup;
    private final NaviMenuCallback callback;

    NaviMenuClickListener(RoutePopupWindow routePopupWindow,
                          NaviMenuCallback naviMenuCallback) {
        popup = routePopupWindow;
        callback = naviMenuCallback;
    }

    @Override
    public final void onClick(View v) {
        this.popup.dismiss();
        if (this.callback != null) {
            this.callback.onAction();
        }
    }

}
