/*
 * Long-pressing a feed item that has text opens its popup menu.
 */
package com.zallalin.wanwan.view;

import android.text.TextUtils;
import android.view.View;

import com.zallalin.wanwan.bean.Dyn;
import com.zallalin.wanwan.util.CommonUtil;

final class ItemLongClickListener implements View.OnLongClickListener {

	final WanQuanItemLayout layout;

	ItemLongClickListener(final WanQuanItemLayout layout) {
		this.layout = layout;
	}

	@Override
	public final boolean onLongClick(final View v) {
		final Dyn dyn = (Dyn) v.getTag();
		if (dyn != null && !TextUtils.isEmpty(dyn.getContent())) {
			layout.showPopupMenu(2, dyn);
			if (layout.popupWindow != null) {
				// Offsets are from the header's bottom-left: half the screen width across and 40dp
				// up, e.g. 540 px and 120 px on a 1080 px wide screen at density 3.
				layout.popupWindow.showAsDropDown(layout.headerView, CommonUtil.getScreenWidth(layout.context) / 2,
						-CommonUtil.dpToPx(layout.context, 40.0F));
			}
			// Returning true consumes the press; an item with no tag or empty text returns false.
			return true;
		} else {
			return false;
		}

	}
}
