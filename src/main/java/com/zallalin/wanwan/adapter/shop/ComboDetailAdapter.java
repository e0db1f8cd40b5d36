/*
 * Builds the package page's popularity detail rows on top of BaseShopAdapter, which receives the
 * details list and supplies the inflater and items. getView(int) inflates a fresh row on each call
 * and fills in the avatar, name, content and time, plus the bar name fixed at construction.
 */
package com.zallalin.wanwan.adapter.shop;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.shop.BarPopuDetail;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.List;

/**
 * Popularity details shown on the package page, one row each under the bar's name.
 */
public final class ComboDetailAdapter extends BaseShopAdapter {

	private ImageLoader imageLoader;
	private String barName;

	public ComboDetailAdapter(FragmentActivity activity, List<BarPopuDetail> details, String barName) {
		super(activity, details);
		// Uses the same kind of thumbnail loader as BarPopuDetailAdapter, taken from the activity.
		this.imageLoader = ImageLoaderManager.getInstance().getThumbLoader(activity);
		this.barName = barName;
	}

	@Override
	public final View getView(int position) {
		View view = getInflater().inflate(R.layout.item_bar_popu_detail, null);
		// The cast assumes the list given to the constructor holds BarPopuDetail items, since
		// getItem hands them back as Object.
		BarPopuDetail detail = (BarPopuDetail) getItem(position);
		imageLoader.displayAvatar(detail.getHead(), (ImageView) view.findViewById(R.id.popu_detail_head));
		((TextView) view.findViewById(R.id.popu_detail_name)).setText(detail.getName());
		((TextView) view.findViewById(R.id.popu_detail_content)).setText(detail.getContent());
		((TextView) view.findViewById(R.id.popu_detail_time)).setText(detail.getTime());
		((TextView) view.findViewById(R.id.popu_detail_bar)).setText(barName);
		return view;
	}
}
