/*
 * Shows a user's profile, either another user's or the viewer's own, as a PullToZoomListView with
 * a UserHeadWall header and an InterestCircleAdapter whose rows buildContentList assembles from
 * activities, circles and posts. onCreate reads the target user from the intent or saved state,
 * registers five broadcast receivers and starts DynamicLoadTask for page 1; onDestroy cancels the
 * tasks and unregisters the receivers. Follow, chat and comment actions need a logged-in user;
 * otherwise they open the login dialog with a matching callback. A comment panel is opened and
 * closed by showCommentInput and hideCommentInput, with isCommentMode and a full-screen overlay
 * tracking that state. Sending a comment runs CommentSendThread behind a progress dialog.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.home.InterestCircleAdapter;
import com.zallalin.wanwan.adapter.home.OnContentClickListener;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.interest.InterestCircleContent;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.LoginRegUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.PullToZoomListView;
import com.zallalin.wanwan.view.ScrollCallback;
import com.zallalin.wanwan.view.ZoomCallback;
import com.zallalin.wanwan.view.user.UserHeadWall;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ZallalinOtherUserActivity extends ZallalinFragmentActivity implements TextWatcher, View.OnClickListener,
        View.OnTouchListener, OnContentClickListener {
    InterestCircleAdapter adapter;
    View overlayView, inputPanel;
    InterestCircleContent selectedContent;
    PullToZoomListView listView;
    LoadingView loadingView;
    View headerView, followLayout;
    User user;
    TextView titleView;
    UserHeadWall headWall;
    int clickedPosition, tempPosition, listPosition, count;
    /**
     * Loading dialog shown while a comment is being sent. The send path closes any earlier dialog
     * before opening a new one, so at most one is kept.
     */
    AlertDialog progressDialog;
    String extraName;
    String userId;
    private String userName;
    private String userImage;
    private InputMethodManager inputMethodManager;
    SharedPreferences userPrefs;
    private View backButton;
    private LinearLayout followButton;
    private LinearLayout chatButton;
    private EditText commentInput;
    private TextView sendButton, editButton;
    DynamicLoadTask dynamicLoadTask;
    private ZoomCallback scrollListener;
    private ScrollCallback zoomListener;
    private boolean fromChat;
    private boolean fromFocusFans;
    private List<InterestCircleContent> contentList;
    Handler handler;
    /**
     * Current follow state toward userId. sendFocusFansBroadcast sends it as "1" or "0", and the
     * follow button passes its inverse to the next FollowTask.
     */
    boolean followed;
    private FollowTask followTask;
    private PraiseReceiver praiseReceiver;
    private InterestContentReceiver contentReceiver;
    private CommentCountReceiver commentCountReceiver;
    private FocusFansReceiver focusFansReceiver;
    private UserRefreshReceiver userRefreshReceiver;
    private TextView dummyFocusView;
    private ImageButton emojiButton;
    private RelativeLayout inputBar;
    /**
     * True while the comment panel is open; showCommentInput sets it and hideCommentInput clears
     * it.
     */
    public boolean isCommentMode;
    float avatarHeight;
    float titleOffset;
    int page = 1;

    /**
     * The listeners and the UiHandler are built at construction, before onCreate, so onCreate can
     * hand them to the list view. The handler holds this activity and receives the delayed
     * messages that onContentClick and showCommentInput post.
     */
    public ZallalinOtherUserActivity() {
        this.scrollListener = new ScrollStateListener(this);
        this.zoomListener = new ZoomStateListener(this);
        this.contentList = new ArrayList<InterestCircleContent>();
        this.handler = new UiHandler(this);
    }

    /**
     * 组装列表数据：活动、玩圈、动态
     */
    static List buildContentList(List wanquanList, User user, List dynamicList, String headerText,
            List huodongList) {
        // Builds rows in this order: an activity header (type "10") with one type "9" row per
        // activity; a circle header ("22") with one "23" row per circle; then a post header ("15")
        // carrying the user's post count, followed by the posts or a single "5" placeholder. A
        // null or empty source list adds no header. For example, two activities, no circles and no
        // posts give [10, 9, 9, 15, 5]. user must be non-null because its post count is always
        // read.
        int i = 0;
        List result = new ArrayList<>();
        if (huodongList != null && huodongList.size() > 0) {
            InterestCircleContent header = new InterestCircleContent();
            header.setType("10");
            header.headerText = headerText;
            result.add(header);
            int size = huodongList.size();
            for (int j = 0; j < size; j++) {
                InterestCircleContent item = new InterestCircleContent();
                item.huodong = (HuodongList) huodongList.get(j);
                item.setType("9");
                result.add(item);
            }
        }
        // The circle header reuses the same headerText as the activity header.
        if (wanquanList != null && wanquanList.size() > 0) {
            InterestCircleContent header = new InterestCircleContent();
            header.setType("22");
            header.headerText = headerText;
            result.add(header);
            int size = wanquanList.size();
            // Reuses i from the top of the method, which is still 0 here.
            for (; i < size; i++) {
                Wanquan wanquan = (Wanquan) wanquanList.get(i);
                InterestCircleContent item = new InterestCircleContent();
                item.wanquan = wanquan;
                item.setType("23");
                result.add(item);
            }
        }
        InterestCircleContent dynamicHeader = new InterestCircleContent();
        dynamicHeader.setType("15");
        dynamicHeader.dynamicCount = user.getDynamicCount();
        result.add(dynamicHeader);
        if (dynamicList != null && dynamicList.size() > 0) {
            // Posts are appended as given, not wrapped into new items like the other rows.
            result.addAll(dynamicList);
        } else {
            // 没有动态时显示空项
            InterestCircleContent emptyItem = new InterestCircleContent();
            emptyItem.setType("5");
            result.add(emptyItem);
        }
        return result;
    }

    static void noOp() {
    }

    /**
     * Dismisses and forgets the dialog only while it is showing; a non-null dialog that is not
     * showing stays referenced.
     */
    static void dismissProgressDialog(ZallalinOtherUserActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }

    /**
     * Adds one to the selected item's comment count and writes it into the first adapter row with
     * the same id, so "4" becomes "5". selectedContent must already be set by onContentClick, and
     * its count must parse as an int or parseInt throws. Nothing is redrawn when the adapter list
     * is null or empty.
     */
    static void increaseCommentCount(ZallalinOtherUserActivity activity) {
        String contentId = activity.selectedContent.getId();
        int commentCount = Integer.parseInt(activity.selectedContent.getCommentCount()) + 1;
        List<InterestCircleContent> list = activity.adapter.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (contentId.equals(list.get(i).getId())) {
                    list.get(i).setCommentCount(commentCount + "");
                    break;
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Drops only this reference; the view itself stays in the layout.
     */
    static void clearLoadingView(ZallalinOtherUserActivity activity) {
        activity.loadingView = null;
    }

    /**
     * Broadcasts the follow state for userId as "1" or "0", but only when someone is logged in and
     * the profile is not their own. userId must be non-null.
     */
    public final void sendFocusFansBroadcast() {
        if (UserUtil.currentUser != null
                && !this.userId.equals(UserUtil.currentUser.getId())) {
            String followStatus = this.followed ? "1" : "0";
            Intent intent = new Intent();
            intent.setAction("focus_fans_broadcast");
            intent.putExtra("focus_fans_other_user_id", this.userId);
            intent.putExtra("focus_fans_other_status", followStatus);
            this.sendBroadcast(intent);
        }
    }

    @Override
    public final void onContentClick(int position, InterestCircleContent content) {
        this.clickedPosition = position;
        this.selectedContent = content;
        // The click is not acted on here. Message 1000 reaches the handler 400 ms later, and by
        // then these two fields hold the clicked row.
        this.handler.sendEmptyMessageDelayed(1000, 400L);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // Any non-empty text enables sending, even whitespace only; the send handler then rejects
        // text that is blank after trimming.
        if (!"".equals(content) && !TextUtils.isEmpty(content)) {
            this.sendButton.setBackgroundResource(R.drawable.bg_comment_send);
            this.sendButton.setClickable(true);
        } else {
            this.sendButton.setBackgroundResource(R.drawable.bg_btn_disable);
            this.sendButton.setClickable(false);
        }
    }

    public final void showCommentInput() {
        // Opens the comment panel: shows it, focuses the input and requests the soft keyboard,
        // resets the emoji icon, shows the overlay whose touch closes the panel, sets
        // isCommentMode, and posts message 8 to the handler after 400 ms.
        this.inputPanel.setVisibility(View.VISIBLE);
        this.commentInput.requestFocus();
        // 弹出键盘
        this.inputMethodManager.showSoftInput(this.commentInput, 2);
        // 隐藏输入框
        this.inputBar.setVisibility(View.GONE);
        this.emojiButton.setImageResource(R.drawable.bt_bar_emoji);
        this.overlayView.setVisibility(View.VISIBLE);
        this.isCommentMode = true;
        this.handler.sendEmptyMessageDelayed(8, 400L);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    public final void hideCommentInput() {
        // 收起键盘
        this.inputMethodManager.hideSoftInputFromWindow(
                this.commentInput.getWindowToken(), 0);
        // After the keyboard is hidden, moving focus to the dummy view takes it off the comment
        // field.
        this.dummyFocusView.requestFocus();
        this.inputBar.setVisibility(View.GONE);
        this.emojiButton.setImageResource(R.drawable.bt_bar_emoji);
        this.inputPanel.setVisibility(View.GONE);
        this.overlayView.setVisibility(View.GONE);
        this.isCommentMode = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
            onBackPressed();
            break;
        case R.id.btn_follow_user:
            // The follow button does nothing until the user field has been filled in.
            if (user != null) {
                if (UserUtil.currentUser == null) {
                    // 弹出登录界面
                    LoginRegUtil.showLoginDialog(this, new FollowLoginCallback(this));
                } else {
                    // Requests the opposite of the current state: unfollow when already followed,
                    // follow otherwise.
                    this.followTask = new FollowTask(this, this.userId, !this.followed);
                    this.followTask.execute();
                    MobclickAgent.onEvent(getApplicationContext(), "Userdata_Follow");
                }
            }
            break;
        case R.id.btn_user_chat:
            if (UserUtil.currentUser == null) {
                LoginRegUtil.showLoginDialog(this, new ChatLoginCallback(this));
            } else {
                // When this screen was opened from a chat, finishing returns to that chat instead
                // of stacking a new MsgMoreActivity on top.
                if (this.fromChat) {
                    finish();
                } else {// 跳转到详细聊天
                    Intent chatIntent = new Intent(this, MsgMoreActivity.class);
                    chatIntent.putExtra("fromid", this.userId);
                    chatIntent.putExtra("fromname", this.userName);
                    chatIntent.putExtra("headurl", this.userImage);
                    this.startActivity(chatIntent);
                    MobclickAgent.onEvent(getApplicationContext(),
                            "Userdata_Chat");
                }
            }
            break;
       
        case R.id.btn_edit_config:
            Intent intent = new Intent();
            intent.setClass(this, ZallalinEditUserConfigActivity.class);
            this.startActivityForResult(intent, 101);
            break;
        case R.id.btn_send_comment:
            if (UserUtil.currentUser == null) {
                // 显示登录界面
                LoginRegUtil.showLoginDialog(this, new SendLoginCallback(this));
            } else {
                if (!TextUtils.isEmpty(this.commentInput.getText().toString()
                        .trim())) {
                    // The text is captured before the field is cleared, and any earlier progress
                    // dialog is closed so that only one is open while CommentSendThread runs off
                    // the UI thread.
                    String commentContent = this.commentInput.getText()
                            .toString();
                    this.commentInput.setText("");
                    if ((this.progressDialog != null)
                            && (this.progressDialog.isShowing())) {
                        this.progressDialog.dismiss();
                        this.progressDialog = null;
                    }
                    this.progressDialog = PopUtil.showLoadingDialog(this, "请稍等...");
                    // 开启发送评论线程
                    new Thread(new CommentSendThread(this, commentContent))
                            .start();
                } else {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
            // Runs in every branch, so the panel closes even when the login dialog is shown or the
            // text is rejected.
            this.hideCommentInput();
            break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user);
        this.inputMethodManager = ((InputMethodManager) getSystemService("input_method"));
        // fromChat and fromFocusFans come only from the intent and are not saved in
        // onSaveInstanceState, unlike the three user fields below.
        this.fromChat = this.getIntent().getBooleanExtra("extra_from_chat",
                false);
        this.userImage = this.getIntent().getStringExtra("extra_user_image");
        this.userId = this.getIntent().getStringExtra("extra_user_id");
        this.userName = this.getIntent().getStringExtra("extra_user_name");
        this.fromFocusFans = this.getIntent().getBooleanExtra("extra_from_focusfans",
                false);
        this.userPrefs = this.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Intent extras take precedence; saved state fills in only the extras that are missing or
        // empty, as after recreation.
        if (TextUtils.isEmpty(this.userImage) && savedInstanceState != null)
            this.userImage = savedInstanceState
                    .getString("extra_user_image");
        if (TextUtils.isEmpty(this.userId) && savedInstanceState != null)
            this.userId = savedInstanceState.getString("extra_user_id");
        if (TextUtils.isEmpty(this.userName) && savedInstanceState != null)
            this.userName = savedInstanceState.getString("extra_user_name");

        this.backButton = this.findViewById(R.id.btn_back);
        this.headerView = this.findViewById(R.id.layout_top_bar);
        this.loadingView = ((LoadingView) this
                .findViewById(R.id.loading_view));
        this.followButton = ((LinearLayout) this
                .findViewById(R.id.btn_follow_user));
        this.chatButton = ((LinearLayout) this.findViewById(R.id.btn_user_chat));
        this.listView = ((PullToZoomListView) this.findViewById(R.id.list_other_user));
        this.followLayout = this.findViewById(R.id.layout_follow_user);
        this.titleView = ((TextView) this.findViewById(R.id.title_user));

        this.backButton.setOnClickListener(this);
        this.followButton.setOnClickListener(this);
        this.chatButton.setOnClickListener(this);
        this.editButton = (TextView)this.findViewById(R.id.btn_edit_config);
        this.editButton.setOnClickListener(this);
        this.inputPanel = this.findViewById(R.id.panel_input_comment);
        this.sendButton = ((TextView) this.findViewById(R.id.btn_send_comment));
        this.emojiButton = ((ImageButton) this
                .findViewById(R.id.btn_emoji_comment));
        this.commentInput = ((EditText) this
                .findViewById(R.id.edittext_comment));
        this.inputBar = ((RelativeLayout) this.findViewById(R.id.layout_comment_bar));
        this.overlayView = this.findViewById(R.id.overlay_comment);
        this.dummyFocusView = (TextView)this.findViewById(R.id.dummy_focus_view);
        this.overlayView.setOnTouchListener(this);
        this.sendButton.setOnClickListener(this);
        this.sendButton.setBackgroundResource(R.drawable.bg_btn_disable);
        this.sendButton.setClickable(false);
        this.commentInput.addTextChangedListener(this);
        // 启动点赞广播receiver
        if (this.praiseReceiver == null) {
            this.praiseReceiver = new PraiseReceiver(this);
            IntentFilter praiseFilter = new IntentFilter();
            praiseFilter.addAction("com.zallalin.wanwan.view.home.InterestCircleContentView.PRAISE_REFRESH");
            this.registerReceiver(this.praiseReceiver, praiseFilter);
        }
        // 启动动态广播receiver
        if (this.contentReceiver == null) {
            this.contentReceiver = new InterestContentReceiver(this);
            IntentFilter contentFilter = new IntentFilter();
            contentFilter.addAction("interest_content_broadcast");
            this.registerReceiver(this.contentReceiver, contentFilter);
        }
        // 启动评论计数广播receiver
        if (this.commentCountReceiver == null) {
            this.commentCountReceiver = new CommentCountReceiver(this);
            IntentFilter commentCountFilter = new IntentFilter();
            commentCountFilter.addAction("broadcast_comment_count");
            this.registerReceiver(this.commentCountReceiver,
                    commentCountFilter);
        }
        // 启动关注、粉丝数更新receiver
        if (this.focusFansReceiver == null) {
            this.focusFansReceiver = new FocusFansReceiver(this);
            IntentFilter focusFansFilter = new IntentFilter();
            focusFansFilter.addAction("focus_fans_num_broadcast");
            this.registerReceiver(this.focusFansReceiver, focusFansFilter);
        }
        // 启动刷新页面后广播receiver
        if (this.userRefreshReceiver == null) {
            this.userRefreshReceiver = new UserRefreshReceiver(this);
            IntentFilter userRefreshFilter = new IntentFilter();
            userRefreshFilter.addAction("broadcast_user_refresh_data");
            this.registerReceiver(this.userRefreshReceiver, userRefreshFilter);
        }

        this.headWall = new UserHeadWall(this);
        // 160 dp converted to pixels becomes the list's zoom ratio below; the 45 dp title offset
        // is only stored in a field.
        this.avatarHeight = CommonUtil.dpToPxFloat(getApplicationContext(), 160.0F);
        this.titleOffset = CommonUtil.dpToPxFloat(getApplicationContext(), 45.0F);

        this.listView.setHeaderView(this.headWall);
        this.listView.setZoomRatio(this.avatarHeight);
        this.listView.setLoadMoreEnabled(true);
        this.listView.enableParallax();
        // Go by type, not by name: zoomListener is the ScrollCallback and scrollListener is the
        // ZoomCallback.
        this.listView.setScrollCallback(this.zoomListener);
        this.listView.setZoomCallback(this.scrollListener);
        // The adapter gets the viewed user's id and this activity as its item click listener, so
        // row clicks arrive in onContentClick.
        this.adapter = new InterestCircleAdapter(this, this.userId);
        this.adapter.setItemClickListener(this);
        // When nobody is logged in, setOtherUser is not called, and the adapter keeps its setting
        // as constructed. userId must be non-null or equals throws.
        if (UserUtil.currentUser != null) {
            if (this.userId.equals(UserUtil.currentUser.getId() + ""))
                this.adapter.setOtherUser(false);
            else
                this.adapter.setOtherUser(true);
        }

        adapter.hideGrid();
        this.adapter.disableActions();
        // The viewer's own profile shows the edit button in place of follow and chat. onResume
        // repeats this check so that a login made while away is reflected.
        if (UserUtil.currentUser != null && UserUtil.currentUser.getId().equals(userId)) {
            this.followLayout.setVisibility(View.GONE);
            this.editButton.setVisibility(View.VISIBLE);
        } else {
            this.followLayout.setVisibility(View.VISIBLE);
            this.editButton.setVisibility(View.GONE);
        }
        this.listView.setAdapter(adapter);
        // Starts at page 1, matching the initial value of the page field.
        this.dynamicLoadTask = new DynamicLoadTask(this, 1);
        this.dynamicLoadTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both tasks are cancelled before the receivers are removed, and every receiver field is
        // set to null whether or not it was registered.
        if (this.followTask != null) {
            this.followTask.cancel();
            this.followTask = null;
        }
        if (this.dynamicLoadTask != null) {
            this.dynamicLoadTask.cancel();
            this.dynamicLoadTask = null;
        }
        if (this.praiseReceiver != null)
            unregisterReceiver(this.praiseReceiver);
        this.praiseReceiver = null;
        if (this.contentReceiver != null)
            unregisterReceiver(this.contentReceiver);
        this.contentReceiver = null;
        if (this.commentCountReceiver != null)
            unregisterReceiver(this.commentCountReceiver);
        this.commentCountReceiver = null;
        if (this.focusFansReceiver != null)
            unregisterReceiver(this.focusFansReceiver);
        this.focusFansReceiver = null;
        if (this.userRefreshReceiver != null)
            unregisterReceiver(this.userRefreshReceiver);
        this.userRefreshReceiver = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(UserUtil.currentUser != null && UserUtil.currentUser.getId().equals(userId)){
            this.followLayout.setVisibility(View.GONE);
            this.editButton.setVisibility(View.VISIBLE);
        } else {
            this.followLayout.setVisibility(View.VISIBLE);
            this.editButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the three fields that onCreate falls back to when its intent extras are empty.
        outState.putString("extra_user_image", this.userImage);
        outState.putString("extra_user_id", this.userId);
        outState.putString("extra_user_name", this.userName);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN closes the panel, but returning true consumes every event on the
        // overlay, so touches never reach the views beneath it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.hideCommentInput();
        }
        return true;
    }
}
