/*
 * Click listener that dismisses its RoutePopupWindow; the popup attaches it to its
 * route_blank_text view.
 */
package com.zallalin.wanwan.view.popup;

import android.view.View;

final class DismissListener implements View.OnClickListener {

    final RoutePopupWindow popup;

    DismissListener(RoutePopupWindow routePopupWindow) {
        popup = routePopupWindow;
    }

    @Override
    public final void onClick(View v) {
        this.popup.dismiss();
    }

}
