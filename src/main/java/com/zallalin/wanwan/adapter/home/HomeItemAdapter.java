/*
 * Lists home items in a RecyclerView and adds one extra footer row. setItems copies the given list
 * and, when it is non-empty, appends a HomeItem marked with enableMore. getItemViewType returns 1
 * for that entry, or for a null entry, and 0 otherwise. onCreateViewHolder picks HomeItemHolder or
 * HomeItemFooterHolder by that type. Binding wires normal rows to HomeItemClickListener and the
 * footer to HomeEnterListClickListener.
 */
package com.zallalin.wanwan.adapter.home;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public final class HomeItemAdapter extends RecyclerView.Adapter<ViewHolder> {

	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	Activity activity;

	public HomeItemAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		imageLoader = ImageLoaderManager.getInstance().getListLoader(
				(FragmentActivity) activity);
		imageLoader.setDefaultImage(2130837622);
	}

	private List<HomeItem> items;

	/**
	 * Package-private so HomeItemClickListener can look up the item at its bound position;
	 * positions count the appended footer entry.
	 */
	HomeItem getItem(int position) {
		return items.get(position);
	}

	public final void setItems(List<HomeItem> items) {
		if (this.items == null) {
			this.items = new ArrayList<HomeItem>();
		}
		this.items.clear();
		this.items.addAll(items);
		// Example: 4 incoming items become 5 entries with the footer last. An empty list gets no
		// footer, so getItemCount returns 0.
		if (this.items != null && this.items.size() > 0) {
			// trailing entry shown as the "more" footer
			HomeItem more = new HomeItem();
			more.enableMore();
			this.items.add(more);
		}
		notifyDataSetChanged();
	}

	@Override
	public final int getItemCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	@Override
	public final int getItemViewType(int position) {
		HomeItem item = getItem(position);
		// A null entry is also given the footer type, but onBindViewHolder returns early for it,
		// so that row gets no click listener.
		if (item == null || item.isMore()) {
			return 1;
		}
		return 0;
	}

	@Override
	public final void onBindViewHolder(ViewHolder holder, int position) {
		HomeItem item = getItem(position);
		if (item == null) {
			return;
		}
		// Dispatch follows the holder class that onCreateViewHolder built from getItemViewType,
		// not the item itself.
		if (holder instanceof HomeItemFooterHolder) {
			HomeItemFooterHolder fh = (HomeItemFooterHolder) holder;
			fh.footerView.setOnClickListener(new HomeEnterListClickListener(
					this));
		} else {
			HomeItemHolder h = (HomeItemHolder) holder;
			String title = item.getTitle();
			h.titleView.setText(title);
			h.imageView.setFillColor(activity.getResources().getColor(
					2131230797));
			String img = item.getImage();
			if (TextUtils.isEmpty(img)) {
				h.imageView.setImageResource(2130837621);
			} else {
				imageLoader.loadImage(img, h.imageView);
			}
			h.contentView.setOnClickListener(new HomeItemClickListener(this,
					position));
			// Only the first row shows its divider; recycled holders must be reset to GONE in the
			// other branch.
			if (position == 0) {
				h.dividerView.setVisibility(View.VISIBLE);
			} else {
				h.dividerView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType 0 builds a normal row and any other value builds the footer. Passing parent
		// with false lets the row take the parent's layout params without being attached yet.
		ViewHolder holder = null;
		if (viewType == 0) {
			View view = inflater.inflate(2130903531, parent, false);
			holder = new HomeItemHolder(view);
		} else {
			View view = inflater.inflate(2130903530, parent,
					false);
			holder = new HomeItemFooterHolder(view);
		}
		return holder;
	}
}
