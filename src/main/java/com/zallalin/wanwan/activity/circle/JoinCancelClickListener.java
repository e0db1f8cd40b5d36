/*
 * Cancel button of the join dialog; it closes the dialog the album adapter stored in the fragment.
 */
package com.zallalin.wanwan.activity.circle;

import android.view.View;

final class JoinCancelClickListener implements View.OnClickListener {
	
	final CircleAlbumAdapter adapter;
	
	JoinCancelClickListener(CircleAlbumAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		this.adapter.fragment.dialog.cancel();
	}
}
