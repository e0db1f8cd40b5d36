/*
 * Click handler that only dismisses the static LoginRegUtil.dialog.
 */
package com.zallalin.wanwan.util;

import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {

		LoginRegUtil.dialog.dismiss();
	}
}
