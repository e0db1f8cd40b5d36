/*
 * Lets an organizer select signed-up users of one activity (up to 200 per page) and either invite
 * them or send each a rejection notice. The adapter owns per-row selection. selectAll and
 * deselectAll copy that state into selectedIds, a comma-joined id string, and enable or disable
 * the invite and send buttons. The send button opens a dialog that builds the rejection reason in
 * maxReachedText; confirming starts RejectNotifyThread. notifyRejected sends one system message
 * per selected id containing that reason.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.DynUserSelAdapter;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.task.SelectCallback;
import com.zallalin.wanwan.task.UserListTask;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.MsgUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.maxwin.view.XListView;

public class DynUserSelActivity extends ZallalinFragmentActivity implements
		OnClickListener, XListView.IXListViewListener {

	Handler handler;
	XListView listView;
	String actId;
	DynUserSelAdapter adapter;
	private LinearLayout headerLayout;
	private int page = 1;
	private UserListTask loadTask;
	CheckBox selectAllBox;
	TextView inviteButton;
	TextView sendButton;
	SelectCallback listener;
	/**
	 * Comma-joined ids with no trailing comma, or "" when nothing is selected; the button handlers
	 * treat "" as nothing selected.
	 */
	String selectedIds = "";
	TextView countText;
	/**
	 * Default rejection reason ("the group is full"). Any non-blank text typed in the reject
	 * dialog replaces it, and the replacement persists for later dialogs.
	 */
	String maxReachedText = "人数已满";

	public DynUserSelActivity() {
		handler = new SelHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic_user_select);
		actId = getIntent().getStringExtra("queryid");
		findViewById(R.id.button_bar_left).setOnClickListener(this);
		countText = (TextView) findViewById(R.id.select_count_text);
		headerLayout = (LinearLayout) findViewById(R.id.btn_header_select);
		selectAllBox = (CheckBox) findViewById(R.id.btn_select_all);
		inviteButton = (TextView) findViewById(R.id.btn_invite);
		inviteButton.setOnClickListener(this);
		// Both action buttons stay disabled until selectAll finds at least one id.
		inviteButton.setClickable(false);
		sendButton = (TextView) findViewById(R.id.btn_send_end);
		sendButton.setOnClickListener(this);
		sendButton.setClickable(false);
		// Tapping the header toggles according to the checkbox's current state.
		headerLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selectAllBox.isChecked()) {
					deselectAll();
				} else {
					selectAll();
				}
			}
		});
		listView = (XListView) findViewById(R.id.xlistview);
		listView.setLoadMoreEnabled(false);
		listView.c(false);
		listView.setXListViewListener(this);
		listView.g();
		adapter = new DynUserSelAdapter(this);
		listView.a(adapter);
		adapter.setListener(new SelAdapterListener(this));
		// Must be assigned before loadPage on the next line, because loadPage hands this callback
		// to the task.
		listener = new SelectChangeListener(this);
		loadPage(1);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Same paging rule as refresh and load-more: 1 restarts at page 1 and any other value
	 * advances. Unlike the list requests elsewhere, this one has no login check and sends no user
	 * id.
	 */
	private void loadPage(int what) {
		if (loadTask != null
				&& loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		}
		if (1 == what) {
			page = 1;
		} else {
			page++;
		}
		final String url = Constant.ACTIVITY_USER_LIST_URL;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("actid", actId);
		map.put("pageno", page);
		map.put("pagesize", 200);
		final String params = CommonUtil.buildParams(map);
		loadTask = new UserListTask(what);
		loadTask.setCallback(listener);
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { url, params });
	}

	@Override
	public final void onRefresh() {
		loadPage(1);
	}

	@Override
	public final void onLoadMore() {
		loadPage(2);
	}

	/**
	 * Joins the non-empty keys of the adapter's selection map. For example, keys "12", "" and "7"
	 * build "12,7," and the last comma is then cut, giving "12,7"; the order follows the map's
	 * iteration. If every key is empty, selectedIds stays "" and the checkbox and buttons are left
	 * as they were.
	 */
	public final void selectAll() {
		adapter.selectAll(true);
		Map<String, String> userMap = adapter.getSelectedUsers();
		selectedIds = "";
		Iterator<String> it = userMap.keySet().iterator();
		String key;
		while (it.hasNext()) {
			key = it.next();
			if (key != null && !"".equals(key)) {
				selectedIds += key + ",";
			}
		}
		if (!"".equals(selectedIds)) {
			selectAllBox.setChecked(true);
			selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
			inviteButton.setClickable(true);
			sendButton.setClickable(true);
			inviteButton.setBackgroundResource(R.drawable.img_invite);
			sendButton.setBackgroundResource(R.drawable.img_send);
		}
	}

	public final void deselectAll() {
		adapter.selectAll(false);
		inviteButton.setClickable(false);
		sendButton.setClickable(false);
		selectAllBox.setChecked(false);
		inviteButton.setBackgroundResource(R.drawable.img_invite_disable);
		sendButton.setBackgroundResource(R.drawable.img_send_disable);
		selectedIds = "";
	}

	/**
	 * Splitting "" yields one empty element, so the empty check also covers the no-selection case.
	 * Each recipient's name comes from the adapter map by id and is null for an id missing from
	 * it. The notice text combines the current user's nickname, msg and maxReachedText.
	 */
	public final void notifyRejected(String msg) {
		Map<String, String> userMap = adapter.getSelectedUsers();
		MsgUtil msgUtil = new MsgUtil(this);
		String[] ids = selectedIds.split(",");
		String id;
		for (int i = 0; i < ids.length; i++) {
			id = ids[i];
			if (!"".equals(id)) {
				msgUtil.sendMessage(false, "0", "3",
						id, userMap.get(id), "您之前报名了" + UserUtil.currentUser.getNickname()
								+ "“组织去" + msg + "”的活动，但是很抱歉您不能参与，原因是："
								+ maxReachedText, "sysMsg", actId);
			}
		}
	}

	/**
	 * Does nothing when no ids are selected; otherwise it disables send before starting the notify
	 * thread.
	 */
	public final void sendInvites() {
		if (!"".equals(selectedIds)) {
			sendButton.setClickable(false);
			new Thread(new RejectNotifyThread(this)).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_bar_left:
			onBackPressed();
			break;
		case R.id.btn_invite:
			if (!"".equals(selectedIds)) {
				// Disabled before the thread starts so the invite cannot be sent twice.
				inviteButton.setClickable(false);
				new Thread(new InviteThread(this)).start();
			}
			break;

		case R.id.btn_send_end:
			final AlertDialog rejectDialog = new AlertDialog.Builder(this)
					.create();
			rejectDialog.setCancelable(true);
			rejectDialog.show();
			Window window = rejectDialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.CENTER;
			window.setAttributes(params);
			window.setContentView(R.layout.dynamic_dialog_send_reject);
			// Clearing these flags lets the EditText inside the AlertDialog take focus and receive
			// the soft keyboard; the next line opens the keyboard at once.
			window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			final EditText editText = (EditText) window
					.findViewById(R.id.edittext);
			final TextView title = (TextView) window
					.findViewById(R.id.tv_title);

			final TextView optionText1 = (TextView) window
					.findViewById(R.id.tv_option1);
			final TextView optionText2 = (TextView) window
					.findViewById(R.id.tv_option2);
			final TextView optionText3 = (TextView) window
					.findViewById(R.id.tv_option3);

			// Each option appends its own text and hides itself, so it cannot be added twice in a
			// row, and it re-shows the other two. For example, tapping option 1 and then option 2
			// gives option1+option2 with option 2 hidden.
			optionText1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					title.setTextColor(Color
							.parseColor("#0e1e32"));
					editText.getText().append(optionText1.getText());
					optionText1.setVisibility(View.GONE);
					optionText2.setVisibility(View.VISIBLE);
					optionText3.setVisibility(View.VISIBLE);
				}
			});

			optionText2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					title.setTextColor(Color
							.parseColor("#0e1e32"));
					editText.getText().append(optionText2.getText());
					optionText2.setVisibility(View.GONE);
					optionText1.setVisibility(View.VISIBLE);
					optionText3.setVisibility(View.VISIBLE);
				}
			});

			optionText3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					title.setTextColor(Color
							.parseColor("#0e1e32"));
					editText.getText().append(optionText3.getText());
					optionText3.setVisibility(View.GONE);
					optionText2.setVisibility(View.VISIBLE);
					optionText1.setVisibility(View.VISIBLE);
				}
			});

			editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Clearing the field brings all three options back.
					if (s.length() == 0) {
						optionText1.setVisibility(View.VISIBLE);
						optionText2.setVisibility(View.VISIBLE);
						optionText3.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Blank text is ignored, so clearing the field keeps the last reason rather
					// than restoring the default.
					String msg = editText.getText().toString().trim();
					if (!"".equals(msg)) {
						maxReachedText = msg;
					}
				}
			});
			TextView confirmText = (TextView) window
					.findViewById(R.id.btn_confirm);
			TextView cacelText = (TextView) window
					.findViewById(R.id.btn_cancel);
			confirmText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// With nothing selected, confirming only closes the dialog.
					if (!"".equals(selectedIds)) {
						sendButton.setClickable(false);
						new Thread(new RejectNotifyThread(
								DynUserSelActivity.this)).start();
					}
					rejectDialog.dismiss();
				}
			});
			cacelText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					rejectDialog.dismiss();
				}
			});
			break;

		default:
			break;
		}
	}

}
