/*
 * Click listener that closes the comment window through the activity when the comment shrink
 * button is tapped; a click on any other view id does nothing.
 */
package com.zallalin.wanwan.activity.webview;

import android.view.View;

import com.zallalin.wanwan.R;

class CloseClickListener implements View.OnClickListener {
	final BaseWebviewActivity activity;

	CloseClickListener(final BaseWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		int id = v.getId();
		if (id == R.id.comment_shrink_button) {
			activity.hideCommentWindow();
		}
	}
}
