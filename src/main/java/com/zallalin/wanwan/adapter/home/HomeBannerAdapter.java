/*
 * Feeds a RecyclerView banner that appears endless. setItems copies the given list and records its
 * size in realCount, getItemCount reports Integer.MAX_VALUE once at least one item exists, and
 * onBindViewHolder folds each adapter position back onto a real item with a modulo. Each bound
 * image gets a HomeBannerClickListener that keeps the raw position and repeats the same modulo
 * against realCount when tapped.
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
import android.widget.ImageView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public final class HomeBannerAdapter extends RecyclerView.Adapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	/**
	 * HomeBannerClickListener reads this to reach the application context and to open actions.
	 */
	Activity activity;

	/**
	 * Binding and the click listener both divide by this, so it must match the size of items after
	 * every setItems call.
	 */
	int realCount = 0;

	public HomeBannerAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		imageLoader = ImageLoaderManager.getInstance().getWideLoader(
				(FragmentActivity) activity);
		// The same resource is set directly at bind time when an item has no image URL.
		imageLoader.setDefaultImage(2130837619);
	}

	List<HomeItem> items;

	public final void setItems(List<HomeItem> items) {
		if (this.items == null) {
			this.items = new ArrayList<HomeItem>();
		}
		this.items.clear();
		this.items.addAll(items);
		realCount = this.items.size();
		notifyDataSetChanged();
	}

	@Override
	public final int getItemCount() {
		if (items == null || items.size() == 0) {
			return 0;
		}
		// endless scrolling: positions wrap around the real item count
		return Integer.MAX_VALUE;
	}

	@Override
	public final void onBindViewHolder(ViewHolder holder, int position) {
		HomeBannerHolder h = (HomeBannerHolder) holder;
		// Worked example: with 3 items, position 7 maps to 7 % 3 = 1, which is the second item.
		int index = position % realCount;
		HomeItem item = items.get(index % realCount);
		String img = item.getImage();
		if (!TextUtils.isEmpty(img)) {
			imageLoader.loadImage(img, h.imageView);
		} else {
			h.imageView.setImageResource(2130837619);
		}

		h.imageView.setOnClickListener(new HomeBannerClickListener(this,
				position));
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(2130903529, null);
		HomeBannerHolder holder = new HomeBannerHolder(view);
		// The image view is looked up once here and kept on the holder, so binding only loads
		// images and sets listeners.
		holder.imageView = (ImageView) view.findViewById(R.id.image);
		return holder;
	}

}
