/*
 * Shows one shop home list: a pull-to-zoom list whose header is a banner pager and whose rows come
 * from HomeLoadTask. onCreateView wires up the list, pager and adapter, registers this fragment as
 * the zoom, scroll-distance and index listener, and starts the first load. Each zoom start and
 * each refreshView call starts another load. Scroll events become title-visibility and offset
 * calls on the optional ScrollCallback, based on the banner height reported by the pager and a 45
 * dp title height. parentType comes from the arguments and is also kept in the saved instance
 * state.
 */
package com.zallalin.wanwan.activity.fragment.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.TabShopAdapter;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.PullToZoomListView;
import com.zallalin.wanwan.view.ScrollDistanceListener;
import com.zallalin.wanwan.view.ZoomCallback;
import com.zallalin.wanwan.view.home.CanScrollBaseFragment;
import com.zallalin.wanwan.view.home.OnIndexSelectedListener;
import com.zallalin.wanwan.view.home.PointViewPager;

public class ShopTypeFragment extends CanScrollBaseFragment implements AbsListView.OnScrollListener,
        ZoomCallback, ScrollDistanceListener, OnIndexSelectedListener {

    /**
     * Read in onCreateView and passed to every load task.
     */
    private String parentType;

    /**
     * Package-private, like the other fields without modifiers here, so HomeLoadTask and
     * ScrollToTopRunnable can reach it.
     */
    TabShopAdapter adapter;

    SharedPreferences prefs;

    PullToZoomListView listView;

    PointViewPager pointViewPager;

    /**
     * HomeLoadTask writes these on its background thread before each request.
     */
    String longitude, latitude;

    /**
     * Stays 0 until the pager reports a height through onIndexSelected, and onScroll2 ignores
     * scrolls while it is 0.
     */
    private int bannerHeight;

    /**
     * The 45 dp title bar height in pixels, so it can be compared with the pixel distances in
     * onScroll2.
     */
    private int titleHeight;

    /**
     * Optional; every use, here and in HomeLoadTask, checks it for null.
     */
    ScrollCallback scrollCallback;

    /**
     * Holds the most recently started task; each new load overwrites it.
     */
    private HomeLoadTask loadTask;

    private FragmentActivity activity;

    static final String TAG_KEY = "tag_key";

    /**
     * The same value is stored under two keys, but onCreateView reads only extra_parent_type.
     */
    public static ShopTypeFragment newInstance(String arg) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_KEY, arg);
        bundle.putString("extra_parent_type", arg);
        ShopTypeFragment fragment = new ShopTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private View rootView;

    @Override
    public final void onZoomStart() {
        // Each zoom start reloads the home data with the current parentType, and the task's
        // onLoadComplete call tells the host when the reload ends.
        loadTask = new HomeLoadTask(this);
        loadTask.execute(new String[]{parentType});
    }

    @Override
    public final void onZoomChanged(float distance) {
        if (scrollCallback != null) {
            // The zoom distance is passed on unchanged as the value the interface calls alpha.
            scrollCallback.onOffsetChanged(distance);
        }
    }

    @Override
    public final void onZoomEnd() {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        rootView = inflater.inflate(R.layout.content_shop_fragment, container, false);
        // HomeLoadTask reads the saved latitude and longitude from this same preference file.
        prefs = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        parentType = getArguments().getString("extra_parent_type");
        // The argument wins; the saved value is used only when the argument is empty.
        if (savedInstanceState != null && TextUtils.isEmpty(parentType)) {
            parentType = savedInstanceState.getString("extra_parent_type");
        }
        titleHeight = CommonUtil.dip2px(activity, 45.0f);
        listView = (PullToZoomListView) rootView.findViewById(R.id.shop_listview);
        pointViewPager = new PointViewPager(activity, true);
        adapter = new TabShopAdapter(activity);
        // The pager reports its height back through onIndexSelected, which sets bannerHeight.
        pointViewPager.setPageSizeListener(this);
        listView.setHeaderView(pointViewPager);
        listView.enableParallax();
        listView.setZoomCallback(this);
        listView.setAdapter(adapter);
        // The adapter serves as data source, recycler listener and item click listener.
        listView.setRecyclerListener(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setLoadingWithText(false, "");
        // Paging is off because the whole page comes from the single home request.
        listView.setLoadMoreEnabled(false);
        listView.setOnScrollListener(this);
        listView.setScrollCallback(this);
        // The first load starts only after every field HomeLoadTask uses has been set.
        loadTask = new HomeLoadTask(this);
        loadTask.execute(new String[]{parentType});
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreateView can restore it when the arguments carry no value.
        outState.putString("extra_parent_type", parentType);
    }

    @Override
    public final boolean canScroll(int direction) {
        // Returns false until onCreateView has created the list.
        return listView != null && listView.canScrollVertically(direction);
    }

    public final void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    @Override
    public final void onScroll2(float dy) {
        Log.e("scroll", dy + "");
        Log.e("mBannerHeight - mTitleHeight", (bannerHeight - titleHeight) + "");
        Log.e("mBannerHeight", bannerHeight + "");
        Log.e("mTitleHeight", titleHeight + "");
        if (bannerHeight != 0) {
            // Example: with bannerHeight 400 and titleHeight 90 the threshold is 310. At dy 311
            // visibility is true and the callback is told to hide the title; at dy 300 the title
            // stays visible.
            boolean visibility = dy > bannerHeight - titleHeight;
            if (scrollCallback != null) {
                scrollCallback.onTitleVisibilityChanged(!visibility);
            }
        }
    }

    @Override
    public final void onIndexSelected(int height) {
        // Stores the height reported by the pager and animates the list header back to that
        // height.
        bannerHeight = height;
        if (listView != null) {
            listView.animateReset(bannerHeight);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Once row 0 is no longer the first visible row, the title is forced hidden; while row 0
        // is first, only onScroll2 changes it.
        if (firstVisibleItem > 0 && scrollCallback != null) {
            scrollCallback.onTitleVisibilityChanged(false);
        }
    }

    /**
     * 刷新页面
     */
    @Deprecated
    public final void refreshView() {
        String msg = "updateView key " + parentType;
        loadTask = new HomeLoadTask(this);
        loadTask.execute(new String[]{parentType});
        // The jump to the top is posted 100 ms later, and only when the list already has child
        // views.
        if (listView.getChildCount() > 0) {
            listView.postDelayed(new ScrollToTopRunnable(this), 100);
        }
    }
}
