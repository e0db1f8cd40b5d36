/*
 * Confirm button of the join dialog; it closes the dialog, then calls the fragment's
 * JoinActionListener if one is set.
 */
package com.zallalin.wanwan.activity.circle;

import android.view.View;

final class JoinConfirmClickListener implements View.OnClickListener {
	
	final CircleAlbumAdapter adapter;
	
	JoinConfirmClickListener(CircleAlbumAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.fragment.dialog.cancel();
		if (adapter.fragment.listener != null) {
			adapter.fragment.listener.onJoin();
		}
		
	}
	
}
