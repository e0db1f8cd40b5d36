/*
 * Home page of one interest circle: a zoomable header with avatar, name, member counts and a join
 * button above a list of content. onCreate reads the circle id and title, falling back to saved
 * state, builds the header, starts CircleListLoadTask and registers four broadcast receivers.
 * onDestroy cancels the tasks, unregisters the receivers and clears pending handler messages. The
 * zoom callbacks reload the list. The scroll callbacks fade in the title and hide or show the
 * add-post button, and a delayed message goes to scrollHandler 2 seconds after scrolling stops.
 * bindCircleDetail fills the header and decides whether the join or add button is shown.
 */
package com.zallalin.wanwan.activity.circle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.AddDynActivity;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.home.InterestCircleAdapter;
import com.zallalin.wanwan.bean.interest.InterestCircleDetail;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.StatisticsManager;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.PullToZoomListView;
import com.zallalin.wanwan.view.ScrollCallback;
import com.zallalin.wanwan.view.ZoomCallback;
import com.zallalin.wanwan.view.avatar.AvatarCircleView;

import java.text.DecimalFormat;

/**
 * 兴趣圈子
 * 
 */
public class InterestCircleHomeActivity extends ZallalinFragmentActivity implements View.OnClickListener, AbsListView.OnScrollListener, ZoomCallback, ScrollCallback {

    private TextView titleView;
    private ImageView backButton;
    /**
     * Hidden by bindCircleDetail, so alpha changes in onZoomChanged only apply before details are
     * bound.
     */
    ImageView moreButton;
    LoadingView loadingView;
    PullToZoomListView listView;
    private View headerView;
    View headerContainer;
    AvatarCircleView avatarView;
    TextView nameView;
    TextView joinButton;
    TextView countView;
    TextView fansView;
    ImageView addDynButton;

    /** 列表adapter **/
    InterestCircleAdapter contentAdapter;
    /**
     * Replaced with a new task on creation and on each zoom start or end; onDestroy cancels
     * whichever one is current.
     */
    CircleListLoadTask detailTask;
    private CircleDetailTask joinTask;
    CircleJoinTask otherTask;

    String coverUrl;
    String coverUrl2;
    ImageLoader imageLoader;

    Dialog dialog;
    private AlertDialog alertDialog;

    // 接收者
    private HomeRefreshReceiver loginReceiver;
    private PraiseUpdateReceiver praiseReceiver;
    private ContentRemovedReceiver contentReceiver;
    private ContentCommentCountReceiver commentReceiver;

    /**
     * Set in onCreate to 45dp and 168dp in pixels; their difference is the scroll distance over
     * which the title fades in.
     */
    private float headerMinHeight;
    private float headerMaxHeight;

    String circleId;
    String ownerId;
    /**
     * Set from the loaded detail. It decides join versus add-post visibility and blocks
     * setAddButtonVisible(true) for non-members.
     */
    boolean isJoined;
    private String circleTitle;

    /**
     * Reset to 1 when a zoom (pull) starts, so that reload begins at the first page.
     */
    int page = 1;
    /**
     * Formats counts of over ten thousand to one decimal place, e.g. 25000 / 10000 gives "2.5".
     */
    DecimalFormat countFormat = new DecimalFormat("#0.0");

    /**
     * 上次滚动的位置
     */
    private int lastScrollY;

    /**
     * 处理滑动时添加按钮显影
     */
    private Handler scrollHandler = new InterestCircleHomeHandler(this);

    /**
     * Handles clicks in the option dialog opened from the more button.
     */
    private View.OnClickListener dialogClickListener = new HomeRefreshClickListener(this);

    /**
     * Static entry point for helper classes; the button still appears only for members.
     */
    static void showAddButton(InterestCircleHomeActivity activity) {
        activity.setAddButtonVisible(true);
    }

