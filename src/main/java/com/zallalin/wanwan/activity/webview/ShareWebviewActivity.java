/*
 * Web page screen for shared content that loads a URL taken from its intent, offers share and
 * collect buttons in the title bar, and keeps share data and collect state in step with the
 * server. onCreate reads the extras, or saved state, before super.onCreate, then starts
 * CollectThread to read the collect state and ShareInfoTask to prefetch share data; both report
 * back on the main thread through ShareHandler or the task's onPostExecute. The overrides below
 * decide, by content type, which views are shown and whether the page loads at once or on resume.
 */
package com.zallalin.wanwan.activity.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.Action;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.HomeActionUtil;
import com.zallalin.wanwan.util.ShareUtil;
import com.zallalin.wanwan.util.StatisticsManager;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.shop.DetailBottomMenu;

public class ShareWebviewActivity extends CommViewActivity implements View.OnClickListener {

	private String title2;
	private String url2;
	String contentId;
	/**
	 * Is 0 when the intent has no extra_type. Types 0 and 1 enable collecting, the bottom menu and
	 * the like bar, and type 7 reloads the page on every resume.
	 */
	int contentType = 0;
	private ShareInfoTask shareInfoTask;
	private CollectThread collectThread;
	/**
	 * Created with the activity, so it binds to the looper of the thread that constructs the
	 * activity, which is the main thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ShareHandler(this);
	private Action action;
	private String showFlag;
	/**
	 * The cached share fields are filled by ShareInfoTask and read when the share button is
	 * clicked.
	 */
	String shareUrl;
	String shareTitle;
	String shareContent;
	String shareImageUrl;
	Bitmap shareBitmap;
	/**
	 * Set only for content types 0 and 1 in initLikeBar, the same types for which CollectThread is
	 * started.
	 */
	ImageView collectIcon;
	/**
	 * Written by CollectThread on its background thread and also passed to the handler as the
	 * message object.
	 */
	BaseHttpResult shopResult;

	@Override
	public final void initCountText(View layout, final TextView textView) {
		if (contentType == 0) {
			// Without an action there is nothing to open, so the count views are left untouched.
			if (action == null) {
				return;
			}

			// The text's clicks reach onClick, where the action is non-null because of the check
			// above.
			layout.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			textView.setOnClickListener(this);
		}
	}

