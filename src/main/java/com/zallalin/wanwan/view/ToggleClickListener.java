/*
 * Click listener that ignores the clicked view and calls toggle on its PhotoPagerView host.
 */
package com.zallalin.wanwan.view;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    final PhotoPagerView host;

    ToggleClickListener(PhotoPagerView host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.toggle();
    }
}
