/*
 * Click handler that first closes the home activity's action dialog. It then opens AddDynActivity,
 * passing the activity's quanziId under the extra "extra_quanzi_id".
 */
package com.zallalin.wanwan.activity.circle;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.AddDynActivity;

final class AddDynClickListener implements View.OnClickListener {
	final QuanZiHomeActivity2 activity;

	AddDynClickListener(QuanZiHomeActivity2 activity) { this.activity = activity;
		
	}

	@Override
	public final void onClick(View v) {
		activity.actionDialog.dismiss();

		Intent intent = new Intent(activity,AddDynActivity.class);
		intent.putExtra("extra_quanzi_id", activity.quanziId);
		activity.startActivity(intent);
	}
}
