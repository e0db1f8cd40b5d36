/*
 * Closes the share dialog held by a WanquanAdapter when clicked, by calling cancel on whatever
 * dialog the adapter currently stores.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
    final WanquanAdapter adapter;

    CancelDialogClickListener(WanquanAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v1) {
        adapter.dialog.cancel();
    }
}
