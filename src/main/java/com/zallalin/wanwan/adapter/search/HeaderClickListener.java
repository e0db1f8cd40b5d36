/*
 * Forwards clicks on spacer rows to the adapter's header listener, which is read at click time and
 * skipped when null.
 */
package com.zallalin.wanwan.adapter.search;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {
	final MainSearchAdapter adapter;

    HeaderClickListener(MainSearchAdapter adapter) {
    	this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.headerClickListener != null) {
        	adapter.headerClickListener.onHeaderClick();
        }
    }
}
