/*
 * Edits the user's nickname or, when the "extra_type" extra is non-empty, the signature, which
 * gets a 25-character limit and its own title and hint. On save, empty input is rejected with a
 * toast. A value equal to the current one closes the screen without a request, and a changed value
 * is sent by UpdateNameThread. `saving` is set during a save and cleared by dismissLoading.
 */
package com.zallalin.wanwan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.UserUtil;

public class ZallalinEditNameActivity extends ZallalinFragmentActivity implements View.OnClickListener {
	private TextView titleText;
	private TextView backButton;
	private TextView saveButton;
	EditText nameInput;
	String name;
	String type;
	/**
	 * Raised when save is pressed; cleared on empty input and through dismissLoading.
	 */
	boolean saving;

	private void saveName() {
		new UpdateNameThread(this).start();
	}

	final void dismissLoading() {
		saving = false;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.editNameBack:
			onBackPressed();
			break;
		case R.id.saveButton:
			saving = true;
			// Stored in the field, not passed, before saveName starts the update thread.
			name = nameInput.getText().toString();
			if (TextUtils.isEmpty(name)) {
				if (!TextUtils.isEmpty(type)) {
					showToast("请输入签名");
				} else {
					showToast("请输入昵称");
				}
				saving = false;
			} else {
				if (!TextUtils.isEmpty(type)) {
					// Assumes a signed-in user; UserUtil.currentUser is used here without a null
					// check.
					String oldName = UserUtil.currentUser.getSignature();
					// An unchanged value is blanked so the empty check below closes the screen
					// without saving.
					if (name.equals(oldName)) {
						name = "";
					}

					if (TextUtils.isEmpty(name)) {
						finish();
					} else {
						saveName();
					}
				} else {
					String oldName = UserUtil.currentUser.getNickname();
					if (name.equals(oldName)) {
						name = "";
					}

					if (TextUtils.isEmpty(name)) {
						finish();
					} else {
						saveName();
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_name);
		type = getIntent().getStringExtra("extra_type");
		titleText = (TextView) findViewById(R.id.editNameTitle);
		backButton = (TextView) findViewById(R.id.editNameBack);
		saveButton = (TextView) findViewById(R.id.saveButton);
		nameInput = (EditText) findViewById(R.id.nameInput);
		if (!TextUtils.isEmpty(type)) {
			titleText.setText("签名");
			nameInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(25) });
			nameInput.setHint("请设置你的签名");
		}
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		// The field is prefilled only when the nickname is non-empty, in signature mode as well.
		if (UserUtil.currentUser != null && !TextUtils.isEmpty(UserUtil.currentUser.getNickname())) {
			String name = UserUtil.currentUser.getNickname();
			if (!TextUtils.isEmpty(type)) {
				name = UserUtil.currentUser.getSignature();
			}
			nameInput.setText(name);
		}

		// NameRefreshRunnable runs 200 ms after creation, once the layout has been set.
		new Handler().postDelayed(new NameRefreshRunnable(this), 200L);
	}
}
