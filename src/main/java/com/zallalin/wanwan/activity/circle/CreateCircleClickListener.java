package com.zallalin.wanwan.activity.circle;

import android.view.View;

final class CreateCircleClickListener implements View.OnClickListener {
	
	final QuanZiFm4 fragment;
	
	CreateCircleClickListener(QuanZiFm4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (fragment.dialog != null && fragment.dialog.isShowing()) {
			fragment.dialog.cancel();
		}
		
		// The inputs are read after the dialog closes. submitInput takes title first, then
		// content.
		String title = fragment.titleInput.getText().toString();
		String content = fragment.contentInput.getText().toString();
		
		QuanZiFm4.submitInput(fragment, title, content);
	}
	
}
