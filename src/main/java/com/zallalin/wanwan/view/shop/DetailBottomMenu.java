/*
 * Bottom bar of a detail page with three buttons backed by threads that are handed this menu.
 * layout_praise runs CollectThread, layout_comment runs LikeThread, and CommentThread loads data
 * for the layout_forward slot, whose click only calls the share listener. A DetailMenuHandler
 * bound to this menu is created with it. Callers should call setCircleInfo, then any hide method,
 * then loadStatus, because loadStatus reads the ids and the visibility flags.
 */
package com.zallalin.wanwan.view.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

public class DetailBottomMenu extends LinearLayout implements View.OnClickListener {

	// 收藏按钮
	private View praiseButton ;
	/**
	 * Each button's icon, count text and last result are package-private, so the threads and
	 * DetailMenuHandler in this package can reach them.
	 */
	ImageView praiseIcon;
	TextView praiseCount;
	BaseHttpResult praiseResult;
	private View commentButton;
	ImageView commentIcon;
	TextView commentCount;
	BaseHttpResult commentResult;
	// 分享按钮
	private View shareButton;
	private ImageView shareIcon;
	TextView shareCount;
	BaseHttpResult shareResult;

	public DetailBottomMenu(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public DetailBottomMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DetailBottomMenu(Context context) {
		super(context);
		initView(context);
	}
	Context context;
	private void initView(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.biz_detail_button_menu, this);
		praiseButton = findViewById(R.id.layout_praise);
		commentButton = findViewById(R.id.layout_comment);
		shareButton = findViewById(R.id.layout_forward);
		praiseIcon =  (ImageView) findViewById(R.id.iv_praise);
		commentIcon = (ImageView) findViewById(R.id.iv_comment);
		shareIcon = (ImageView) findViewById(R.id.iv_share);
		praiseCount = (TextView) findViewById(R.id.tv_praise_count);
		commentCount = (TextView) findViewById(R.id.tv_comment_count);
		shareCount= (TextView) findViewById(R.id.tv_share_count);
	}

	/**	显示文字,数量大于0时附加在文字后面
	 */
	static void updateCountView(TextView view, String label, String count) {
		try {
			// Example: label L with count "12" shows L12; "0" or "-3" shows only L; null or "abc"
			// fails to parse, prints the stack trace and shows only L.
			int number = Integer.parseInt(count);
			view.setText(label + (number > 0 ? String.valueOf(number) : ""));
		} catch (Exception e) {
			e.printStackTrace();
			view.setText(label);
		}
	}

	void showMessage(String text) {
		CommonUtil.showToast(context, text);
	}

	/**	官方视频的点赞状态变化时通知列表刷新
	 */
	void sendPraiseBroadcast(String circleId, String entityType, int state) {
		// Only entity type "5" broadcasts, which is the type string PraiseRequestThread sends for
		// official videos. State 2 becomes praise type 0 and any other state becomes 1, sent on
		// the same PRAISE_REFRESH action and flagged as an official video.
		if ("5".equals(entityType)) {
			int praiseType = state == 2 ? 0 : 1;
			Intent intent = new Intent();
			intent.setAction("com.zallalin.wanwan.view.home.InterestCircleContentView.PRAISE_REFRESH");
			intent.putExtra("broadcast_circle_id", circleId);
			intent.putExtra("broadcast_praise_type", praiseType);
			intent.putExtra("broadcast_official_video", true);
			context.sendBroadcast(intent);
		}
	}

	private String circleId;
	@SuppressLint("HandlerLeak") Handler handler = new DetailMenuHandler(this); 
	private CollectThread praiseTask;
	private LikeThread commentTask;
	private CommentThread shareTask;
	private String extraId;
	/**	显示点赞收藏数据(从后台加载)
	 */
	public void loadStatus() {
		// Each enabled slot gets its click listener and an initial load with false as the thread's
		// last flag. showComment guards layout_praise and CollectThread, showPraise guards
		// layout_comment and LikeThread, and showShare guards layout_forward and CommentThread.
		if (showComment) {
			praiseButton.setOnClickListener(this);
			praiseTask = new CollectThread(this, userId, 
					circleId, false);
			praiseTask.start();
 		}
		if (showPraise) {
			commentButton.setOnClickListener(this);
			commentTask = new LikeThread(this, userId, 
					circleId, false);
			commentTask.start();
		}
		if (showShare) {
			shareButton.setOnClickListener(this);
			shareTask = new CommentThread(this, userId, 
					circleId);
			shareTask.start();
		}
	}

	private OnFinishListener shareListener;

	/**	发表评论后重新加载评论数
	 */
	public void onCommentPosted() {
		// This reloads only the third slot, using the userId cached by setCircleInfo.
		if (showShare) {
			shareTask = new CommentThread(this, userId, circleId);
			shareTask.start();
		}
	}

	
	/**	设置分享按钮回调
	 * @param listener
	 */
	public final void setOnShareListener(OnFinishListener listener) {
		this.shareListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Clicks do nothing without a login. The user id comes from the current user at click
		// time, not from the cached userId, and clicks pass true as the thread's last flag.
		if (!CommonUtil.checkLoginOrPrompt(context)) {
			return;
		}
		int id = v.getId();
		if (id == R.id.layout_praise) {
			praiseTask = new CollectThread(this, UserUtil.currentUser.getUserId(), 
					circleId, true);
			praiseTask.start();
		} else if (id == R.id.layout_comment) {
			commentTask = new LikeThread(this, UserUtil.currentUser.getUserId(), 
					circleId, true);
			commentTask.start();
		} else if (id == R.id.layout_forward) {
			if (shareListener != null) {
				shareListener.onFinish();
			}
		}
	}

	private OnInputListener messageListener;

	
	/**	发表评论回调
	 * @param listener
	 */
	public final void setOnMessageListener(OnInputListener listener) {
		this.messageListener = listener;
	}

	public final void notifyMessage(String text) {
		if (messageListener != null) {
			messageListener.onInput(text);
		}
		
	}
	String contentKey;

	
	/**	设置信息id
	 */
	public final void setCircleInfo(String circleId, String extraId, String key) {
		this.circleId = circleId;
		this.extraId = extraId;
		this.contentKey = key;
		// When nobody is logged in, userId keeps its earlier value, and that is what loadStatus
		// and onCommentPosted pass to their threads.
		if (UserUtil.currentUser != null) {
			userId = UserUtil.currentUser.getUserId();
		}
	}
	private String userId = "";

	private boolean showPraise = true;

	private boolean showComment = true;

	
	/**	隐藏分享按钮
	 */
	public void hideShareButton() {
		showShare = false;
		shareButton.setVisibility(GONE);
	}
	private boolean showShare = true;
	
	
	/**	隐藏点赞按钮
	 */
	public void hideCommentButton() {
		// This sets showPraise, the flag that guards the layout_comment button, so loadStatus
		// skips LikeThread.
		showPraise = false;
		commentButton.setVisibility(GONE);
	}

}
