/*
 * Binds a bar's popularity detail rows. Each row gets the poster's avatar through a thumbnail
 * loader, plus the name, content and time from its BarPopuDetail, and the same bar name fixed at
 * construction. setDetails swaps in the caller's list itself and refreshes. getCount treats a null
 * list as empty, while getItem and getView index the list directly.
 */
package com.zallalin.wanwan.adapter.shop;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.shop.BarPopuDetail;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a bar's popularity details: who, what they wrote and when, under the bar's name.
 */
public class BarPopuDetailAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private String barName;
	private List<BarPopuDetail> details = new ArrayList<BarPopuDetail>();

	public BarPopuDetailAdapter(FragmentActivity activity, String barName) {
		this.inflater = LayoutInflater.from(activity);
		this.imageLoader = ImageLoaderManager.getInstance().getThumbLoader(activity);
		this.barName = barName;
	}

	public final void setDetails(List<BarPopuDetail> details) {
		// The list is kept, not copied: later changes the caller makes to it are read on the next
		// bind, and a null list shows no rows.
		this.details = details;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return details == null ? 0 : details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated without a parent and reused through convertView; every field is
			// set again on each bind, so no text from an earlier row remains.
			convertView = inflater.inflate(R.layout.item_bar_popu_detail, null);
		}
		BarPopuDetail detail = details.get(position);
		imageLoader.displayAvatar(detail.getHead(), (ImageView) convertView.findViewById(R.id.popu_detail_head));
		((TextView) convertView.findViewById(R.id.popu_detail_name)).setText(detail.getName());
		((TextView) convertView.findViewById(R.id.popu_detail_content)).setText(detail.getContent());
		((TextView) convertView.findViewById(R.id.popu_detail_time)).setText(detail.getTime());
		((TextView) convertView.findViewById(R.id.popu_detail_bar)).setText(barName);
		return convertView;
	}
}
