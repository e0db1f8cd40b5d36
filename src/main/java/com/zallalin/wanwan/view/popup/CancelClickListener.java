/*
 * Click listener that dismisses its RoutePopupWindow; the popup attaches it to its cancel button.
 */
package com.zallalin.wanwan.view.popup;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    final RoutePopupWindow popup;

    CancelClickListener(RoutePopupWindow routePopupWindow) {
        popup = routePopupWindow;
    }

    @Override
    public final void onClick(View v) {
        this.popup.dismiss();
    }

}
