package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.huewu.pla.lib.internal.m;

/**
 * Small working replacement of XListView (me.maxwin.view), written from its callers: a ListView
 * with a pull-to-refresh header and a load-more footer. Some members carry the obfuscated names
 * the callers use: a(adapter) sets the adapter, a(m) the row-tap listener (given the row's
 * position, the refresh header counting as position 0), c(boolean) turns pull-to-refresh on or
 * off, c(View) adds a header view, g() turns on loading more when the list is scrolled to its end
 * and m() shows the refreshing header.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** The refresh (onRefresh()) and load-more (onLoadMore()) listener. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int PULL_DISTANCE = 60;

    private TextView headerView;
    private TextView footerView;
    private LinearLayout footerHolder;
    private IXListViewListener listener;
    private m rowListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean autoLoadEnabled;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean footerAdded;
    private float downY = -1;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(0, 20, 0, 20);
        headerView.setText("下拉刷新");
        headerView.setVisibility(View.GONE);
        // Each of header and footer sits in a holder that keeps its row: a hidden row takes no room.
        LinearLayout headerHolder = new LinearLayout(context);
        headerHolder.addView(headerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addHeaderView(headerHolder, null, false);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, 20, 0, 20);
        footerView.setText("查看更多");
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footerHolder = new LinearLayout(context);
        footerHolder.addView(footerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.setOnScrollListener(this);
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (rowListener != null) {
                    rowListener.a(position);
                }
            }
        });
    }

    /** Sets the adapter; the load-more footer goes in first so that it can be shown later. */
    public void a(ListAdapter adapter) {
        if (!footerAdded) {
            addFooterView(footerHolder, null, false);
            footerAdded = true;
        }
        footerView.setVisibility(pullLoadEnabled ? View.VISIBLE : View.GONE);
        setAdapter(adapter);
    }

    /** Sets the listener told the position of a tapped row. */
    public void a(m listener) {
        this.rowListener = listener;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /** Turns pull-to-refresh on or off. */
    public void c(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled) {
            headerView.setVisibility(View.GONE);
        }
    }

    /** Adds a header view below the refresh header. */
    public void c(View header) {
        addHeaderView(header);
    }

    /** Turns load-more on or off (shows or hides the footer). */
    public void setLoadMoreEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
        footerView.setText("查看更多");
        footerView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** Loads more by itself when the list is scrolled to its end. */
    public void g() {
        autoLoadEnabled = true;
    }

    /** Shows the header in its refreshing state. */
    public void m() {
        refreshing = true;
        if (pullRefreshEnabled) {
            headerView.setText("正在刷新...");
            headerView.setVisibility(View.VISIBLE);
        }
    }

    /** Ends a refresh: the header goes away. */
    public void stopRefresh() {
        refreshing = false;
        headerView.setText("下拉刷新");
        headerView.setVisibility(View.GONE);
    }

    /** Ends a load-more: the footer shows its normal text again. */
    public void stopLoadMore() {
        loadingMore = false;
        footerView.setText("查看更多");
    }

    private void startRefresh() {
        if (!pullRefreshEnabled || refreshing) {
            return;
        }
        m();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!pullLoadEnabled || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footerView.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0) {
                    headerView.setVisibility(View.VISIBLE);
                    headerView.setText(ev.getRawY() - downY > PULL_DISTANCE ? "松开刷新" : "下拉刷新");
                }
                break;
            default:
                if (downY >= 0 && !refreshing) {
                    boolean pulled = ev.getRawY() - downY > PULL_DISTANCE && getFirstVisiblePosition() == 0;
                    if (pulled) {
                        startRefresh();
                    } else {
                        headerView.setVisibility(View.GONE);
                    }
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (autoLoadEnabled && pullLoadEnabled && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount && getAdapter() != null
                && getAdapter().getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
    }
}
