/*
 * Lets the user keep up to three labels. It starts with the current user's tags, adds names typed
 * in, and shows suggestions that LoadLabelsThread loads in the background. updateCount keeps the
 * empty hint, the selected list and the "n/3" counter in step with selectedTags after each change.
 * The title callback goes back at position 0, and at position 1 shows a progress dialog and starts
 * SaveLabelsThread. The listeners and handler each hold this activity so the threads and tag
 * clicks can act on its lists and views.
 */
package com.zallalin.wanwan.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;
import com.zallalin.wanwan.view.tagview.Tag;
import com.zallalin.wanwan.view.tagview.TagActionListener;
import com.zallalin.wanwan.view.tagview.TagListView;

import java.util.ArrayList;
import java.util.List;

public class ZallalinEditUserLabelsActivity extends ZallalinFragmentActivity implements OnClickListener, ScrollPositionCallback {

	private TitleLayout titleLayout;
	private TextView countText;
	private TextView emptyHint;
	TagListView selectedTagList;
	private EditText tagInput;
	private TextView addButton;
	TagListView suggestedTagList;
	String emptyText = "";
	/**
	 * selectedTags is the list given to selectedTagList in onCreate. New tags are added to both.
	 */
	List<Tag> selectedTags = new ArrayList<Tag>();
	List<Tag> suggestedTags = new ArrayList<Tag>();
	List<String> tagNames = new ArrayList<String>();
	private LoadLabelsThread tagSyncThread;
	TagActionListener selectedTagListener = new TagRemovedListener(this);
	TagActionListener suggestedTagListener = new TagSelectListener(this);
	Handler handler = new LabelsHandler(this);
	String loadingMessage;
	Dialog loadingDialog;
	private SaveLabelsThread saveThread;

	/**
	 * Each call starts a new LabelsSelectionThread, so every added tag starts one.
	 */
	final void syncTags() {
		new LabelsSelectionThread(this).start();
	}

	/**
	 * For example, two tags hide the hint, show the list and set the counter to "2/3".
	 */
	final void updateCount() {
		if (selectedTags.size() == 0) {
			emptyHint.setVisibility(View.VISIBLE);
			selectedTagList.setVisibility(View.GONE);
		} else {
			emptyHint.setVisibility(View.GONE);
			selectedTagList.setVisibility(View.VISIBLE);
		}

		int size = selectedTags.size();
		countText.setText(size + "/3");
	}

	// 0: back, 1: save the selected labels
	@Override
	public final void onPositionChanged(int position) {
		if (position == 0) {
			List<Tag> userTags = UserUtil.currentUser.getTags();
			// Logs the stored tag count, or 0 when the list is null.
			Log.e("UserUtil.currentUser.getTags()", (userTags == null ? 0 : userTags.size()) + "");
			onBackPressed();
		} else if (position == 1) {
			// An open progress dialog is closed before a new one is shown, so only one is ever
			// referenced.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = PopUtil.showProgressDialog(this, "请稍等...");
			saveThread = new SaveLabelsThread(this);
			saveThread.start();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Adding stops at three tags. Empty names and exact duplicates (compared case-sensitively)
		// are ignored.
		if (id == R.id.add && selectedTags.size() < 3) {
			String tagName = tagInput.getText().toString();
			if (!TextUtils.isEmpty(tagName)) {
				for (int i = 0; i < selectedTags.size(); i++) {
					if (tagName.equals(selectedTags.get(i).getName()))
						return;
				}

				Tag tag = new Tag();
				tag.setName(tagName);
				selectedTags.add(tag);
				selectedTagList.addTag(tag);
				syncTags();
				updateCount();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zallalin_user_labels);
		titleLayout = (TitleLayout) findViewById(R.id.labels_title_layout);
		titleLayout.setCallback(this);
		countText = (TextView) findViewById(R.id.newback_title_right_text);
		emptyHint = (TextView) findViewById(R.id.tips_text);
		selectedTagList = (TagListView) findViewById(R.id.my_labels);
		tagInput = (EditText) findViewById(R.id.new_label);
		addButton = (TextView) findViewById(R.id.add);
		suggestedTagList = (TagListView) findViewById(R.id.suggest_labels);
		addButton.setOnClickListener(this);
		
		// Seeds the selection from the stored tags. A null list leaves it empty.
		List<Tag> list = UserUtil.currentUser.getTags();
		if(list!=null)
			selectedTags.addAll(list);
		updateCount();
		
		int size = selectedTags.size();
		countText.setText(size + "/3");

		selectedTagList.setTagTextColor(R.color.interest_my_tag_text);
		selectedTagList.setTagIcon(R.drawable.minus);

		selectedTagList.setTags(selectedTags);
		
		// Loads the suggested labels in the background.
		tagSyncThread = new LoadLabelsThread(this);
		tagSyncThread.start();
		selectedTagList.setOnTagClickListener(selectedTagListener);
		suggestedTagList.setOnTagClickListener(suggestedTagListener);
	}
}
