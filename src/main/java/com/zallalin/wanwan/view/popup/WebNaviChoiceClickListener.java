/*
 * Click listener for the popup's web_navi_choice button: it dismisses the RoutePopupWindow first,
 * then runs the WebNaviChoiceCallback, and skips the call when no callback was supplied.
 */
package com.zallalin.wanwan.view.popup;

import android.view.View;

final class WebNaviChoiceClickListener implements View.OnClickListener {

    final RoutePopupWindow popup;
    private final WebNaviChoiceCallback callback;

    WebNaviChoiceClickListener(RoutePopupWindow routePopupWindow,
                            WebNaviChoiceCallback naviChoiceCallback) {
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
