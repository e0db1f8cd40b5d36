/*
 * Shows one video's detail screen. Video info is fetched on a thread started by loadVideoInfo, and
 * comments come from CommentsLoadTask; the list is fed VideoDetail items of types 0, 1, 2, 4 and 6
 * built by static helpers. These helpers take the activity as an argument and work on its
 * package-private fields, together with the handler, tasks and listeners in this package. Playback
 * goes through playVideo, at once on Wi-Fi or after the mobile-data dialog. Full screen hides the
 * controls bar after a delay through message 1 on uiHandler, and a comment panel with an overlay
 * sends comments through SendCommentTask.
 */
package com.zallalin.wanwan.activity.video;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.activity.shop.BarChooseDetailActivity;
import com.zallalin.wanwan.adapter.video.VideoDetailAdapter;
import com.zallalin.wanwan.adapter.video.VideoDetailListener;
import com.zallalin.wanwan.bean.video.Video;
import com.zallalin.wanwan.bean.video.VideoDetail;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.ListenerManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.StateListener;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.util.VideoUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.PullToZoomListView;
import com.zallalin.wanwan.view.ZoomCallback;
import com.zallalin.wanwan.view.shop.DetailBottomMenu;
import com.zallalin.wanwan.view.shop.OnFinishListener;
import com.tencent.qcload.playersdk.ui.VideoRootFrame;
import com.tencent.qcload.playersdk.util.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class WanWanLiveInfoActivity extends ZallalinFragmentActivity 
	implements View.OnClickListener, VideoDetailListener, ZoomCallback {

	/**
	 * 每条视频的简单信息
	 */
	Video video;
	/**所有视频的详细信息集合*/
    List<VideoDetail> details;
    /**评论信息集合*/
    List<VideoDetail> comments;
    
    /**
     * Receives the delayed hide message 1 from resetHideControlsTimer and the posted runnable that
     * opens the comment input.
     */
    Handler uiHandler = new LiveInfoHandler(this);
    
    VideoDetailAdapter detailAdapter;
    InputMethodManager inputMethodManager;
    
    DetailBottomMenu bottomMenu;
    PullToZoomListView detailList;
    
    LoadingView loadingView;
    ImageLoader imageLoader;
    private View overlay;
    
    /**
     * Started from the share button; onDestroy cancels it.
     */
    private ShareLoadTask actionTask;
    
    TextView titleView;
    
    VideoRootFrame player;
    
    View controlsBar;
    ImageView coverImage;
    ProgressBar loadingBar;
    
    View playPrompt;
    ImageView coverView;
    AlertDialog mobileDataDialog;
    /**
     * Once true, the play prompt plays directly off Wi-Fi instead of asking again.
     */
    boolean mobileDataAllowed;
    
    View commentPanel;
    EditText commentInput;
    /**
     * Bottom edge of the comment panel in pixels, recorded on the first layout after it appears; 0
     * means not yet recorded.
     */
    private int commentPanelBottom;
    
    FrameLayout playerContainer;
    
    boolean prepareOnStart;
    boolean showCommentOnStart;
    /**
     * -1 means no saved position; resetPlayedPosition puts it back to -1.
     */
    int playedPosition;
    String videoId;
    
    /**
     * True while the full-screen layout is applied; onClick uses it to decide whether a tap on the
     * controls bar hides or shows them.
     */
    boolean fullScreen;
    
    int pageNo = 1;
    
    /**
     * When true, onVideoLoaded does not show the loading view; onVideoClick sets it and onZoomEnd
     * clears it.
     */
    boolean dataLoaded;
    
    /**
     * Created with the object, before onCreate, so onCreate can register this listener and hand
     * out the menu listener.
     */
    private StateListener networkListener = new PlayStateListener(this);
    private OnFinishListener menuListener = new CommentInputListener(this);
	
    int portraitHeight;
    

    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wanwan_info);

		
		//得到蛙蛙选择这次跳过来时点击的视频信息的id值
		videoId = getIntent().getStringExtra("video_id");
		//查看视频详细信息后开始播放
		prepareOnStart = getIntent().getBooleanExtra("extra_prepare_play", false);
		//表示查看详细信息后，是否显示评论信息
		showCommentOnStart = getIntent().getBooleanExtra("extra_show_comment", false);
		//表示上次播放到了哪里
		playedPosition = getIntent().getIntExtra("extra_played_position", -1);
		
		// The saved id wins when present. The intent id is used only when no saved id exists.
		if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString("video_id"))) {
            videoId = savedInstanceState.getString("video_id");
        } 
		imageLoader = ImageLoaderManager.getInstance().getWideLoader(this);
		
		//输入法服务
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		//视频详细信息集合，此时为空
		details = new ArrayList<VideoDetail>();
		
		overlay = findViewById(R.id.arca_overlay);
		controlsBar = findViewById(R.id.player_controls_bar);
		playPrompt = findViewById(R.id.play_prompt);
		
		playerContainer = (FrameLayout) findViewById(R.id.cv_player_container);
		player = (VideoRootFrame) findViewById(R.id.video_player);
		detailList = (PullToZoomListView) findViewById(R.id.video_info_list);
		loadingView = (LoadingView) findViewById(R.id.message);
		loadingBar = (ProgressBar) findViewById(R.id.cv_loading_bar);
		titleView = (TextView) findViewById(R.id.tv_title);
		coverView = (ImageView) findViewById(R.id.arca_cover);
		coverImage = (ImageView) findViewById(R.id.cv_start_btn);
		bottomMenu = (DetailBottomMenu) findViewById(R.id.detail_bottom_menu);
		commentPanel = findViewById(R.id.circle_comment_panel);
		commentInput = (EditText) findViewById(R.id.circle_comment_input);

		controlsBar.setOnClickListener(this);
		playPrompt.setOnClickListener(this);
		findViewById(R.id.btn_share).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.arca_comment_send_btn).setOnClickListener(this);
		
		detailAdapter = new VideoDetailAdapter(this);
        detailAdapter.setListener(this);
        
        detailList.disableHeader();
        detailList.setLoadMoreEnabled(true);
        detailList.setAdapter(detailAdapter);
        detailList.setZoomCallback(this);
        detailList.setOnItemClickListener(detailAdapter);
        
        bottomMenu.hideCommentButton();
        // The same "5" is sent as the second value of every new comment.
        bottomMenu.setCircleInfo(videoId, "", "5");
        bottomMenu.setOnShareListener(menuListener);
        
        // onDestroy removes it, so the shared singleton stops holding this activity.
        ListenerManager.getInstance().addListener(networkListener);
        
        // 202dp in pixels is the portrait player height; at density 3.0 that is 606px.
        portraitHeight = CommonUtil.dpToPx(this, 202);

        player.setListener(new PlayerStateListener(this));
		//加载视频详细信息
		loadVideoInfo();
	}
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	if (loadingView != null) {
    		loadingView.stopLoading();
    	}
    	
    	if (loadTask != null) {
    		loadTask.cancel(false);
    	}
    	
    	loadTask = null;
    	
    	if (actionTask != null) {
    		actionTask.cancel(false);
    	}
    	actionTask = null;
    	
    	if (commentTask != null) {
    		commentTask.cancel(false);
    	}
    	commentTask = null;
    	
    	// Dismissing here keeps the dialog from outliving the activity's window.
    	if (mobileDataDialog != null && mobileDataDialog.isShowing()) {
    		mobileDataDialog.dismiss();
    	}
    	
    	if (player != null) {
    		player.release();
    	}
    	
    	if (networkListener != null) {
    		ListenerManager.getInstance().removeListener(networkListener);
    	}
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// Restored in onCreate, where it takes priority over the intent's id.
    	outState.putString("video_id", videoId);
    }
    
    
    
    /**
     * 隐藏或显示覆盖层
     * @param display 是否显示覆盖层
     */
    private void setOverlayVisible(boolean display) {
        if (display) {
            // The click listener is attached only while the overlay is visible, so only then do
            // taps reach onClick's keyboard-hiding branch.
            overlay.setOnClickListener(this);
            overlay.setVisibility(View.VISIBLE);
        } else {
            overlay.setOnClickListener(null);
            overlay.setVisibility(View.GONE);
        }
    }

    /** 由视频信息生成类型 0 的列表项 */
    static VideoDetail createVideoItem(Video video) {
        VideoDetail detail = new VideoDetail();
        detail.setType(0);
        detail.setImageUrl(video.getImageUrl());
        detail.setDescription(video.getDescription());
        detail.setTitle(video.getTitle());
        return detail;
    }

    /** 显示视频标题和封面，需要时延迟打开评论 */
    static void showVideoHeader(WanWanLiveInfoActivity activity, Video video) {
        // A null video changes nothing.
        if (video != null) {
            activity.titleView.setText(video.getTitle());
            if (!TextUtils.isEmpty(video.getCoverUrl())) {
                activity.imageLoader.displayImage(video.getCoverUrl(), activity.coverView);
            }
            // The flag is cleared before posting, so the comment input opens at most once, 300ms
            // later through uiHandler.
            if (activity.showCommentOnStart) {
                activity.showCommentOnStart = false;
                activity.uiHandler.postDelayed(new ShowInputRunnable(activity), 300L);
            }
        }
    }

    /** 标记为 "1" 时生成类型 1 的列表项，否则返回 null */
    static VideoDetail createProductItem(Video video) {
        VideoDetail detail;
        // Any flag other than "1", null included, yields null, so callers must skip the result.
        if ("1".equals(video.getProductFlag())) {
            detail = new VideoDetail();
            detail.setType(1);
            detail.setImageUrl(video.getProductImageUrl());
            detail.setDescription(video.getProductDescription());
            detail.setTitle(video.getProductTitle());
        } else {
            detail = null;
        }
        return detail;
    }

    /** 视频信息加载完成后开始加载评论，无数据时显示提示 */
    static void onVideoLoaded(WanWanLiveInfoActivity activity, Video video) {
        if (video != null) {
            activity.comments = video.getComments();
            // Skipped when dataLoaded is set, as after onVideoClick.
            if (!activity.dataLoaded) {
                activity.loadingView.setVisibility(View.VISIBLE);
            }
            // Comments restart from page 1 for each loaded video; the comments that came with the
            // video response are kept in comments.
            activity.pageNo = 1;
            activity.loadTask = new CommentsLoadTask(activity);
            activity.loadTask.execute(new Void[0]);
        } else {
            // With no video, the loading view stays up and shows a message instead of loading.
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadingView.showMessage();
            activity.loadingView.setMessage("\u6682\u65e0\u6570\u636e");
        }
    }

    /** 切换全屏和竖屏布局 */
    static void applyFullScreen(WanWanLiveInfoActivity activity, boolean full) {
        // Entering full screen restarts the hide timer. Leaving it shows the controls fully and
        // drops any pending message 1, so a hide cannot fire in portrait; the requested
        // orientation is not changed here.
        activity.fullScreen = full;
        ViewGroup.LayoutParams params = activity.playerContainer.getLayoutParams();
        if (full) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.bottomMenu.setVisibility(View.GONE);
            activity.titleView.setVisibility(View.VISIBLE);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            activity.resetHideControlsTimer();
        } else {
            activity.controlsBar.setAlpha(1.0F);
            activity.uiHandler.removeMessages(1);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.bottomMenu.setVisibility(View.VISIBLE);
            activity.titleView.setVisibility(View.GONE);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = activity.portraitHeight;
        }
    }

    /** WIFI 下直接播放，否则先提示流量 */
    static void playOrPrompt(WanWanLiveInfoActivity activity) {
        if ("WIFI".equals(CommonUtil.getNetworkType(activity))) {
            activity.playVideo();
        } else {
            activity.showMobileDataDialog();
        }
    }

    static VideoDetail createDividerItem() {
        VideoDetail detail = new VideoDetail();
        detail.setType(2);
        return detail;
    }

    static VideoDetail createSectionItem() {
        VideoDetail detail = new VideoDetail();
        detail.setType(4);
        return detail;
    }

    static VideoDetail createEmptyItem() {
        VideoDetail detail = new VideoDetail();
        detail.setType(6);
        // Besides type 6, the item is flagged through markEmpty.
        detail.markEmpty();
        return detail;
    }

    static void showOverlay(WanWanLiveInfoActivity activity) {
        activity.setOverlayVisible(true);
    }

    static void resetPlayedPosition(WanWanLiveInfoActivity activity) {
        activity.playedPosition = -1;
    }

	@Override
	public final void onZoomStart() {
	}

	@Override
	public final void onZoomChanged(float scale) {
	}

	@Override
	public final void onZoomEnd() {
		// Clears dataLoaded, then reloads comments; pageNo is not reset here.
		dataLoaded = false;
		loadTask = new CommentsLoadTask(this);
		loadTask.execute(new Void[0]);
	}

	@Override
	public final void onVideoClick(String id) {
		// Switching to another video: the loading view stays hidden on reload, the comment input
		// does not auto-open, and prepareOnStart asks for playback once the new info loads.
		dataLoaded = true;
		showCommentOnStart = false;
		if (detailList != null) {
			// Posted so the scroll to the top runs after the work already queued on the UI thread.
			detailList.post(new ScrollToTopRunnable(this));
		}
        videoId = id;
        prepareOnStart = true;
        if (player != null) {
        	// The old video is stopped before the next one is fetched.
        	player.release();
        }
        loadVideoInfo();
	}

	@Override
	protected final void onLayoutChanged() {
		super.onLayoutChanged();
		if (commentPanel.getVisibility() == View.VISIBLE) {
			// Example at density 3.0, where 100dp is 300px: with a recorded bottom of 900, a new
			// bottom of 1150 moves 250 and is recorded, while 1250 moves 350 and hides the panel.
			// A bottom that moves up is always recorded.
			if (commentPanelBottom == 0 ||
					(commentPanel.getBottom() - commentPanelBottom <= CommonUtil.dpToPx(getApplicationContext(), 100))) {
				commentPanelBottom = commentPanel.getBottom();
			} else {
				hideCommentPanel();
			}
		}
	}

	@Override
	public final void onMoreClick() {
		if (video != null) {
			Intent intent = new Intent();
			intent.setClass(this, BarChooseDetailActivity.class);
			intent.putExtra("extra_product_id", video.getMid());
			intent.putExtra("extra_product_name", "");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		ViewGroup.LayoutParams params = playerContainer.getLayoutParams();
		// Height -1 is MATCH_PARENT, the height applyFullScreen sets on entering full screen.
		if (player != null && player.isFullScreen() && params.height == -1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			bottomMenu.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.GONE);
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = portraitHeight;
			fullScreen = false;
			controlsBar.setAlpha(1.0F);
			uiHandler.removeMessages(1);
		} else {
			super.onBackPressed();
			// The comment panel is closed after the default back handling.
			hideCommentPanel();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.player_controls_bar:
			// In full screen, a tap on visible controls hides them at once and a tap on hidden
			// ones shows them and restarts the 3s timer; outside full screen a tap does nothing.
			if (controlsBar.getAlpha() == 1 && fullScreen) {
				controlsBar.setAlpha(0);
			} else if (fullScreen) {
				resetHideControlsTimer();
			}
			break;
		case R.id.back:
			// While the controls are hidden, the first tap on back or share only reveals them.
			if (controlsBar.getAlpha() == 0) {
				resetHideControlsTimer();
			} else {
				onBackPressed();
			}
			break;
		case R.id.btn_share:
			if (controlsBar.getAlpha() == 0) {
				resetHideControlsTimer();
			} else {
				actionTask = new ShareLoadTask(this);
				actionTask.execute(new Void[0]);
			}
			break;
		case R.id.arca_comment_send_btn:
			// A send is ignored while the previous one is still running.
			if (commentTask != null && commentTask.getStatus() == com.novoda.imageloader.core.loader.util.AsyncTask.Status.RUNNING) {
				break;
			}
			if (commentPanel.getVisibility() == View.VISIBLE) {
				// Trims the text, then removes every remaining space, so " a b " becomes "ab"; a
				// comment of only spaces sends nothing.
				String comment = commentInput.getEditableText().toString().trim().replaceAll(" ", "");
				if (!TextUtils.isEmpty(comment)) {
				// Parameter order is video id, "5", current user id, comment text.
				String[] params = {videoId, "5",  UserUtil.currentUser.getUserId(), comment};
				commentTask = new SendCommentTask(this);
				commentTask.execute(params);
				}
			}
			break;
		case R.id.arca_overlay:
			inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
			break;
		case R.id.play_prompt:
			inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
			// Wi-Fi or earlier consent plays at once; network type "UNNET" does nothing; any other
			// type shows the dialog.
			if ("WIFI".equals(CommonUtil.getNetworkType(this)) || mobileDataAllowed) {
				playVideo();
			} else if (!"UNNET".equals(CommonUtil.getNetworkType(this))) {
				showMobileDataDialog();
			}
			break;
		}
	}

	private SendCommentTask commentTask;
	CommentsLoadTask loadTask;
	/**
	 * 加载视频信息
	 */
	private void loadVideoInfo() {
		// Each call starts a new plain thread, which nothing here cancels.
		new Thread(new LoadVideoInfoRunnable(this)).start();
	}
	
	
    
    final void playVideo() {
    	// Without loaded video info nothing happens; otherwise the cover, start image and play
    	// prompt are hidden before playback.
    	if (video != null) {
    		coverView.setVisibility(View.GONE);
        	coverImage.setVisibility(View.GONE);
        	playPrompt.setVisibility(View.GONE);
			List<VideoInfo> videoInfos = VideoUtil.getVideoInfos(video);
			player.play(videoInfos);
			player.setToggleFullScreenHandler(new FullScreenChangeListener(this));
    	}
	}
    
    final void showMobileDataDialog() {
		// Any dialog still showing is closed first, so prompts never stack and the field holds the
		// newest one.
		if (mobileDataDialog != null && mobileDataDialog.isShowing()) {
			mobileDataDialog.dismiss();
		}
		mobileDataDialog = PopUtil.createConfirmDialog(this, new DismissPopupClickListener(this), new ResumePlayClickListener(this), 
				"\u60a8\u5f53\u524d\u6b63\u5728\u4f7f\u7528\u79fb\u52a8\u7f51\u7edc\uff0c\u7ee7\u7eed\u64ad\u653e\u5c06\u6d88\u8017\u6d41\u91cf",
				"\u505c\u6b62\u64ad\u653e", "\u7ee7\u7eed\u64ad\u653e");
		mobileDataDialog.show();
	}
    
    final void resetHideControlsTimer() {
        controlsBar.setAlpha(1);
        // Removing first keeps at most one hide pending; taps at 0s and 2s give a single message 1
        // at 5s.
        uiHandler.removeMessages(1);
        uiHandler.sendEmptyMessageDelayed(1, 3*1000);
    }
    
    final void hideCommentPanel() {
    	// Does nothing when the panel is already hidden.
    	if (commentPanel.getVisibility() == View.VISIBLE) {
    		commentInput.clearFocus();
    		inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
    		commentPanel.setVisibility(View.GONE);
    		// Clears the recorded bottom, so the first layout of the reopened panel records it
    		// afresh.
    		commentPanelBottom = 0;
    		setOverlayVisible(false);
    	}
    }

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (bottomMenu != null) {
			// Refreshes the bottom menu's status on every resume, including the first.
			bottomMenu.loadStatus();
		}
	}
}
