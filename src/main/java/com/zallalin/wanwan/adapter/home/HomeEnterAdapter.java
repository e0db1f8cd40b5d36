/*
 * Feeds a list view with home items, each row showing a title and a rounded cover image, and opens
 * an item's action when its row is tapped. setItems replaces the content and addItems appends to
 * it, and both refresh the list. getView reuses rows through a view holder kept in the row's tag.
 * Clicks look up the item one position earlier, build its actions through HomeActionUtil and open
 * the first two of them.
 */
package com.zallalin.wanwan.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Action;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.HomeActionUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.view.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeEnterAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private Context context;
	private LayoutInflater inflater;

	private ImageLoader imageLoader;
	private List<HomeItem> items;

	/**
	 * The context must be a FragmentActivity, because it is cast to one for the image loader;
	 * onItemClick later casts it to Activity as well.
	 */
	public HomeEnterAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoaderManager.getInstance().getWideLoader((FragmentActivity) context);
	}

	private HomeItem getHomeItem(int position) {
		return this.items.get(position);
	}

	/**
	 * Copies the given items into the adapter's own list, which is created on the first call, so
	 * later changes to the caller's list do not alter the rows.
	 */
	public final void setItems(List<HomeItem> items) {
		if (this.items == null) {
			this.items = new ArrayList<>();
		}
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	/**
	 * Must follow at least one setItems call, because the internal list is only created there.
	 */
	public final void addItems(List<HomeItem> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count;
		if (this.items == null) {
			count = 0;
		} else {
			count = this.items.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return getHomeItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is only inflated when none is recycled; its holder is stored in the tag so that
		// later binds skip the findViewById lookups.
		if (convertView == null) {
			HomeEnterViewHolder holder = new HomeEnterViewHolder(this);
			convertView = inflater.inflate(R.layout.home_enter_item, null);
			holder.container = convertView.findViewById(R.id.item_container);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.coverView = (XCRoundRectImageView) convertView.findViewById(R.id.cover);
			convertView.setTag(holder);
		}
		HomeEnterViewHolder holder = (HomeEnterViewHolder) convertView.getTag();
		HomeItem homeItem = getHomeItem(position);
		if (homeItem != null) {
			holder.titleView.setText(homeItem.getTitle());
			// The fill colour and image are set on every bind because a recycled row still shows
			// the previous item's cover.
			holder.coverView.setFillColor(context.getResources().getColor(R.color.default_cover_background_color));
			String cover = homeItem.getSmallImage();
			// A null or empty cover URL shows the bundled default drawable instead of starting a
			// load.
			if (TextUtils.isEmpty(cover)) {
				holder.coverView.setImageResource(R.drawable.default_cover);
			} else {
				imageLoader.displayImage(cover, holder.coverView);
			}
			// Only the last item shows the container; with 4 items, position 3 is VISIBLE and
			// positions 0 to 2 are GONE. Both branches are needed because a recycled row keeps its
			// earlier visibility.
			if (position == this.items.size() - 1) {
				holder.container.setVisibility(View.VISIBLE);
			} else {
				holder.container.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list's first row is not an item of this adapter
		HomeItem homeItem = getHomeItem(position - 1);
		if (homeItem != null) {
			List<Action> actions = HomeActionUtil.buildActions(homeItem);
			// Fewer than two actions means the tap opens nothing.
			if (actions != null && actions.size() >= 2) {
				HomeActionUtil.openAction((Activity) context, actions.get(0), actions.get(1));
			}
		}
	}
}
