/*
 * Forwards a tap on a feed item's action control to the layout's itemMoreListener, passing the
 * play icon view and the item's audio URL; with no listener set the tap does nothing.
 */
package com.zallalin.wanwan.view;

import android.view.View;

import com.zallalin.wanwan.bean.Dyn;

final class ActionClickListener implements View.OnClickListener {

	private final Dyn dyn;

	final WanQuanItemLayout layout;

	ActionClickListener(final WanQuanItemLayout layout, final Dyn dyn) {
		this.layout = layout;
		this.dyn = dyn;
	}

	@Override
	public final void onClick(final View v) {
		if (layout.itemMoreListener != null) {
			layout.itemMoreListener.loadImage(layout.playIcon, dyn.getAudioUrl());
		}
	}

}
