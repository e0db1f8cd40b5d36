/*
 * Backs a horizontal RecyclerView tab strip where each tab shows a home item's title, and only the
 * selected tab shows its subtitle and the highlight colour. Tab width is the screen width divided
 * by the item count, and it is applied to each tab when its holder is created. selectPosition
 * keeps a single selected index and redraws only the old and new tabs. Taps are handled by a
 * HomeTabClickListener that receives the adapter, the position, the holder and the item.
 */
package com.zallalin.wanwan.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.List;

public class HomeHorizontalTabAdapter extends RecyclerView.Adapter {
	private List<HomeItem> items;
	private Context context;
	private LayoutInflater inflater;
	private int itemWidth;
	private int selectedPosition = 0;
	OnTabSelectListener listener;

	public HomeHorizontalTabAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Until items arrive each tab gets a sixth of the screen, for example 180px on a
		// 1080px-wide screen.
		this.itemWidth = CommonUtil.getScreenWidth(context) / 6;
	}

	public final void setOnTabSelectedListener(OnTabSelectListener listener) {
		this.listener = listener;
	}

	public final void setItems(List<HomeItem> items) {
		this.items = items;
		if (this.items != null && this.items.size() > 0) {
			// Widths are split evenly across the tabs, so 4 items on a 1080px screen give 270px
			// each; a null or empty list keeps the previous width.
			this.itemWidth = CommonUtil.getScreenWidth(context) / this.items.size();
		}
		notifyDataSetChanged();
	}

	/**
	 * Same as selectPosition, but it discards whether the selection changed.
	 */
	public final void setSelectedPosition(int position) {
		selectPosition(position);
	}

	/**
	 * Returns false and redraws nothing when the position is already selected. Otherwise it
	 * notifies both the old and new positions, so the old tab is rebound as unselected and the new
	 * one as selected.
	 */
	public final boolean selectPosition(int position) {
		if (position == this.selectedPosition) {
			return false;
		}
		int oldPosition = this.selectedPosition;
		this.selectedPosition = position;
		notifyItemChanged(oldPosition);
		notifyItemChanged(position);
		return true;
	}

	@Override
	public int getItemCount() {
		int count;
		if (this.items == null) {
			count = 0;
		} else {
			count = this.items.size();
		}
		return count;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		HomeTabHolder holder = (HomeTabHolder) viewHolder;
		HomeItem homeItem;
		if (this.items == null) {
			homeItem = null;
		} else {
			homeItem = this.items.get(position);
		}
		if (homeItem != null) {
			holder.titleView.setText(homeItem.getTitle());
			// The subtitle and colour are set in both branches because a recycled holder keeps the
			// state from its last bind.
			if (this.selectedPosition == position) {
				holder.subtitleView.setVisibility(View.VISIBLE);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.home_tab_color_selected));
			} else {
				holder.subtitleView.setVisibility(View.GONE);
				holder.titleView.setTextColor(Color.parseColor("#7FFFFFFF"));
			}
			// A new listener is attached on each bind so that the position and item it captures
			// match the row now shown.
			holder.container.setOnClickListener(new HomeTabClickListener(this, position, holder, homeItem));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.home_tab, null);
		HomeTabHolder holder = new HomeTabHolder(view);
		holder.container = view.findViewById(R.id.container);
		holder.titleView = (TextView) view.findViewById(R.id.title);
		holder.subtitleView = (TextView) view.findViewById(R.id.subtitle);
		ViewGroup.LayoutParams params = holder.container.getLayoutParams();
		// The width is taken from itemWidth at creation time, so it depends on the value set by
		// the constructor or setItems.
		params.width = this.itemWidth;
		holder.container.setLayoutParams(params);
		return holder;
	}
}
