package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class AddDynTextConfirmListener implements View.OnClickListener {

	final AddDynActivity activity;
	private final AlertDialog dialog;
	private final EditText input;

	AddDynTextConfirmListener(AddDynActivity activity, AlertDialog dialog,
			EditText input) {
		this.activity = activity;
		this.dialog = dialog;
		this.input = input;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		// Text is trimmed before the empty check, so whitespace-only input keeps the empty
		// placeholder but still overwrites selectedTag.
		activity.selectedTag = input.getText().toString().trim();
		if (!TextUtils.isEmpty(activity.selectedTag)) {
			activity.tagListView.setVisibility(View.GONE);
			activity.tagContainer.setVisibility(View.VISIBLE);
			activity.tagTextView.setText(activity.selectedTag);
		}

	}

}
