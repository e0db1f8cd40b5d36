/*
 * Horizontal RecyclerView of tabs tied to a ViewPager in both directions. TabPageChangeListener
 * moves the highlight when the page changes, and TabSelectAdapterListener changes the page when a
 * tab is selected. bindViewPager has to run before setTabItems; otherwise setTabItems drops the
 * items.
 */
package com.zallalin.wanwan.view.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.zallalin.wanwan.adapter.home.HomeHorizontalTabAdapter;
import com.zallalin.wanwan.adapter.home.OnTabSelectListener;
import com.zallalin.wanwan.bean.HomeItem;

import java.util.List;

public class TabsHorizontalScrollView extends RecyclerView {

    /**
     * Created on the first bindViewPager call and kept for later rebinds; getAdapter also returns
     * it.
     */
    HomeHorizontalTabAdapter tabAdapter;

    ViewPager viewPager;

    private List<HomeItem> tabItems;

    private OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);

    private OnTabSelectListener tabSelectListener = new TabSelectAdapterListener(this);

    Context context;

    public TabsHorizontalScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public TabsHorizontalScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TabsHorizontalScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public final HomeHorizontalTabAdapter getTabAdapter() {
        return tabAdapter;
    }

    public final void bindViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            // Detaches from a previously bound pager, so that pager no longer drives this strip.
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(pageChangeListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Rebinding keeps the existing adapter and its items.
        if (tabAdapter == null) {
            tabAdapter = new HomeHorizontalTabAdapter(context);
        }
        tabAdapter.setOnTabSelectedListener(tabSelectListener);

        // Fixed size lets RecyclerView skip re-measuring itself when the adapter contents change.
        setHasFixedSize(true);
        setLayoutManager(layoutManager);
        setAdapter(tabAdapter);
    }

    public final void setTabItems(List<HomeItem> tabItems) {
        // Without a bound pager and adapter, the new list is neither stored nor shown.
        if (viewPager == null || tabAdapter == null) {
            new Exception("Must to initConfig(ViewPager pager)");
        } else {
            this.tabItems = tabItems;
            tabAdapter.setItems(this.tabItems);
        }
    }

    @Override
    public Adapter getAdapter() {
        return tabAdapter;
    }
}
