/*
 * Shows an option dialog with three choices, and the adapter's clickListener receives the choice.
 */
package com.zallalin.wanwan.adapter.home;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.zallalin.wanwan.util.PopUtil;

final class InterestCirclePopClickListener implements OnClickListener {

	final InterestCircleAdapter adapter;

	InterestCirclePopClickListener(InterestCircleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The dialog is built on the first click and stored on the adapter. Later clicks call show
		// on that same instance.
		if (adapter.dialog == null) {
			adapter.dialog = PopUtil.showOptionDialog((Activity) adapter.context,
					"最新", "最热", "取消", adapter.clickListener);
		} else {
			adapter.dialog.show();
		}
	}
	
}
