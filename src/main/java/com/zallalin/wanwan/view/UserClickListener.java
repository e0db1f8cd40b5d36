/*
 * Opens the user page for a feed item, passing the item's own id as queryid.
 */
package com.zallalin.wanwan.view;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.DynUserActivity;
import com.zallalin.wanwan.bean.Dyn;

final class UserClickListener implements View.OnClickListener {

	private final Dyn dyn;
	final WanQuanItemLayout layout;

	UserClickListener(final WanQuanItemLayout layout, final Dyn dyn) {
		this.layout = layout;
		this.dyn = dyn;

	}

	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent(layout.context, DynUserActivity.class);
		intent.putExtra("queryid", dyn.getId());
		// Lets the launch work from a non-Activity context such as an application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		layout.context.startActivity(intent);
	}

}
