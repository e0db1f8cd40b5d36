/*
 * Handles taps on the entries of a feed item's popup menu.
 */
package com.zallalin.wanwan.view;

import android.view.View;

import com.zallalin.wanwan.bean.Dyn;
import com.zallalin.wanwan.util.CommonUtil;

final class ItemClickListener implements View.OnClickListener {

	private final int action;

	private final Dyn dyn;
	
	final WanQuanItemLayout layout;

	ItemClickListener(final WanQuanItemLayout layout, final int action, final Dyn dyn) {
		this.layout = layout;
		this.action = action;
		this.dyn = dyn;
	}

	@Override
	public final void onClick(final View v) {
		// The popup closes on every tap; action 0 loads the item detail, 1 refreshes it, 2 copies
		// its text, and any other value does nothing more.
		layout.dismissPopup(layout.popupWindow);
		if (action == 1) {
			layout.refreshDyn(dyn);
		} else if (action == 0) {
			layout.loadDynDetail(dyn);
		} else if (action == 2) {
			CommonUtil.copyToClipboard(layout.context, dyn.getContent());
		}
	}

}