    /**
     * 显示圈子详情
     */
    static void bindCircleDetail(InterestCircleHomeActivity activity, InterestCircleDetail detail) {
        // A null detail leaves the header unchanged.
        if (detail != null) {
            activity.nameView.setText(detail.getName());
            activity.countView.setText("" + detail.getUserCount());
            activity.imageLoader.displayImage(detail.getAvatar(), activity.avatarView);
            activity.ownerId = detail.getOwnerId();
            String count = detail.getUsersCount();
            // The users count must be an integer string; Integer.parseInt throws
            // NumberFormatException on null or non-numeric text.
            float countValue = Integer.parseInt(count);
            // 超过一万时按万显示
            if (countValue > 10000.0F) {
                // Only values strictly above 10000 are scaled: 25000 shows "2.5", while exactly
                // 10000 shows "10000" unchanged.
                count = activity.countFormat.format(countValue / 10000.0F) + "";
            }
            activity.fansView.setText("" + count);
            activity.isJoined = detail.isJoined();
            activity.moreButton.setVisibility(View.GONE);
            // Members see the add-post button and no join button; non-members see the opposite.
            activity.joinButton.setVisibility(activity.isJoined ? View.GONE : View.VISIBLE);
            activity.addDynButton.setVisibility(activity.isJoined ? View.VISIBLE : View.GONE);
            // Posted to the header view so the runnable runs on the UI thread after the current
            // layout pass.
            activity.headerContainer.post(new HeaderDetailRunnable(activity, detail));
        }
    }

