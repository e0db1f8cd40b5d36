package com.zallalin.wanwan.activity.circle;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.activity.MsgMoreActivity;
import com.zallalin.wanwan.adapter.home.InterestCircleAdapter;
import com.zallalin.wanwan.adapter.quanzi.HomeActionListener;
import com.zallalin.wanwan.adapter.quanzi.QuanziHomeAdapter;
import com.zallalin.wanwan.bean.interest.InterestCircleContent;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.bean.interest.WanquanHome;
import com.zallalin.wanwan.chatface.EmojiManager;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.pic.AvatarEditActivity;
import com.zallalin.wanwan.util.CacheUtils;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.LoginRegUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.PhotoActionPopup;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Circle home screen: a header, the group-chat entry, the member and photo blocks (quanziAdapter)
 * and the content list (circleAdapter), all inside one pull-to-refresh scroll view. Pulling down
 * reloads from page 1. Pulling up loads more only when wanquan.isInCoterie is "1".
 */
public class QuanZiHomeActivity2 extends ZallalinFragmentActivity implements TextWatcher, View.OnClickListener,
		View.OnTouchListener, HomeActionListener, PullToRefreshBase.OnRefreshListener2<ScrollView>,
		ViewTreeObserver.OnScrollChangedListener {
	private boolean fromChat = false;
	private View titleBar;
	private int titleOffset;
	TextView titleText;
	private int screenHeight;
	private View expandedTitle;
	private View collapsedTitle;
	View scrollTopButton;
	int lastScrollY;
	
	Animation showAnim;
	Animation hideAnim;

	Wanquan wanquan;

	RelativeLayout joinBar;

	private RelativeLayout msgEntry;
	private TextView lastMsgText;
	private View unreadBadge;
	private ImageView unreadIcon;
	private TextView unreadCountText;
	private ImageView chatButton;

	/**
	 * 最新动态菜单
	 */
	private View newDynContainer;
	ImageView newDynIcon;
	TextView newDynCount;

	View inputBar;
	private ImageButton inputToggle;
	private EditText commentInput;
	private TextView sendButton;
	private RelativeLayout emojiBar;
	View inputMaskView;
	private TextView focusHolder;
	// 输入法
	private InputMethodManager inputMethodManager;
	public boolean inputShown;
	private String quanziMode;
	private File cameraFile;

	InterestCircleContent currentContent;

	private ListView quanziListView;
	QuanziHomeAdapter quanziAdapter;

	private ListView circleListView;
	InterestCircleAdapter circleAdapter;

	PullToRefreshScrollView scrollView;

	View headerContent;

	private SharedPreferences prefs;

	String quanziId;
	String latitude;
	String longitude;
	private String quanziUserId;
	int currentPage = 1;
	int clickY;
	int commentBarHeight;
	int scrollOffset;
	String lastId;

	/**
	 * Gate for join taps. enableJoin sets it back to true.
	 */
	boolean canJoin = true;

	Handler handler = new HomeMessageHandler(this);

	Handler scrollHandler = new LoadingIndicatorHandler(this);
	AnimationDrawable refreshAnim;

	ImageView refreshIcon;
	View newDynBadge;
	AlertDialog uploadDialog;
	AlertDialog progressDialog;
	CircleDynamicLoadTask loadTask;

	ImageLoader backgroundLoader;
	ImageLoader avatarLoader;
	LoadingView loadingView;
	AlertDialog joinDialog;
	AlertDialog actionDialog;
	private FeedLoadReceiver circleChangeReceiver;
	private FeedRefreshReceiver loginReceiver;
	private FeedResetReceiver logoutReceiver;
	private FeedReloadReceiver refreshCircleReceiver;
	private ContentRemovedReceiver2 interestContentReceiver;
	private CommentCountReceiver2 commentCountReceiver;

	ImageView avatarView;
	TextView nameText;
	TextView idText;
	TextView memberCountText;
	ImageView joinIcon;
	TextView joinText;
	ImageView cameraButton;

	static void clearLoadingView(QuanZiHomeActivity2 activity) {
		activity.loadingView = null;
	}

	// 构建圈子首页列表的各个区块
	static List<WanquanHome> buildHomeItems(Wanquan wanquan) {
		if (wanquan == null) {
			return null;
		}
		List<WanquanHome> list = new ArrayList<>();
		WanquanHome header = new WanquanHome();
		header.featured = wanquan;
		header.total = 0;
		list.add(header);
		WanquanHome summary = new WanquanHome();
		summary.recommended = wanquan;
		summary.total = 1;
		list.add(summary);
		WanquanHome entry = new WanquanHome();
		entry.hot = wanquan;
		entry.total = 2;
		list.add(entry);
		if (wanquan.actList != null && wanquan.actList.size() > 0) {
			int size = wanquan.actList.size();
			for (int i = 0; i < size; i++) {
				WanquanHome member = new WanquanHome();
				member.activity = wanquan.actList.get(i);
				member.total = 3;
				list.add(member);
			}
		} else {
			WanquanHome emptyMember = new WanquanHome();
			emptyMember.total = 6;
			list.add(emptyMember);
		}
		WanquanHome section = new WanquanHome();
		section.latest = wanquan;
		section.total = 4;
		list.add(section);
		if (wanquan.imageList != null && wanquan.imageList.size() > 0) {
			WanquanHome photo = new WanquanHome();
			photo.nearby = wanquan;
			photo.total = 5;
			list.add(photo);
		} else {
			WanquanHome emptyPhoto = new WanquanHome();
			emptyPhoto.total = 7;
			list.add(emptyPhoto);
		}
		return list;
	}

	/**
	 * The background image and updateConversation() read activity.wanquan rather than the
	 * parameter, so that field must already be set before this runs. A null argument returns
	 * before any view is touched.
	 */
	static void showWanquanInfo(QuanZiHomeActivity2 activity, Wanquan wanquan) {
		if (wanquan == null) {
			return;
		}
		activity.updateConversation();
		activity.nameText.setText(wanquan.getName());
		activity.titleText.setText(wanquan.getName());
		activity.idText.setText("圈子：" + wanquan.getId());
		activity.memberCountText.setText("成员：" + wanquan.memberCount);
		if (TextUtils.isEmpty(wanquan.getBannerS())) {
			activity.avatarView.setImageResource(2130837928);
		} else {
			activity.avatarLoader.display(wanquan.getBannerS(), activity.avatarView);
		}
		if (TextUtils.isEmpty(activity.wanquan.coverPic)) {
			activity.cameraButton.setImageResource(2130838337);
		} else {
			activity.backgroundLoader.display(activity.wanquan.coverPic, activity.cameraButton);
		}
		// When isInCoterie is "1", the join icon and count are hidden and the join bar is shown
		// instead.
		if ("1".equals(wanquan.isInCoterie)) {
			activity.joinIcon.setVisibility(View.GONE);
			activity.joinText.setVisibility(View.GONE);
			activity.joinBar.setVisibility(View.VISIBLE);
		} else {
			activity.joinIcon.setVisibility(View.VISIBLE);
			activity.joinText.setVisibility(View.VISIBLE);
			activity.joinBar.setVisibility(View.GONE);
		}
		activity.headerContent.setVisibility(View.VISIBLE);
	}

	static void enableJoin(QuanZiHomeActivity2 activity) {
		activity.canJoin = true;
	}

	/**
	 * The field is cleared only when the dialog was showing. A dialog that is not showing stays
	 * referenced.
	 */
	static void dismissProgressDialog(QuanZiHomeActivity2 activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
	}

	/**
	 * The new count comes from currentContent, not from the list entry, so currentContent must be
	 * non-null and its comment count must be numeric, or parseInt throws. For example, "4" is
	 * written back as "5". Only the first row with a matching id is updated.
	 */
	static void incrementCommentCount(QuanZiHomeActivity2 activity) {
		String contentId = activity.currentContent.getId();
		int count = Integer.parseInt(activity.currentContent.getCommentCount()) + 1;
		List<InterestCircleContent> list = activity.circleAdapter.getList();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (contentId.equals(list.get(i).getId())) {
					list.get(i).setCommentCount(String.valueOf(count));
					break;
				}
			}
			activity.circleAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reads a per-user, per-circle counter cached under "wanquan_newdyn_<userId>_<quanziId>",
	 * defaulting to "0". Counts above 99 show "99+" on the wide background, so 150 shows "99+" and
	 * 7 shows "7". A logged-out user or a count of 0 or less hides the badge.
	 */
	static void updateNewDynBadge(QuanZiHomeActivity2 activity) {
		if (UserUtil.currentUser != null) {
			Integer count = Integer.parseInt(CacheUtils.getString(activity,
					String.format("wanquan_newdyn_%s_%s", UserUtil.currentUser.getUserId(), activity.quanziId), "0"));
			if (count.intValue() > 0) {
				activity.newDynBadge.setVisibility(View.VISIBLE);
				if (count.intValue() > 99) {
					activity.newDynIcon.setImageResource(R.drawable.msg_hint_round_h);
					activity.newDynCount.setText("99+");
					return;
				}
				activity.newDynIcon.setImageResource(R.drawable.msg_hint_round);
				activity.newDynCount.setText(String.valueOf(count));
				return;
			}
		}
		activity.newDynBadge.setVisibility(View.GONE);
	}

	static void resetLastScrollY(QuanZiHomeActivity2 activity) {
		activity.lastScrollY = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quanzi_home_tab);
		quanziId = getIntent().getStringExtra("quanzi_id");
		quanziUserId = getIntent().getStringExtra("quanzi_user_id");
		fromChat = getIntent().getBooleanExtra("quanzi_from_chat", false);
		this.prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		this.latitude = this.prefs.getString("latitude", "");
		this.longitude = this.prefs.getString("longitude", "");
		this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		screenHeight = CommonUtil.getScreenHeight(this);
		// 110 dp converted to pixels. This is both the scroll position where the title bar starts
		// to appear and the distance over which it fades in.
		titleOffset = CommonUtil.dip2px(this, 110f);

		// 使用广播更新圈子列表
		if (this.circleChangeReceiver == null) {
			this.circleChangeReceiver = new FeedLoadReceiver(this);
			IntentFilter changeIntent = new IntentFilter();
			changeIntent.addAction("com.zallalin.wanwan.activity.TabInterestCircleFragment.CIRCLE_CHANGE");
			registerReceiver(this.circleChangeReceiver, changeIntent);
		}

		if (this.loginReceiver == null) {
			this.loginReceiver = new FeedRefreshReceiver(this);
			IntentFilter loginInten = new IntentFilter();
			loginInten.addAction("com.zallalin.wanwan.activity.comm_login");
			registerReceiver(this.loginReceiver, loginInten);
		}

		if (this.logoutReceiver == null) {
			this.logoutReceiver = new FeedResetReceiver(this);
			IntentFilter logoutInten = new IntentFilter();
			logoutInten.addAction("com.zallalin.wanwan.activity.comm_logout");
			registerReceiver(this.logoutReceiver, logoutInten);
		}

		if (this.refreshCircleReceiver == null) {
			this.refreshCircleReceiver = new FeedReloadReceiver(this);
			IntentFilter refreshInten = new IntentFilter();
			refreshInten.addAction("broadcast_refresh_circle");
			registerReceiver(this.refreshCircleReceiver, refreshInten);
		}

		if (this.interestContentReceiver == null) {
			this.interestContentReceiver = new ContentRemovedReceiver2(this);
			IntentFilter refreshInten = new IntentFilter();
			refreshInten.addAction("interest_content_broadcast");
			registerReceiver(this.interestContentReceiver, refreshInten);
		}

		if (this.commentCountReceiver == null) {
			this.commentCountReceiver = new CommentCountReceiver2(this);
			IntentFilter commentCountInten = new IntentFilter();
			commentCountInten.addAction("broadcast_comment_count");
			registerReceiver(this.commentCountReceiver, commentCountInten);
		}

		// These two receivers are field initializers, so they are already non-null here and need
		// no null check.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.zallalin.wanwan.other.newmsgs");
		registerReceiver(newMsgReceiver, intentFilter);

		IntentFilter showmsgalerIntentFilter = new IntentFilter();
		showmsgalerIntentFilter.addAction("com.zallalin.wanwan.showmsgalert");
		registerReceiver(showMsgAlertReceiver, showmsgalerIntentFilter);

		avatarLoader = ImageLoaderManager.getInstance().getListLoader(this);
		backgroundLoader = ImageLoaderManager.getInstance().getWideLoader(this);
		avatarView = (ImageView) findViewById(R.id.quanzi_avatar);
		nameText = (TextView) findViewById(R.id.quanzi_name);
		idText = (TextView) findViewById(R.id.quanzi_id);
		memberCountText = (TextView) findViewById(R.id.quanzi_members_count);
		joinIcon = (ImageView) findViewById(R.id.header_join_icon);
		joinText = (TextView) findViewById(R.id.header_join_count);
		cameraButton = (ImageView) findViewById(R.id.quanzi_camera_btn);
		refreshIcon = (ImageView) findViewById(R.id.dynamic_refresh);
		newDynBadge = findViewById(R.id.new_dyn_btn);
		
		headerContent = findViewById(R.id.header_content);

		joinText.setOnClickListener(this);
		joinIcon.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		newDynBadge.setOnClickListener(this);
		findViewById(R.id.quanzi_home_setbtn).setOnClickListener(this);
		findViewById(R.id.set_edit_btn).setOnClickListener(this);
		findViewById(R.id.quanzi_home_leftbtn).setOnClickListener(this);
		findViewById(R.id.left_edit_btn).setOnClickListener(this);

		expandedTitle = findViewById(R.id.expanded_title);
		collapsedTitle = findViewById(R.id.collapsed_title);
		titleBar = findViewById(R.id.title_bar);
		titleText = (TextView) findViewById(R.id.title_text);

		scrollTopButton = findViewById(R.id.scroll_top);
		scrollTopButton.setOnClickListener(this);

		joinBar = (RelativeLayout) findViewById(R.id.join_bar);
		// 已经加入的处理会话区域

		msgEntry = (RelativeLayout) findViewById(R.id.quanz_msg_entry);
		lastMsgText = (TextView) findViewById(R.id.last_msg_content);
		unreadBadge = findViewById(R.id.round_hint);
		unreadIcon = (ImageView) findViewById(R.id.round_hint_bg);
		unreadCountText = (TextView) findViewById(R.id.round_hint_content);
		chatButton = (ImageView) findViewById(R.id.quanz_send_msg);

		msgEntry.setOnClickListener(this);
		chatButton.setOnClickListener(this);

		newDynContainer = findViewById(R.id.new_dyn_container);
		newDynIcon = (ImageView) findViewById(R.id.new_dyn_icon);
		newDynCount = (TextView) findViewById(R.id.new_dyn_count);

		scrollView = (PullToRefreshScrollView) findViewById(R.id.quanzi_home_scroll);
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollView.setOnRefreshListener(this);
		scrollView.getRefreshableView().getViewTreeObserver().addOnScrollChangedListener(this);

		quanziListView = (ListView) findViewById(R.id.quanzi_home_list);
		quanziAdapter = new QuanziHomeAdapter(this);
		quanziListView.setAdapter(quanziAdapter);
		quanziAdapter.setListener(this);

		circleListView = (ListView) findViewById(R.id.interest_circle_list);
		circleAdapter = new InterestCircleAdapter(this);
		circleListView.setAdapter(circleAdapter);
		circleAdapter.setCompactMode();

		inputBar = findViewById(R.id.present_comment);
		// 发布评论
		sendButton = (TextView) findViewById(R.id.comment_send_button);
		// 切换文本/表情
		inputToggle = (ImageButton) findViewById(R.id.comment_toggle_btn);
		// 输入框
		commentInput = (EditText) findViewById(R.id.comment_input);
		// 表情面板
		emojiBar = (RelativeLayout) findViewById(R.id.quanzi_home_emo_template);
		inputMaskView = findViewById(R.id.input_mask);
		focusHolder = (TextView) findViewById(R.id.focus_holder);

		inputMaskView.setOnTouchListener(this);

		sendButton.setOnClickListener(this);
		// The send button starts disabled. afterTextChanged enables it once the box holds any
		// text.
		sendButton.setBackgroundResource(R.drawable.activity_input_unsent_selector);
		sendButton.setClickable(false);
		commentInput.addTextChangedListener(this);

		circleAdapter.setItemClickListener(new ContentItemSelectListener(this));

		this.loadingView = (LoadingView) findViewById(R.id.quanzi_home_loading_view);
		this.loadingView.setVisibility(View.VISIBLE);
		this.loadingView.showLoading("");

		this.loadTask = new CircleDynamicLoadTask(this);
		loadTask.execute();

		showAnim = AnimationUtils.loadAnimation(this, R.anim.scroll_to_top_show);
		hideAnim = AnimationUtils.loadAnimation(this, R.anim.scroll_to_top_hide);
	}

	/**
	 * The conversation is looked up by wanquan.groupChatId. This returns silently when logged out, when
	 * no circle is loaded yet, or when no conversation exists. The last-message preview is hidden
	 * when isDisturb is "1" or nothing is unread.
	 */
	final void updateConversation() {
		if (UserUtil.currentUser == null || wanquan == null) {
			return;
		}
		EMConversation curConversation = EMClient.getInstance()
				.chatManager().getConversation(wanquan.groupChatId);
		if (curConversation == null) {
			return;
		}
		int count_unread = curConversation.getUnreadMsgCount();
		if (count_unread > 0) {
			unreadBadge.setVisibility(View.VISIBLE);
			if (count_unread > 99) {
				unreadIcon.setImageResource(R.drawable.msg_hint_round_h);
				unreadCountText.setText("99+");
			} else {
				unreadIcon.setImageResource(R.drawable.msg_hint_round);
				unreadCountText.setText(String.valueOf(count_unread));
			}
		} else {
			unreadBadge.setVisibility(View.GONE);
		}

		if ("1".equals(wanquan.isDisturb)
				|| count_unread == 0) {
			lastMsgText.setVisibility(View.GONE);
		} else {
			lastMsgText.setVisibility(View.VISIBLE);
			EMMessage msg = curConversation.getLastMessage();
			EMMessageBody body = msg.getBody();
			String body_text = "";
			// Text bodies go through emoji parsing and image bodies show "[图片]". Any other body
			// type leaves the text empty, which hides the preview.
			if (body instanceof EMTextMessageBody) {
				body_text = ((EMTextMessageBody) body).getMessage();
			} else if (body instanceof EMImageMessageBody) {
				body_text = "[图片]";
			}
			if (TextUtils.isEmpty(body_text)) {
				lastMsgText.setVisibility(View.GONE);
			} else {
				SpannableString content = EmojiManager.getInstance()
						.parseExpressions(this, body_text);
				lastMsgText.setText(content);
			}
		}
	}

	/**
	 * Focus is requested before showSoftInput because the input method attaches to the focused
	 * view. The mask is shown so that a tap outside the bar closes the panel through onTouch.
	 */
	public final void showInputPanel() {
		inputBar.setVisibility(View.VISIBLE);
		commentInput.requestFocus();
		inputMethodManager.showSoftInput(commentInput,
				InputMethodManager.SHOW_FORCED);
		emojiBar.setVisibility(View.GONE);
		inputToggle.setImageResource(R.drawable.emotion_bar_back_by_keyboard);
		inputMaskView.setVisibility(View.VISIBLE);
		inputShown = true;
		handler.sendEmptyMessageDelayed(8, 400L);
	}

	public final void hideInputPanel() {// 隐藏输入框
		inputMethodManager.hideSoftInputFromWindow(
				commentInput.getWindowToken(), 0);
		// Focus moves to focusHolder so the comment box no longer holds it once the bar is gone.
		focusHolder.requestFocus();
		emojiBar.setVisibility(View.GONE);
		inputToggle.setImageResource(R.drawable.emotion_bar_back_by_keyboard);
		inputBar.setVisibility(View.GONE);
		inputMaskView.setVisibility(View.GONE);
		inputShown = false;
	}

	/**
	 * Each receiver is unregistered at most once and then nulled. Unregistering a receiver that is
	 * not registered throws IllegalArgumentException.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.circleChangeReceiver != null) {
			unregisterReceiver(this.circleChangeReceiver);
		}
		this.circleChangeReceiver = null;

		if (this.loginReceiver != null) {
			unregisterReceiver(this.loginReceiver);
		}
		this.loginReceiver = null;

		if (this.logoutReceiver != null) {
			unregisterReceiver(this.logoutReceiver);
		}
		this.logoutReceiver = null;

		if (this.refreshCircleReceiver != null) {
			unregisterReceiver(this.refreshCircleReceiver);
		}
		this.refreshCircleReceiver = null;

		if (this.interestContentReceiver != null) {
			unregisterReceiver(this.interestContentReceiver);
		}
		this.interestContentReceiver = null;

		if (this.commentCountReceiver != null) {
			unregisterReceiver(this.commentCountReceiver);
		}
		this.commentCountReceiver = null;

		if (this.newMsgReceiver != null) {
			unregisterReceiver(this.newMsgReceiver);
			this.newMsgReceiver = null;
		}
		if (this.showMsgAlertReceiver != null) {
			unregisterReceiver(this.showMsgAlertReceiver);
			this.showMsgAlertReceiver = null;
		}
	}

	/**
	 * Type 0 is members, 1 is photos and 2 is "more". Any other type shows an empty message. A
	 * running refresh is ended first so the pull indicator does not keep spinning, even when
	 * offline returns without a message.
	 */
	private void showJoinHint(int type) {
		if (this.joinDialog != null && !this.joinDialog.isShowing()) {
			this.joinDialog.dismiss();
		}
		if (this.scrollView.isRefreshing()) {
			this.scrollView.onRefreshComplete();
		}
		if (!CommonUtil.isNetworkAvailable(this)) {
			return;
		}
		String hint = "";
		if (type == 0) {
			hint = "加入圈子才能查看所有的圈子成员";
		} else if (type == 1) {
			hint = "加入圈子才能查看所有的照片";
		} else if (type == 2) {
			hint = "加入圈子才能查看更多";
		}
		showMessage(hint);
	}

	BroadcastReceiver newMsgReceiver = new DynamicRefreshReceiver(QuanZiHomeActivity2.this);

	private BroadcastReceiver showMsgAlertReceiver = new ReloadReceiver(this);

	@Override
	public final void onAction(int action) {
		showJoinHint(action);
	}

	@Override
	public final void onPermissionsResult(int code, int[] grantResults) {
		super.onPermissionsResult(code, grantResults);
		if (code == 100) {
			// Index 0 is camera and index 1 is storage, following the array order in onClick. Both
			// must be granted. The file name uses the current time in milliseconds under
			// Constant.photoDir.
			if (grantResults.length >= 2
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {

				this.cameraFile = new File(Constant.photoDir + File.separator
						+ System.currentTimeMillis() + ".jpg");
				new PhotoActionPopup(this, this.cameraButton, this.cameraFile,
						"8", (byte) 0);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.quanzi_home_leftbtn
				|| v.getId() == R.id.left_edit_btn) {
			onBackPressed();
		} else if (v.getId() == R.id.quanzi_home_setbtn
				|| v.getId() == R.id.set_edit_btn) {
			if (this.wanquan != null) {
				Intent intent = new Intent();
				intent.putExtra("extra_quanzi_id", wanquan.getId());
				intent.putExtra("extra_quanzi_obj", wanquan);
				intent.setClass(this, QuanziSettingActivity.class);
				startActivityForResult(intent, 15);
			}
		} else if (v.getId() == R.id.header_join_count
				|| v.getId() == R.id.header_join_icon) {
			// Blocked while canJoin is false or a join dialog is showing. Offline taps do nothing.
			if (this.canJoin
					&& (this.joinDialog == null || !this.joinDialog.isShowing())) {
				if (this.wanquan != null) {
					if (CommonUtil.isNetworkAvailable(this)) {
						LoadCircleInfoThread joinQuanZiTask = new LoadCircleInfoThread(this);
						joinQuanZiTask.start();
					}
				}
			}
		} else if (v.getId() == R.id.quanzi_camera_btn) {
			// Only reacts when the current user's id equals wanquan.userId. For anyone else the
			// tap does nothing.
			if (UserUtil.currentUser != null && this.wanquan != null
					&& this.wanquan.userId.equals(UserUtil.currentUser.getUserId())) {
				requestAppPermissions(new String[] {
						Manifest.permission.CAMERA,
						Manifest.permission.WRITE_EXTERNAL_STORAGE
				}, 100);
				return;
			}
		} else if (v.getId() == R.id.quanz_msg_entry) {
			if (this.wanquan == null) {
				return;
			}
			// When opened from the chat screen, finishing returns to it instead of stacking a
			// second chat screen on top.
			if (fromChat) {
				this.finish();
			} else {
				Intent msgmoreIntent = new Intent(this, MsgMoreActivity.class);
				msgmoreIntent.putExtra("fromid", this.wanquan.groupChatId);
				msgmoreIntent.putExtra("fromname", this.wanquan.getName());
				msgmoreIntent.putExtra("quanziid", this.quanziId);
				msgmoreIntent.putExtra("quanziUserid", this.quanziUserId);
				msgmoreIntent.putExtra("hbstate", this.wanquan.hbState);
				msgmoreIntent.putExtra("msgtype", "groupchat");
				startActivity(msgmoreIntent);
			}
		} else if (v.getId() == R.id.quanz_send_msg) {
			if (actionDialog != null && actionDialog.isShowing()) {
				actionDialog.dismiss();
			}
			// setContentView comes after show(), because AlertDialog installs its own content when
			// shown and would replace an earlier one. The size and gravity are set on the same
			// window.
			actionDialog = new AlertDialog.Builder(this).create();
			actionDialog.setCancelable(true);
			actionDialog.setCanceledOnTouchOutside(true);
			actionDialog.show();
			Window window = actionDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(lp);
			window.setGravity(Gravity.CENTER);
			window.setWindowAnimations(R.style.Transport_Overlay_Action);
			window.setContentView(R.layout.quanz_action_list);
			final Animation showAnim = AnimationUtils.loadAnimation(this,
					R.anim.quanz_menu_enter);
			final Animation hideAnim = AnimationUtils.loadAnimation(this,
					R.anim.quanz_menu_exit);
			final View btn_share = window.findViewById(R.id.btn_share);
			final View btn_notice = window.findViewById(R.id.btn_notice);
			final View btn_photo = window.findViewById(R.id.btn_photo);
			btn_share.startAnimation(showAnim);
			btn_notice.startAnimation(showAnim);
			btn_photo.startAnimation(hideAnim);
			window.findViewById(R.id.btn_share).setOnClickListener(new AddDynClickListener(this));
			window.findViewById(R.id.btn_notice).setOnClickListener(new DismissPopupListener(this));
			window.findViewById(R.id.btn_photo).setOnClickListener(new AlbumClickListener(this));
			window.findViewById(R.id.btn_cancel).setOnClickListener(new CancelPopupListener(this));
		} else if (v.getId() == R.id.new_dyn_btn) {
			// The foreground drawable is cleared so the frame animation set as the background is
			// visible. Message 16 follows after 720 ms.
			refreshIcon.setImageDrawable(null);
			refreshIcon.setBackgroundResource(R.anim.new_new_dynamics_refresh);
			refreshAnim = (AnimationDrawable) refreshIcon.getBackground();
			refreshAnim.start();
			handler.sendEmptyMessageDelayed(16, 720L);
		} else if (v.getId() == R.id.comment_send_button) {// 发送文本评论
			if (UserUtil.currentUser != null) {
				if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
					Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
				} else {
					// The text is captured before the box is cleared. Any earlier progress dialog
					// is dismissed so only one is held in the field.
					final String obj = commentInput.getText().toString();
					commentInput.setText("");
					if (this.progressDialog != null && this.progressDialog.isShowing()) {
						this.progressDialog.dismiss();
						this.progressDialog = null;
					}
					this.progressDialog = PopUtil.showProgressDialog(this, "请稍等...");
					new Thread(new PostCommentTask(this, obj)).start();
				}
			} else {
				LoginRegUtil.showLoginDialog(this,
						new CommonActionListener(this));
			}
			// The panel closes on every path, including empty input and the login prompt.
			hideInputPanel();
		} else if (v.getId() == R.id.scroll_top) {
			scrollView.getRefreshableView().smoothScrollTo(0, 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.updateConversation();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with the input bar open only closes the bar. repeatCount 0 ignores auto-repeated
		// presses.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && inputShown) {
			hideInputPanel();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		// Whitespace-only text still enables the button. The send handler rejects it after trim()
		// and shows a toast.
		if ("".equals(text) || TextUtils.isEmpty(text)) {
			sendButton.setBackgroundResource(R.drawable.activity_input_unsent_selector);
			sendButton.setClickable(false);
		} else {
			sendButton.setBackgroundResource(R.drawable.activity_input_sent_selector);
			sendButton.setClickable(true);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Pull-down always restarts from page 1.
		this.currentPage = 1;
		loadTask = new CircleDynamicLoadTask(this);
		this.loadTask.execute();
	}

	@Override
	public void onScrollChanged() {
		// The pull frame's own offset is negative while pulling past the top.
		onScrollChanged(scrollView.getRefreshableView().getScrollY() + scrollView.getScrollY());
	}

	public void onScrollChanged(int scrollY) {
		// 设置标题栏透明度， 隐藏栏目标题
		this.titleBar.setAlpha((scrollY - this.titleOffset) * 1.0F
				/ (this.titleOffset + 0F));
		// Negative scrollY happens while pulling past the top, and in that case the collapsed
		// title is shown.
		if (scrollY < 0) {
			this.expandedTitle.setVisibility(View.GONE);
			this.collapsedTitle.setVisibility(View.VISIBLE);
		} else {
			this.expandedTitle.setVisibility(View.VISIBLE);
			this.collapsedTitle.setVisibility(View.GONE);
		}
		// Sends message 1 to the scroll handler only from page 2 onward, more than eight screen
		// heights down, and while scrolling up. With a 1920 px screen the threshold is 15360.
		// lastScrollY is updated only in the other branch, so it keeps the last position that did
		// not trigger.
		if (this.currentPage >= 2 && scrollY > this.screenHeight * 8
				&& scrollY < lastScrollY) {
			scrollHandler.removeMessages(0);
			scrollHandler.sendEmptyMessage(1);
		} else {
			lastScrollY = scrollY;
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Reads wanquan.isInCoterie, so a circle must already be loaded. Otherwise hint type 2 is
		// shown and the refresh is ended at once.
		if (!"1".equals(this.wanquan.isInCoterie)) {
			this.showJoinHint(2);
			this.scrollView.onRefreshComplete();
		} else {
			loadTask = new CircleDynamicLoadTask(this);
			this.loadTask.execute();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			hideInputPanel();
		}
		// Returning true makes the mask consume every touch, not just the ACTION_DOWN that closes
		// the panel.
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored for every request code.
		if (resultCode != RESULT_OK) {
			return;
		}

		// A camera capture goes to the editor with type "6". Its result (10) returns the image
		// name, which is uploaded on a background thread.
		if (requestCode == 9 && this.cameraFile != null) {
			Intent intent = new Intent();
			intent.setClass(this, AvatarEditActivity.class);
			intent.putExtra("type", "6");
			intent.putExtra("extra_image_path",
					this.cameraFile.getPath());
			startActivityForResult(intent, 10);
		} else if (requestCode == 10) {
			if (data != null) {
				String tempName = data
						.getStringExtra("extra_image_name");
				if (!TextUtils.isEmpty(tempName)) {
					this.progressDialog = PopUtil.showLoadingDialog(this);
					new Thread(new UploadCoverTask(this, tempName))
							.start();
				}
			}
		} else if (requestCode == 1) {
			// Passes the OK result on to the caller and closes this screen.
			setResult(RESULT_OK);
			finish();
		} else if (requestCode == 15 && data != null && this.wanquan != null) {
			if (data.getBooleanExtra("extra_dislove_quanzi", false)) {
				this.finish();
			} else if (data.getBooleanExtra("extra_tuichu_quanzi", false)) {
				this.currentPage = 1;
				this.loadTask = new CircleDynamicLoadTask(this);
				this.loadTask.execute(new Void[0]);
			} else {
				this.quanziMode = data.getStringExtra("extra_mode");
				this.wanquan.mode = quanziMode;
				this.wanquan.isDisturb = data
						.getStringExtra("extra_isdisturb_quanzi");
			}
		}
	}
}
