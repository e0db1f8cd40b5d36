/*
 * Opens the theme's own feed screen when the topic span in a feed item is clicked, passing the
 * item's theme id and name.
 */
package com.zallalin.wanwan.view;

import android.content.Intent;

import com.zallalin.wanwan.activity.theme.ThemeDynActivity;
import com.zallalin.wanwan.bean.Dyn;
import com.zallalin.wanwan.view.clicktext.SpanClickListener;

final class TopicClickListener implements SpanClickListener {

	private final Dyn dyn;
	
	final WanQuanItemLayout layout;

	TopicClickListener(final WanQuanItemLayout layout, final Dyn dyn) {
		this.layout = layout;
		this.dyn = dyn;
	}

	@Override
	public final void onSpanClicked() {
		final Intent themeIntent = new Intent(layout.context, ThemeDynActivity.class);
		themeIntent.putExtra("extra_tid", dyn.getTid());
		themeIntent.putExtra("extra_name", dyn.getTname());
		// Lets startActivity work even if layout.context is not an Activity.
		themeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		layout.context.startActivity(themeIntent);
	}

}
