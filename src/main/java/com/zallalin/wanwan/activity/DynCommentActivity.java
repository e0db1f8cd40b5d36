/*
 * Shows one interest-circle post with its paged comments, and lets the user like, comment or
 * reply, share, and report or delete the post. The post comes from the application's object cache
 * and is stored in cacheMap under "dyn", which the list adapter reads. Comments are fetched by
 * DynCommentLoadTask, and loadComments allows only one to run at a time. Every click on the screen
 * goes through onClick: liking runs on PraiseThread and posting a comment runs on CommentPostTask,
 * both on worker threads. Keyboard, emoji panel and input mask state are kept consistent by
 * softInputShown, the layout-change listener and the two handlers. A "focus_fans_broadcast"
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.WanwanApplication;
import com.zallalin.wanwan.adapter.InterestCircleAdapter2;
import com.zallalin.wanwan.adapter.StringCallback;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.interest.InterestCircleContent;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.LoginRegUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.ShareUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class DynCommentActivity extends ZallalinFragmentActivity implements View.OnFocusChangeListener, TextWatcher,
        View.OnClickListener, OnRefreshListener2<ListView>, StringCallback {

    /**
     * Id of the post being shown. loadComments does nothing while it is null or empty.
     */
    String contentId;
    private FocusFansReceiver2 focusFansReceiver;

    String authorUserId;
    String authorName;
    /**
     * "1" means a plain comment on the post. Any other value set through setReplyTarget means a
     * reply, and the input hint then names the person being replied to.
     */
    String replyType; // 1代表评论
    User replyUser;

    PullToRefreshListView commentListView;
    RelativeLayout listContainer;
    InterestCircleAdapter2 commentAdapter;

    private InputMethodManager inputMethodManager;
    private SharedPreferences userPrefs;
    private TextView focusTarget;
    EditText commentInput;
    ImageButton emojiButton;
    private View rootLayout;
    private TextView sendButton;
    private View inputMask;
    private TextView subtitleView;
    RelativeLayout emojiPanel;
    TextView likeCountView;
    private TextView commentCountView;
    private TextView shareCountView;
    private View shareButton;
    private View commentButton;
    private View moreButton;
    private View praiseButton;
    View bottomBar;

    InterestCircleContent content;
    private AlertDialog popupDialog;
    private DynCommentLoadTask loadCommentsTask;
    /**
     * One-based page of comments last requested. It is reset to 1 on refresh and incremented on
     * load-more.
     */
    private int pageNo = 1;
    /**
     * Handed to the adapter in onCreate. It holds the post under the key "dyn".
     */
    Map<String, Object> cacheMap;
    int displayWidth;
    int headViewMode;
    private int headViewType;
    /**
     * One decimal place for the tens-of-thousands short form. For example, 12345 / 10000 = 1.2345
     * is formatted as "1.2", which is shown as "1.2W+".
     */
    private DecimalFormat countFormat;
    private boolean clickCommentOnStart;
    private boolean head_clickable = true;
    private boolean themeTitleVisible = true;// 评论详情显示广场主题
    boolean isOwnContent;
    Handler uiHandler;
    boolean praising = true;
    /**
     * False while a like request is in flight, which blocks further taps. resetPraiseState sets it
     * back to true.
     */
    boolean praiseIdle = true;
    AlertDialog confirmDialog;
    ReportThread contentCallback;
    private PraiseThread praiseThread;
    /**
     * Tracks whether toggleCommentInput last showed the keyboard. Tapping the mask and onPause
     * both clear it.
     */
    boolean softInputShown = false;
    TextView headerTitle;
    View inputPanel;
    View emptyView;
    Dialog progressDialog;
    boolean isAuthorFollowed;
    InterestContentDeleteThread refreshTask;

    public static void reset() {}

    /**
     * The handler is created here so that it already exists when onCreate passes it to the
     * adapter.
     */
    public DynCommentActivity() {
        cacheMap = new HashMap<String, Object>();
        countFormat = new DecimalFormat("#0.0");
        uiHandler = new DynCommentUiHandler(this);
    }

    /**
     * A whatType of 1 reloads from page 1, and any other value asks for the next page. If the
     * previous task is still RUNNING, the call is dropped before pageNo changes, so a second
     * pull-up during a load does not skip a page. For example, after pages 1 and 2 a pull-up
     * requests page 3 with pagesize 20.
     */
    final void loadComments(int whatType) {
        if (contentId == null || "".equals(contentId)) {
            return;
        }

        // Coordinates are read from the "user" preferences and are sent as empty strings when none
        // are stored.
        String lat = userPrefs.getString("latitude", "");
        String lnt = userPrefs.getString("longitude", "");
        if (loadCommentsTask == null || loadCommentsTask.getStatus() != AsyncTask.Status.RUNNING) {
            if (whatType == 1) {
                pageNo = 1;
            } else {
                pageNo++;
            }

            String homeUrl = Constant.getHomeCommentUrl;
            Map<String, Object> paramsMap = new HashMap<String, Object>();

            paramsMap.put("id", contentId);
            paramsMap.put("pageno", pageNo);
            paramsMap.put("pagesize", 20);
            paramsMap.put("lat", lat);
            paramsMap.put("lnt", lnt);
            // The viewer's id is added only when someone is signed in.
            if (UserUtil.currentUser != null) {
                paramsMap.put("userid", UserUtil.currentUser.getId());
            }

            String queryString = CommonUtil.buildSignedQuery(paramsMap);

            loadCommentsTask = new DynCommentLoadTask(this, whatType);
            // The thread-pool executor keeps this load from queuing behind other AsyncTasks on the
            // default serial executor.
            loadCommentsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { homeUrl, queryString });
        }
    }

    /**
     * Reads the comment count from the adapter's post, adds one when increase is true ("7" becomes
     * "8"), and broadcasts it with the post id. The count must be a decimal integer string, or
     * parseInt throws.
     */
    void sendCommentCountBroadcast(boolean increase) {
        int count = Integer.parseInt(commentAdapter.getDynContent().getCommentCount());
        int newCount = increase ? count + 1 : count;
        Intent intent = new Intent();
        intent.setAction("broadcast_comment_count");
        intent.putExtra("content_id", contentId);
        intent.putExtra("comment_count", String.valueOf(newCount));
        sendBroadcast(intent);
    }

    /**
     * The reference is cleared only when a showing dialog is dismissed.
     */
    void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    static void hideLoading(DynCommentActivity activity) {
        activity.dismissProgressDialog();
    }

    // The signed-in user wrote this post: the more menu offers delete.
    static void bindOwnerActions(DynCommentActivity activity) {
        activity.isOwnContent = true;
    }

    /**
     * Clears the guard set in the like branch of onClick, so the next tap can send another like
     * request.
     */
    static void resetPraiseState(DynCommentActivity activity) {
        activity.praiseIdle = true;
    }

    void startStatusThread() {
        new DynCommentLoadThread(this).start();
    }

    /**
     * Enables the send button for any non-empty text. Whitespace-only text still enables it, but
     * the send branch of onClick rejects that text after trimming.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String temp = s.toString();
        if (!"".equals(temp) && !TextUtils.isEmpty(temp)) {
            sendButton.setBackgroundResource(R.drawable.info_btn_send_bg);
            sendButton.setClickable(true);
        } else {
            sendButton.setBackgroundResource(R.drawable.btn_unsend_bg);
            sendButton.setClickable(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * For type "1" the hint becomes the plain comment prompt and replyUser is cleared. For any
     * other type, replyUser is left as it is and the hint shows "回复 <name>:".
     */
    public final void setReplyTarget(String targetType, String replyStr) {
        replyType = targetType;
        if ("1".equals(targetType)) {
            commentInput.setHint("评论");
            replyUser = null;
        } else {
            commentInput.setHint("回复 " + replyStr + ":");
        }
    }

    /**
     * Broadcasts the given id on "interest_content_broadcast" and then closes the screen through
     * onBackPressed.
     */
    @Override
    public final void onResult(String id) {
        Intent intent = new Intent();
        intent.setAction("interest_content_broadcast");
        intent.putExtra("broadcast_interest_content_id", id);
        sendBroadcast(intent);
        onBackPressed();
    }

    /**
     * Counts above 10000 are shown in tens of thousands with "W+": 25000 becomes "2.5W+". Exactly
     * 10000 is still shown as "10000". Zero is replaced by the like label, and every other value
     * is shown unchanged.
     */
    final void setLikeCount(String countStr) {
        int count = Integer.parseInt(countStr);
        if (count > 10000) {
            float floatCount = (float) count / 10000;
            String countStr2 = String.valueOf(countFormat.format(floatCount));
            countStr = countStr2 + "W+";
        } else if (count == 0) {
            countStr = "点赞";
        }

        likeCountView.setText(countStr);
    }

    /**
     * Follows the same rules as setLikeCount, but zero shows the comment label.
     */
    final void setCommentCount(String countStr) {
        int count = Integer.parseInt(countStr);
        if (count > 10000) {
            float floatCount = (float) count / 10000;
            String countStr2 = String.valueOf(countFormat.format(floatCount));
            countStr = countStr2 + "W+";
        } else if (count == 0) {
            countStr = "评论";
        }
        commentCountView.setText(countStr);
    }

    /**
     * Hides the keyboard, moves focus to the off-input focusTarget view, and closes the emoji
     * panel. It then posts message 23 to hideHandler after 300 ms.
     */
    public final void hideEmojiPanel() {
        inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        focusTarget.requestFocus();
        emojiPanel.setVisibility(View.GONE);
        emojiButton.setImageResource(R.drawable.btn_show_emoticon);
        hideHandler.sendEmptyMessageDelayed(23, 300);
    }

    /**
     * Shows or hides the keyboard depending on softInputShown, then flips the flag. The mask gets
     * this activity as its click listener only while the keyboard is being shown, so a tap on it
     * closes the input. In both cases the emoji panel is closed.
     */
    public final void toggleCommentInput() {
        commentInput.requestFocus();
        if (!softInputShown) {
            inputMethodManager.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);
            inputMask.setOnClickListener(this);
        } else {
            inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
            inputMask.setOnClickListener(null);
        }
        softInputShown = !softInputShown;

        emojiPanel.setVisibility(View.GONE);
        emojiButton.setImageResource(R.drawable.btn_show_emoticon);
    }

    View.OnClickListener overlayClickListener = new OverlayClickListener(this);

    /**
     * The mask follows the keyboard visibility that isSoftInputShowing reports after each layout
     * change, independently of softInputShown.
     */
    @Override
    protected final void onSoftInputLayoutChanged() {
        super.onSoftInputLayoutChanged();
        boolean shown = isSoftInputShowing(commentInput);
        String message = "onGlobalLayout " + shown;
        if (shown) {
            inputMask.setOnClickListener(this);
            inputMask.setVisibility(View.VISIBLE);
        } else {
            inputMask.setOnClickListener(null);
            inputMask.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener moreMenuListener = new MoreMenuClickListener(this);

    /**
     * Reads the post id, author and display flags from the intent, then wires the views and the
     * adapter, and loads the first page of comments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_dyn_detail1);

        findViewById(R.id.back).setOnClickListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        Intent intent = getIntent();
        contentId = intent.getStringExtra("id");
        authorUserId = intent.getStringExtra("buserid");
        authorName = intent.getStringExtra("busername");
        headViewMode = intent.getIntExtra("extra_head_view_mode", 0);
        headViewType = intent.getIntExtra("extra_head_view_type", 0);
        clickCommentOnStart = intent.getBooleanExtra("extra_click_comment", false);
        head_clickable = intent.getBooleanExtra("head_clickable", true);
        themeTitleVisible = intent.getBooleanExtra("extra_show_theme_title", true);

        WanwanApplication application = (WanwanApplication) getApplication();
        displayWidth = CommonUtil.getScreenHeight(this);

        // The post is removed from the application cache once it has been read. If nothing was
        // cached, content stays null: the counts are not set here, and the like and share branches
        // return early.
        content = (InterestCircleContent) application.getCacheObject("cache_interest_content");
        application.removeCacheObject("cache_interest_content");
        cacheMap.put("dyn", content);

        userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
        inputMask = findViewById(R.id.input_mask);
        bottomBar = findViewById(R.id.bottom_bar);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        focusTarget = (TextView) findViewById(R.id.focus_target);
        focusTarget.requestFocus();
        headerTitle = (TextView) findViewById(R.id.header_title);
        inputPanel = findViewById(R.id.input_panel);
        emptyView = findViewById(R.id.empty_view);
        sendButton = (TextView) findViewById(R.id.send);
        emojiButton = (ImageButton) findViewById(R.id.emoji_button);
        commentInput = (EditText) findViewById(R.id.comment_input);
        rootLayout = findViewById(R.id.root_layout);
        likeCountView = (TextView) findViewById(R.id.like_cnt);
        commentCountView = (TextView) findViewById(R.id.comment_cnt);
        shareCountView = (TextView) findViewById(R.id.share_cnt);

        moreButton = findViewById(R.id.more_button);
        praiseButton = findViewById(R.id.praise_button);
        commentButton = findViewById(R.id.comment_button);
        shareButton = findViewById(R.id.share_button);

        // The input panel starts hidden. The comment button swaps it in for the bottom bar.
        inputPanel.setVisibility(View.GONE);
        rootLayout.addOnLayoutChangeListener(new DynCommentKeyboardListener(this));

        if (content != null) {
            setLikeCount(content.getPraiseCount());
            setCommentCount(content.getCommentCount());
        }

        commentInput.setHint("评论一下");
        sendButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);

        commentInput.setOnClickListener(this);
        commentInput.setOnFocusChangeListener(this);
        commentInput.addTextChangedListener(this);

        praiseButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        sendButton.setBackgroundResource(R.drawable.btn_unsend_bg);
        sendButton.setClickable(false);

        emojiPanel = (RelativeLayout) findViewById(R.id.emoji_panel);
        listContainer = (RelativeLayout) findViewById(R.id.list_container);
        commentListView = (PullToRefreshListView) findViewById(R.id.like_comment_list);
        // The adapter is fully configured and attached before loadComments(1) runs.
        commentAdapter = new InterestCircleAdapter2(this, uiHandler);
        commentAdapter.setData(cacheMap);
        commentAdapter.setCircleSize(0, headViewType);
        commentAdapter.setListener(this);
        commentAdapter.setRefreshing(themeTitleVisible);// 显示theme_title
        commentListView.setOnRefreshListener(this);

        commentListView.setAdapter(commentAdapter);
        commentListView.setMode(Mode.BOTH);

        commentAdapter.setShowComments(head_clickable);

        loadComments(1);

        // The null check keeps the receiver from being registered twice.
        if (focusFansReceiver == null) {
            focusFansReceiver = new FocusFansReceiver2(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("focus_fans_broadcast");
            registerReceiver(focusFansReceiver, intentFilter);
        }

        // When the intent asks for it, message 11 is posted to uiHandler after 300 ms, the same
        // message the comment button posts.
        if (clickCommentOnStart) {
            uiHandler.sendEmptyMessageDelayed(11, 300);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled after unregistering, so the null guard in onCreate stays accurate.
        if (focusFansReceiver != null) {
            unregisterReceiver(focusFansReceiver);
        }
        focusFansReceiver = null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A signed-out user cannot keep focus in the input: focus is cleared and the login dialog
        // is shown instead.
        if (UserUtil.currentUser == null && hasFocus) {
            commentInput.clearFocus();
            LoginRegUtil.showLoginDialog(this, new FocusLoginCallback(this));
        }
    }

    boolean ready = true;

    /**
     * Receives message 23 from hideEmojiPanel.
     */
    Handler hideHandler = new HideMaskHandler(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            onBackPressed();
            break;
        // Closes the emoji panel and keyboard, and clears the flag so the next toggle shows the
        // keyboard again.
        case R.id.input_mask:
            hideEmojiPanel();
            softInputShown = false;
            break;
        case R.id.comment_button:
            // After the login check, the input panel replaces the bottom bar and message 11 is
            // posted 400 ms later.
            if (CommonUtil.checkLoginOrPrompt(DynCommentActivity.this)) {
                inputPanel.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.GONE);
                uiHandler.sendEmptyMessageDelayed(11, 400);
            }
            break;
        case R.id.more_button:
            // A second tap while the menu is open is ignored.
            if (popupDialog != null && popupDialog.isShowing()) {
                return;
            }

            // The first option is the delete label when the post is the user's own or
            // isAuthorFollowed is set, and the report label otherwise. moreMenuListener handles
            // the choice.
            popupDialog = PopUtil.showOptionsDialog(DynCommentActivity.this,
                    isOwnContent || isAuthorFollowed ? "删除" : "举报", "分享", "取消", moreMenuListener);

            break;
        case R.id.praise_button:
            // praiseIdle is cleared only once the guard below passes.
            if (CommonUtil.checkLoginOrPrompt(this) && praiseIdle) {

                // Returning here leaves praiseIdle true, so a later tap can try again.
                if (content == null || !praising || confirmDialog != null
                        && confirmDialog.isShowing()) {
                    return;
                }
                praiseIdle = false;

                String contentIdTemp = content.getId();
                String otherUserId = content.getUserId();
                String contentOwner = content.getUserName();

                // Official videos are liked by their video id, with the signed-in user's id as the
                // other user id, or "" when no one is signed in.
                if (content.isOfficialVideo()) {
                    contentIdTemp = content.getVideoId();
                    otherUserId = UserUtil.currentUser == null ? "" : UserUtil.currentUser.getId();
                }

                // Type 1 is sent when the post is already liked, and 0 otherwise.
                int type = content.isPraise() ? 1 : 0;
                praiseThread = new PraiseThread(this, contentIdTemp, otherUserId, contentOwner,
                        type);
                praiseThread.start();
            }
            break;
        case R.id.share_button:
            if (content == null) {
                break;
            }
            // The shared link is dynShareUrl with the post id as "dynid", and the author's head
            // image is used as the picture.
            String title = content.getUserName() + "刚刚在晚圈分享了自己的夜生活动态，" + "快来点击看看";
            String description = content.getContent();
            String url = Constant.dynShareUrl + "?dynid=" + content.getId();
            String imagePath = content.getUserHead();

            ShareUtil util = new ShareUtil(this, title, description, url, imagePath, null);
            util.showShareDialog();

            break;
        case R.id.input_cover:
            // This branch acts only for signed-out users, prompting them to log in.
            if (UserUtil.currentUser == null) {
                LoginRegUtil.showLoginDialog(this, new InputLoginCallback(this));
            }
            break;
        case R.id.emoji_button:

            if (CommonUtil.checkLoginOrPrompt(this)) {
                commentInput.requestFocus();
                // The emoji panel and the keyboard toggle in opposite directions. If the panel is
                // visible, it is hidden and the keyboard is shown; otherwise the panel is shown
                // and the keyboard is hidden.
                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiPanel.setVisibility(View.GONE);
                    emojiButton.setImageResource(R.drawable.btn_show_emoticon);
                    inputMethodManager.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);
                } else {
                    emojiPanel.setVisibility(View.VISIBLE);
                    emojiButton.setImageResource(R.drawable.btn_hide_emoticon);
                    inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
                }
            }

            break;

        case R.id.comment_input:
            emojiPanel.setVisibility(View.GONE);
            emojiButton.setImageResource(R.drawable.btn_show_emoticon);
            break;

        case R.id.send:

            if (UserUtil.currentUser == null) {
                LoginRegUtil.showLoginDialog(this, new InputLoginCallback(this));
            } else {
                // The emptiness check uses the trimmed text, but the untrimmed text is posted. The
                // input is cleared before the post thread starts.
                String input = commentInput.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    String text = commentInput.getText().toString();
                    commentInput.setText("");

                    // Any earlier progress dialog is replaced, so only one is ever tracked.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }

                    progressDialog = PopUtil.showProgressDialog(DynCommentActivity.this, "请稍等...");

                    new Thread(new CommentPostTask(this, text)).start();
                }
            }

            // Runs in every branch, including the login prompt and empty input, and scrolls the
            // list to position 3.
            commentListView.getRefreshableView().setSelection(3);
            break;
        default:
            break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadComments(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadComments(2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        softInputShown = false;
        commentAdapter.stopPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        commentAdapter.preparePlayer();
    }
}