	@Override
	public final void initBottomMenu(View menuFrame, DetailBottomMenu menu) {
		if (contentType == 0 || contentType == 1) {
			menuFrame.setVisibility(View.VISIBLE);
			menu.setVisibility(View.VISIBLE);
			menu.setCircleInfo(contentId, "", "4");
		}
		// Flag "1" hides the bottom menu frame for any content type.
		if ("1".equals(showFlag)) {
			menuFrame.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.view_title_right_imgv) {
			// 分享
			if (!TextUtils.isEmpty(shareTitle)
					&& !TextUtils.isEmpty(shareContent)) {
				// When share data is already cached the dialog opens directly; otherwise
				// ShareInfoTask fetches the data with a loading dialog and opens it afterwards.
				new ShareUtil(contentId, "103", this, shareTitle,
						shareContent, shareUrl, shareImageUrl, shareBitmap)
				.showShareDialog();
			} else {
				shareInfoTask = new ShareInfoTask(this, true);
				shareInfoTask.execute();
			}
		} else if (id == R.id.view_title_right_first_imgv) {
			// 收藏
			if ((contentType == 0 || contentType == 1)
					&& CommonUtil.checkLoginOrPrompt(this)) {
				// checkFirst is true, so this click toggles the collect state; checkLoginOrPrompt
				// lets only a logged-in user through.
				collectThread = new CollectThread(this,
						UserUtil.currentUser.getUserId(), contentId, true);
				collectThread.start();
			}
		} else if (id == R.id.view_title_left_back_ll) {
			// 返回
			finish();
		} else if (id == R.id.text_count) {
			// 打开相关功能
			if (action.getAction() == 11 || action.getAction() == 12 ||
					action.getAction() == 7) {
				// Actions 11, 12 and 7 open with an empty title and 0 and 1 with "详情"; any other
				// action keeps its own title.
				action.setTitle("");
			} else if (action.getAction() == 0 || action.getAction() == 1) {
				action.setTitle("详情");
			}
			HomeActionUtil.openAction(this, action, null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		title2 = getIntent().getStringExtra("extra_title");
		url2 = getIntent().getStringExtra("extra_url");
		contentId = getIntent().getStringExtra("extra_id");
		contentType = getIntent().getIntExtra("extra_type", 0);
		action = (Action) getIntent().getSerializableExtra(
				"extra_action_obj");
		showFlag = getIntent().getStringExtra("extra_show");
		// Saved state replaces the extras only when the intent lacks the title or URL; the action
		// is restored separately if it is still null.
		if ((TextUtils.isEmpty(title2) || TextUtils.isEmpty(url2))
				&& savedInstanceState != null) {
			title2 = savedInstanceState.getString("extra_title");
			url2 = savedInstanceState.getString("extra_url");
			contentId = savedInstanceState.getString("extra_id");
			contentType = savedInstanceState.getInt("extra_type", 0);
			showFlag = savedInstanceState.getString("extra_show");
		}
		if (action == null && savedInstanceState != null) {
			action = (Action) savedInstanceState
					.getSerializable("extra_action_obj");
		}
		// The fields are set before super.onCreate, so they are ready if the base class calls the
		// overrides during its own onCreate.
		super.onCreate(savedInstanceState);
		// The collect state is read only for a logged-in user, and checkFirst false means the
		// thread only reports it.
		if (UserUtil.currentUser != null) {
			if (contentType == 0 || contentType == 1) {
				// 获取收藏状态
				collectThread = new CollectThread(this,
						UserUtil.currentUser.getUserId(), contentId, false);
				collectThread.start();
			}
		}
		// 加载分享信息
		shareInfoTask = new ShareInfoTask(this, false);
		shareInfoTask.execute();
		// Statistics use type "7" for content type 7 and "1" for every other type.
		String type = "1";
		if (contentType == 7) {
			type = "7";
		}
		StatisticsManager.getInstance().recordEvent(contentId, type);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Type 7 pages reload each time the screen resumes. The userid is appended once: a URL
		// ending "?a=1" with user 42 becomes "?a=1&userid=42", and later resumes find "userid" and
		// leave it as it is.
		if (contentType == 7 && webView != null) {
			if (!url2.contains("userid") && UserUtil.currentUser != null) {
				url2 += "&userid=" + UserUtil.currentUser.getUserId();
			}
			webView.loadUrl(url2);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The URL is saved with any userid already appended.
		super.onSaveInstanceState(outState);
		outState.putString("extra_title", title2);
		outState.putString("extra_url", url2);
		outState.putString("extra_id", contentId);
		outState.putInt("extra_type", contentType);
		outState.putSerializable("extra_action_obj", action);
		outState.putString("extra_show", showFlag);
	}

	@Override
	public final void setTitleText(TextView textView, String title) {
		// Runs only when no title came in the intent; the given title is then set after a 100 ms
		// delay.
		if (TextUtils.isEmpty(title2)) {
			textView.postDelayed(new SetTextRunnable(this, textView, title), 100);
		}
	}

	@Override
	public final void initTitle(TextView titleText) {
		titleText.setText(title2);
	}

	@Override
	public final void loadContent(WebView webView) {
		// Type 7 is loaded in onResume instead, so it is not loaded twice on start.
		if (contentType != 7) {
			webView.loadUrl(url2);
		}
	}

	@Override
	public void setTitleBack(View imageView) {
		imageView.setOnClickListener(this);
	}

	@Override
	public final void initLikeBar(View layout, View first, ImageView second) {
		if (contentType == 0 || contentType == 1) {
			if (layout.getVisibility() == View.GONE) {
				layout.setVisibility(View.VISIBLE);
			}
			// The first view is hidden but still wired to onClick.
			first.setVisibility(View.GONE);
			first.setOnClickListener(this);
			// Kept so that ShareHandler can update the star icon.
			collectIcon = second;
		}
	}

	@Override
	public final void initCommentBar(View commentLayout, View commentIcon) {
		if (commentLayout.getVisibility() == View.GONE) {
			commentLayout.setVisibility(View.VISIBLE);
		}
		commentIcon.setVisibility(View.VISIBLE);
		// Clicks go to onClick, which acts only on the ids it checks.
		commentIcon.setOnClickListener(this);
	}

}