    /**
     * 设置是否需要显示动态添加按钮
     */
    private void setAddButtonVisible(boolean visible) {
        // Shows the button only for members. The visibility checks skip the work when the state is
        // already right, and clearing any animation stops it from overriding the new state.
        if (visible && isJoined) {
            if (addDynButton.getVisibility() == View.GONE) {
                addDynButton.clearAnimation();
                addDynButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (addDynButton.getVisibility() == View.VISIBLE) {
                addDynButton.clearAnimation();
                addDynButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onZoomStart() {
        // Restarting at page 1 makes a pull a full refresh. onZoomEnd reloads without resetting
        // the page.
        page = 1;
        detailTask = new CircleListLoadTask(this);
        detailTask.execute(new Void[0]);
        listView.setRefreshEnabled(true);
    }

    @Override
    public final void onZoomChanged(float alpha) {
        // Alpha follows the zoom only while the more button is visible.
        if (moreButton != null && moreButton.getVisibility() == View.VISIBLE) {
            moreButton.setAlpha(alpha);
        }
    }

    @Override
    public final void onScroll2(float radio) {
        // Title opacity grows linearly with radio over the header's collapse range. For example,
        // with diff 123 and radio 61.5 the alpha is 0.5; at 123 or above it is fully opaque.
        float diff = headerMaxHeight - headerMinHeight;
        if (radio >= diff) {
            titleView.setAlpha(1);
        } else {
            titleView.setAlpha(radio / diff);
        }
    }

    @Override
    public final void onZoomEnd() {
        detailTask = new CircleListLoadTask(this);
        detailTask.execute(new Void[0]);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_back) {
            finish();
        } else if (id == R.id.header_more) {
            // Avoids opening a second dialog while one is showing.
            if (alertDialog == null || !alertDialog.isShowing()) {
                alertDialog = PopUtil.showOptionDialog(this, "", "", "", dialogClickListener);
            }
        } else if (id == R.id.circle_join_btn) {
            // Joining requires a login, and a new join task starts only when none is running. The
            // status type used here comes from the novoda image loader's AsyncTask.
            if (CommonUtil.checkLoginOrPrompt(this) && (joinTask == null || joinTask.getStatus() != com.novoda.imageloader.core.loader.util.AsyncTask.Status.RUNNING)) {
                joinTask = new CircleDetailTask(this);
                joinTask.execute(new Void[0]);
            }
        } else if (id == R.id.add_dyn_button) {
            if (CommonUtil.checkLoginOrPrompt(this)) {
                Intent addIntent = new Intent(this, AddDynActivity.class);
                // The add-post screen receives this circle's id and title.
                addIntent.putExtra("extra_tid", circleId);
                addIntent.putExtra("extra_tname", circleTitle);
                startActivity(addIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_circle_home);
        Intent curIntent = getIntent();
        circleId = curIntent.getStringExtra("extra_circle_id");
        circleTitle = curIntent.getStringExtra("extra_circle_title");
        // If the intent has no id, the values saved in onSaveInstanceState are used, for example
        // after the activity is recreated.
        if (TextUtils.isEmpty(circleId) && savedInstanceState != null) {
            circleId = savedInstanceState.getString("extra_circle_id");
            circleTitle = savedInstanceState.getString("extra_circle_title");
        }
        headerMaxHeight = CommonUtil.dpToPxFloat(this, 168);
        headerMinHeight = CommonUtil.dpToPxFloat(this, 45);

        // Records a statistics event for this circle, with the event code passed as is.
        StatisticsManager.getInstance().recordEvent(circleId, "205");
        titleView = (TextView) this.findViewById(R.id.header_name);
        backButton = (ImageView) this.findViewById(R.id.header_back);
        moreButton = (ImageView) this.findViewById(R.id.header_more);
        loadingView = (LoadingView) this.findViewById(R.id.loading_view);
        listView = (PullToZoomListView) this.findViewById(R.id.lv_center);
        joinButton = (TextView) this.findViewById(R.id.circle_join_btn);
        addDynButton = (ImageView) this.findViewById(R.id.add_dyn_button);

        titleView.setText(circleTitle);
        joinButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        addDynButton.setOnClickListener(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        View viewLayout = inflater.inflate(R.layout.interest_content_circle_home_header, null);
        headerContainer = viewLayout.findViewById(R.id.top);
        avatarView = (AvatarCircleView) viewLayout.findViewById(R.id.head_pic);
        nameView = (TextView) viewLayout.findViewById(R.id.user_text);
        countView = (TextView) viewLayout.findViewById(R.id.circle_user_count);
        fansView = (TextView) viewLayout.findViewById(R.id.users_text);
        headerView = viewLayout;

        imageLoader = ImageLoaderManager.getInstance().getListLoader(this);
        contentAdapter = new InterestCircleAdapter(this);
        contentAdapter.init();
        listView.setHeaderView(headerView);
        // The maximum header height is given as the zoom ratio.
        listView.setZoomRatio(headerMaxHeight);
        listView.setAdapter(contentAdapter);
        listView.setRefreshEnabled(true);
        listView.setOnScrollListener(this);
        listView.setScrollCallback(this);
        listView.prepareHeader();
        listView.setZoomCallback(this);

        detailTask = new CircleListLoadTask(this);
        detailTask.execute(new Void[0]);

        // Each receiver is registered only if not already present, and onDestroy unregisters it
        // and clears it, so it is registered only once.
        if (loginReceiver == null) {
            loginReceiver = new HomeRefreshReceiver(this);
            IntentFilter refreshFilter = new IntentFilter();
            refreshFilter.addAction("com.zallalin.wanwan.activity.comm_login");
            registerReceiver(loginReceiver, refreshFilter);
        }
        if (praiseReceiver == null) {
            praiseReceiver = new PraiseUpdateReceiver(this);
            IntentFilter refreshFilter = new IntentFilter();
            refreshFilter.addAction("com.zallalin.wanwan.view.home.InterestCircleContentView.PRAISE_REFRESH");
            registerReceiver(praiseReceiver, refreshFilter);
        }
        if (contentReceiver == null) {
            contentReceiver = new ContentRemovedReceiver(this);
            IntentFilter refreshFilter = new IntentFilter();
            refreshFilter.addAction("interest_content_broadcast");
            registerReceiver(contentReceiver, refreshFilter);
        }
        if (commentReceiver == null) {
            commentReceiver = new ContentCommentCountReceiver(this);
            IntentFilter refreshFilter = new IntentFilter();
            refreshFilter.addAction("broadcast_comment_count");
            registerReceiver(commentReceiver, refreshFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailTask != null) {
            // cancel(false) lets a running task finish its current work without interruption; the
            // field is then cleared.
            detailTask.cancel(false);
        }
        detailTask = null;
        if (joinTask != null) {
            joinTask.cancel(false);
        }
        joinTask = null;
        if (otherTask != null) {
            otherTask.cancel(false);
        }
        otherTask = null;
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
        loginReceiver = null;
        if (praiseReceiver != null) {
            unregisterReceiver(praiseReceiver);
        }
        praiseReceiver = null;
        if (contentReceiver != null) {
            unregisterReceiver(contentReceiver);
        }
        contentReceiver = null;
        if (commentReceiver != null) {
            unregisterReceiver(commentReceiver);
        }
        commentReceiver = null;
        if (scrollHandler != null) {
            // Drops the delayed add-button message so it cannot fire after destruction.
            scrollHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the fallback in onCreate can restore the circle after recreation.
        outState.putString("extra_circle_id", circleId);
        outState.putString("extra_circle_title", circleTitle);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // lastScrollY holds the previous first visible item index, not pixels. Past the first two
        // items, moving further down hides the button (e.g. 3 to 5), and staying on the same item
        // changes nothing. Moving up (e.g. 5 to 4) or being near the top shows it.
        if (firstVisibleItem > 1 && lastScrollY <= firstVisibleItem) {
            if (lastScrollY != firstVisibleItem) {
                // 向下滑
                setAddButtonVisible(false);
            }
        } else {
            // 向上滑或静止不动
            setAddButtonVisible(true);
        }
        lastScrollY = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Each time scrolling goes idle, any pending message is replaced by a single new one 2000
        // ms later, so only the last idle counts.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }
}
