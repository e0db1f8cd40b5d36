/*
 * Title bar handler for the gift send screen: a tap on button index 0 finishes the activity, and
 * other indices are ignored.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.TitleClickListener;

/**
 * The title bar's left button closes the screen.
 */
final class GiftSendTitleBackListener implements TitleClickListener {

	final ZallalinGiftSendActivity activity;

	GiftSendTitleBackListener(ZallalinGiftSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTitleButtonClick(int index) {
		if (index == 0) {
			activity.finish();
		}
	}
}
