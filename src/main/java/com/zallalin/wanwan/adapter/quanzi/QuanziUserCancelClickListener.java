/*
 * Handles QuanziUserAdapter's confirm dialog buttons: the view with the fixed id only closes the
 * dialog, while any other view closes it, shows a wait dialog and starts QuanziUserLoadThread.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zallalin.wanwan.util.PopUtil;

final class QuanziUserCancelClickListener implements View.OnClickListener {
	final QuanziUserAdapter adapter;

	QuanziUserCancelClickListener(QuanziUserAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == 2131100526) {
			adapter.longPressDialog.dismiss();
		} else {
			adapter.longPressDialog.dismiss();
			// QuanziUserHandler closes this dialog when the result arrives.
			adapter.loadingDialog = PopUtil.showLoadingDialog((FragmentActivity) adapter.context,
					"请稍等...");
			new QuanziUserLoadThread(adapter).start();
		}
	}
}
