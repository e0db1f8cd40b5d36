/*
 * Feedback form with a content field and a contact field, each with its own counter view and its
 * own text watcher. Submit needs non-empty contact text: if it is empty a toast shows, else a
 * progress dialog shows and a SubmitSuggestionTask is started with both texts.
 * dismissProgressDialog is static and takes the activity, so it can close the dialog and clear the
 * field from outside an instance method. The title bar goes back on scroll state 0.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

/**
 * 意见反馈
 */
public class ZallalinSuggestionActivity extends Activity implements View.OnClickListener,
					ScrollPositionCallback {

    TextView contentCount;
    TextView contactCount;
    int contentLength;
    int contactLength;
	Handler handler = new SuggestionHandler(this);
	Dialog progressDialog;
	private TitleLayout titleLayout;
	private EditText contentEdit;
	private EditText contactEdit;
	private TextView submitButton;
	private SubmitSuggestionTask submitTask;

	/**
	 * Does nothing when there is no dialog or it is not showing; clearing the field lets the next
	 * submit create a fresh one.
	 */
	static void dismissProgressDialog(ZallalinSuggestionActivity activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
	}
	
	@Override
	public final void onPositionChanged(int scrollState) {
		if (scrollState == 0) {
			onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			// Both lengths are read from the current text, but only the contact length is checked,
			// so the content may be empty.
			contentLength = contentEdit.getText().toString().length();
			contactLength = contactEdit.getText().toString().length();
			if (contactLength == 0) {
				CommonUtil.showToast(this, "");
			} else {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog = null;
				}

				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog = null;
				}

				// The dialog is shown before the task starts, so it is up while the texts are
				// sent.
				progressDialog = com.zallalin.wanwan.util.PopUtil.showProgressDialog(this, "");

				String sendContent = contentEdit.getText().toString();
				String sendContact = contactEdit.getText().toString();
				submitTask = new SubmitSuggestionTask(ZallalinSuggestionActivity.this, sendContent, sendContact);
				// Started with start() rather than execute(); the reference is kept in submitTask.
				submitTask.start();
			}
			break;
			
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.zallalin_suggestion);

		titleLayout = (TitleLayout) findViewById(R.id.title_layout);

		contentEdit = (EditText) findViewById(R.id.suggestion_content_edit);
		contentCount = (TextView) findViewById(R.id.suggestion_content_count);

		contactEdit = (EditText) findViewById(R.id.suggestion_contact_edit);
		contactCount = (TextView) findViewById(R.id.suggestion_contact_count);

		submitButton = (TextView) findViewById(R.id.submit);

		// Each field gets its own watcher, built on this activity.
		contentEdit.addTextChangedListener(new ContentWatcher(ZallalinSuggestionActivity.this));

		contactEdit.addTextChangedListener(new ContactWatcher(ZallalinSuggestionActivity.this));

		titleLayout.setClickListener(this);
		submitButton.setOnClickListener(this);
	}

}
