package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.TitleClickListener;

/**
 * The title bar's left button closes the login screen.
 */
final class LoginTitleBackListener implements TitleClickListener {

	final ZallalinLoginActivity activity;

	LoginTitleBackListener(ZallalinLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTitleButtonClick(int index) {
		if (index == 0) {
			activity.finish();
		}
	}
}
