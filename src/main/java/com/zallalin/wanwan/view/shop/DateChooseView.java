/*
 * RelativeLayout that combines a horizontal RecyclerView of date tags, a SwipeRefreshLayout and a
 * ListView whose adapter the caller supplies. Tag clicks from DateTagAdapter reach
 * adapterListener, a DateChooseForwarder built around this view. When a pull-to-refresh completes,
 * onComplete forwards to the OnConfirmListener, and the caller ends the refresh with
 * finishRefresh. setDates replaces the tags shown.
 */
package com.zallalin.wanwan.view.shop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.shop.DateTagAdapter;
import com.zallalin.wanwan.bean.shop.DateTag;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.RefreshCallback;
import com.zallalin.wanwan.view.SwipeRefreshLayout;

import java.util.List;

public class DateChooseView extends RelativeLayout implements RefreshCallback{

	private RecyclerView dateRecycler;
	private SwipeRefreshLayout refreshLayout;
	private ListView listView; 
	/**
	 * This field is package-private, so other classes in this package can read the listener set
	 * through setOnDateSelectedListener.
	 */
	OnDateTagSelectedListener dateSelectedListener;

	public DateChooseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public DateChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DateChooseView(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.biz_dates_list_view, this);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.recipe_refresh);
		dateRecycler = (RecyclerView) findViewById(R.id.rv_dates);
		listView = (ListView) findViewById(R.id.lv_main);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
		mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		
		// adapterListener is set by a field initializer, so it is already built when the
		// constructor body calls initView and can be handed to the adapter here.
		adapter = new DateTagAdapter(context);
		adapter.setTagClickListener(adapterListener);
		// A fixed size tells RecyclerView that tag changes do not change its own size, so it can
		// skip re-laying itself out.
		dateRecycler.setHasFixedSize(true);
		dateRecycler.setLayoutManager(mLayoutManager);
		dateRecycler.setAdapter(adapter);
		refreshLayout.setRefreshListener(this);
	}
	public void addFooterSpace(Context context) {
		View footerView = new View(context);
		AbsListView.LayoutParams layoutParams = 
				new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 
						CommonUtil.dpToPx(context, 10));
		footerView.setLayoutParams(layoutParams);
		// The footer is a blank, non-selectable row 10 dp high, and each call adds another one.
		listView.addFooterView(footerView, null, false);
	}

	public void setListAdapter(BaseAdapter adapter) {
		listView.setAdapter(adapter);
	}
	
	/**	设置日期选择回调
	 */
	public final void setOnDateSelectedListener(
			OnDateTagSelectedListener dateSelectedListener) {
		this.dateSelectedListener = dateSelectedListener;
	}
	
	
	/**	设置下拉刷新回调
	 */
	public final void setOnRefreshListener(OnConfirmListener listener) {
		this.refreshListener = listener;
	}

	public final void setDates(List<DateTag> dateList) {
		if (adapter != null) {
			adapter.setTags(dateList);
		}
	}
	
	private DateTagAdapter adapter;

	public final void finishRefresh() {
		if (refreshLayout !=null) {
			refreshLayout.finishRefresh("");
		}
	}
	private OnConfirmListener refreshListener;

	/**
	 * Invoked by the refresh layout, which registered this view as its RefreshCallback; nothing
	 * happens when no listener is set.
	 */
	@Override
	public final void onComplete() {
		if (refreshListener != null) {
			refreshListener.onConfirm();
		}
	}
	private com.zallalin.wanwan.adapter.shop.OnDateTagSelectedListener adapterListener = new DateChooseForwarder(this);

}
