/*
 * Closes the delete-confirmation dialog that ConversationLongClickListener stored in the adapter's
 * dialog field, without deleting anything.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    final ConversationLongClickListener outer;

    CancelClickListener(ConversationLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        outer.adapter.dialog.cancel();
    }
}
