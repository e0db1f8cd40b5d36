/*
 * Feeds a grid with one square 70dp image per path in the shared Bimp.paths list; count and items
 * read that list directly, so callers change the list and then call refresh.
 */
package com.zallalin.wanwan.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zallalin.wanwan.pic.Bimp;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * The photos taken for the comment (Bimp.paths), one square cell each.
 */
final class OrderCommentPhotoAdapter extends BaseAdapter {

	final OrderCommentActivity activity;
	private final int itemSize;

	OrderCommentPhotoAdapter(OrderCommentActivity activity, Context context) {
		this.activity = activity;
		// Converted once, so every cell uses the same pixel size.
		this.itemSize = CommonUtil.dpToPx(context, 70f);
	}

	final void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return Bimp.paths.size();
	}

	@Override
	public final Object getItem(int position) {
		return Bimp.paths.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is; only new cells get the size and crop settings.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(activity);
			image.setLayoutParams(new GridView.LayoutParams(itemSize, itemSize));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		try {
			image.setImageBitmap(Bimp.loadSampledBitmap(Bimp.paths.get(position)));
		} catch (Exception e) {
			image.setImageBitmap(null);
		}
		return image;
	}
}
