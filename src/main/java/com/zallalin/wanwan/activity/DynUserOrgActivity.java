/*
 * Shows the user list for one activity, identified by the "queryid" extra, and drives a signup
 * button whose text and clickability follow a status code. Pages of 20 load through loadPage on
 * every resume and on pull-to-refresh. loadPage skips the request while an earlier load is still
 * running. Signup clicks branch on signupStatus: "-1" signs up after a phone check, "1" submits
 * type 2, and "2" or "4" open the group chat for groupId. Voice clips play through one MediaPlayer
 * that onResume creates and onPause releases, so playVoice only works between those two calls.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.DynUserOrgAdapter;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.LoginHintDialog;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import me.maxwin.view.XListView;

public class DynUserOrgActivity extends ZallalinFragmentActivity implements
		OnClickListener, XListView.IXListViewListener {

	/**
	 * Created in the constructor, before onCreate, so it already exists when onCreate hands it to
	 * the adapter.
	 */
	Handler handler;
	String activityId;
	XListView listView;
	DynUserOrgAdapter adapter;
	User user;
	MediaPlayer mediaPlayer;
	AnimationDrawable playAnimation;
	ImageView playIcon;
	private OrgListTask loadTask;
	/**
	 * Page counter shared by refresh and load-more; loadPage sets it before each request.
	 */
	private int page = 1;
	TextView signupButton;
	/**
	 * Sent as the "groupid" extra whenever a group chat is opened.
	 */
	String groupId = "";
	private String queryType;
	/**
	 * Starts empty, which matches no branch in onClick, so the signup button does nothing until a
	 * status value is assigned.
	 */
	String signupStatus = "";

	public DynUserOrgActivity() {
		handler = new OrgHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic_user_org);
		// The same id is later sent as "actid" in every list request.
		activityId = getIntent().getStringExtra("queryid");
		queryType = getIntent().getStringExtra("type");

		findViewById(R.id.button_bar_left).setOnClickListener(this);
		signupButton = (TextView) findViewById(R.id.btn_signup);
		signupButton.setOnClickListener(this);
		// Type "1" hides the signup button for the whole screen.
		if ("1".equals(queryType)) {
			signupButton.setVisibility(View.GONE);
		}
		listView = (XListView) findViewById(R.id.xlistview);
		listView.setLoadMoreEnabled(false);
		listView.c(true);
		listView.setXListViewListener(this);
		listView.g();
		adapter = new DynUserOrgAdapter(this, handler);
		listView.a(adapter);
	}

	/**
	 * A value of 1 restarts at page 1 and any other value advances one page. For example, a
	 * refresh followed by two load-mores requests pages 1, 2 and 3. The method returns before
	 * touching page when no user is logged in or a load is running, so a dropped load-more does
	 * not skip a page.
	 */
	private void loadPage(int what) {
		if (UserUtil.currentUser == null) {
			return;
		}
		if (loadTask != null
				&& loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		}
		if (1 == what) {
			page = 1;
		} else {
			page++;
		}
		final String url = Constant.ORG_LIST_URL;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userid", UserUtil.currentUser.getId());
		map.put("actid", activityId);
		map.put("pageno", page);
		map.put("pagesize", 20);
		final String params = CommonUtil.buildParams(map);
		loadTask = new OrgListTask(this, what);
		// The thread-pool executor lets this task run alongside other AsyncTasks instead of
		// queuing behind them.
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, params);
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
	 * Disables the button before the thread starts so repeated taps cannot submit twice. In this
	 * file only updateSignupButton makes it clickable again.
	 */
	public final void submitSignup(final int type) {
		if (UserUtil.currentUser != null) {
			signupButton.setClickable(false);
			new Thread(new OrgSignupThread(this, type)).start();
		}
	}

	public final void showResultDialog(boolean isSucc) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setCancelable(true);
		// The dialog must be shown before its window is resized to full width and its content is
		// replaced with the custom layout.
		alertDialog.show();
		final Window window = alertDialog.getWindow();
		final WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		window.setContentView(R.layout.dynamic_dialog_signup);
		TextView textView = (TextView) window
				.findViewById(R.id.tv_msg);
		// true selects the "application submitted" wording and false the "signup submitted"
		// wording; both ask the user to wait for the organizer.
		if (isSucc) {
			textView.setText("申请成功！请耐心等待组织者的通知");
		} else {
			textView.setText("报名成功！请耐心等待组织者的通知");
		}
		TextView confirmText = (TextView) window
				.findViewById(R.id.btn_confirm);
		TextView cacelText = (TextView) window
				.findViewById(R.id.btn_cancel);
		confirmText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		cacelText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}

	/**
	 * Maps status codes to button states. "-1" is open signup, "0" is waiting (grey, disabled),
	 * "1" requests group chat, "2" and "4" enter the chat, and "3" marks the activity as ended
	 * (grey, disabled). Any other value leaves the button unchanged. This method does not write
	 * signupStatus, which onClick reads, so callers must keep the two in step.
	 */
	public final void updateSignupButton(String status) {
		if ("-1".equals(status)) {
			signupButton.setClickable(true);
			signupButton.setText("立即报名");
			signupButton.setTextColor(Color.parseColor("#ffffff"));
			signupButton.setBackgroundColor(Color.parseColor("#5BA3FF"));
		} else if ("0".equals(status)) {
			signupButton.setClickable(false);
			signupButton.setText("已报名，等待组织者通知");
			signupButton.setTextColor(Color.parseColor("#5E5E5E"));
			signupButton.setBackgroundColor(Color.parseColor("#CECECE"));
		} else if ("1".equals(status)) {
			signupButton.setClickable(true);
			signupButton.setText("已报名，申请进入群聊");
			signupButton.setTextColor(Color.parseColor("#ffffff"));
			signupButton.setBackgroundColor(Color.parseColor("#5BA3FF"));
		} else if ("2".equals(status)) {
			signupButton.setClickable(true);
			signupButton.setText("已报名，进入活动群聊");
			signupButton.setTextColor(Color.parseColor("#ffffff"));
			signupButton.setBackgroundColor(Color.parseColor("#5BA3FF"));
		} else if ("3".equals(status)) {
			signupButton.setClickable(false);
			signupButton.setText("活动已结束");
			signupButton.setTextColor(Color.parseColor("#5E5E5E"));
			signupButton.setBackgroundColor(Color.parseColor("#CECECE"));
		} else if ("4".equals(status)) {
			signupButton.setClickable(true);
			signupButton.setText("进入群聊");
			signupButton.setTextColor(Color.parseColor("#ffffff"));
			signupButton.setBackgroundColor(Color.parseColor("#5BA3FF"));
		}
	}

	/**
	 * Acts as a toggle: a running clip is stopped, otherwise the player is reset and prepared from
	 * url in the background. Exceptions are swallowed, including the one raised while mediaPlayer
	 * is null after onPause, so in that case nothing plays.
	 */
	public final void playVoice(String url) {
		try {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				stopPlaying();
			} else {
				mediaPlayer.reset();
				mediaPlayer.setDataSource(url);
				mediaPlayer.prepareAsync();
				mediaPlayer.setOnPreparedListener(new VoicePreparedListener(
						this));
				mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(
						this));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Only resets the UI; both fields may be null if no clip has been started.
	 */
	public final void stopPlaying() {
		if (playAnimation != null) {
			if (playAnimation.isRunning()) {
				playAnimation.stop();
			}
		}
		if (playIcon != null) {
			playIcon.setImageResource(R.drawable.img_voiceplay_big);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			stopPlaying();
			if (null != mediaPlayer) {
				// Releasing and nulling the player lets onResume allocate a fresh one.
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (null == mediaPlayer) {
			mediaPlayer = new MediaPlayer();
		}
		// Every return to this screen reloads the first page.
		loadPage(1);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.button_bar_left:
			onBackPressed();
			break;
		case R.id.btn_signup:
			if ("-1".equals(signupStatus)) {
				// A null or empty phone shows the login hint instead of signing up.
				if (UserUtil.currentUser.getPhone() == null
						|| "".equals(UserUtil.currentUser.getPhone())) {
					new LoginHintDialog(DynUserOrgActivity.this,
							new LoginHintCallback(DynUserOrgActivity.this))
							.show();
				} else {
					submitSignup(1);
				}
			} else if ("1".equals(signupStatus)) {
				submitSignup(2);
			} else if ("2".equals(signupStatus) || "4".equals(signupStatus)) {
				intent = new Intent(DynUserOrgActivity.this,
						DynMsgActivity.class);
				intent.putExtra("groupid", groupId);
				startActivity(intent);
			}
			break;
		// Opens the chat for groupId regardless of the signup status.
		case R.id.btn_enter_group:
			intent = new Intent(DynUserOrgActivity.this, DynMsgActivity.class);
			intent.putExtra("groupid", groupId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
