/*
 * Click listener for the popup's navi_choice button: it dismisses the RoutePopupWindow first, then
 * runs the NaviChoiceCallback, and skips the call when no callback was supplied.
 */
package com.zallalin.wanwan.view.popup;

import android.view.View;

final class NaviChoiceClickListener implements View.OnClickListener {

    final RoutePopupWindow popup;
    private final NaviChoiceCallback callback;

    NaviChoiceClickListener(RoutePopupWindow routePopupWindow,
                            NaviChoiceCallback naviChoiceCallback) {
        popup = routePopupWindow;
        callback = naviChoiceCallback;
    }

    @Override
    public final void onClick(View v) {
        this.popup.dismiss();
        if (this.callback != null) {
            this.callback.onAction();
        }
    }

}
