/*
 * Shows a grid of ImageItem cells, each with a thumbnail and a check icon. The icon's state is the
 * item's own selected flag, so the selection lives in the shared list and not in the adapter.
 * Tapping the icon calls toggle, which enforces the cap, redraws the grid and posts the new
 * selected count to the handler. getSelectedPaths rescans the whole list on every call.
 */
package com.zallalin.wanwan.pic;

import java.util.List;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

/**
 * Grid of local pictures with a check mark each. Tapping the mark (or calling toggle) selects or
 * unselects a picture, up to maxCount, and sends the selected count to the handler as message 2
 * (arg1).
 */
final class PicAdapter extends BaseAdapter {
	private final List<ImageItem> items;
	private final Handler handler;
	private final LayoutInflater inflater;
	private final ImageLoader imageLoader;
	private int maxCount = Bimp.maxCount;

	PicAdapter(Activity activity, List<ImageItem> items, Handler handler) {
		this.items = items;
		this.handler = handler;
		this.inflater = LayoutInflater.from(activity);
		// The activity must be a FragmentActivity, or this cast throws.
		this.imageLoader = ImageLoaderManager.getInstance().getListLoader((FragmentActivity) activity);
	}

	final void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	/** The selected pictures' paths, in list order. */
	final List<String> getSelectedPaths() {
		List<String> paths = new java.util.ArrayList<String>();
		if (items != null) {
			for (ImageItem item : items) {
				if (item.selected) {
					paths.add(item.imagePath);
				}
			}
		}
		return paths;
	}

	final void toggle(int position) {
		ImageItem item = items.get(position);
		// Only selecting is capped; unselecting always goes through. With maxCount 9 and nine
		// selected, tapping a tenth picture changes nothing and sends no message. Tapping one of
		// the selected nine drops the count to 8 and reports it.
		if (!item.selected && getSelectedPaths().size() >= maxCount) {
			return;
		}
		item.selected = !item.selected;
		notifyDataSetChanged();
		handler.obtainMessage(2, getSelectedPaths().size(), 0).sendToTarget();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_image_picker_grid, null);
		}
		ImageItem item = items.get(position);
		ImageView thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
		ImageView check = (ImageView) convertView.findViewById(R.id.iv_flag);
		imageLoader.loadLocalImage(item.imagePath, thumbnail, item.thumbnailPath);
		check.setImageResource(item.selected ? R.drawable.pic_check : R.drawable.pic_uncheck);
		// A new listener is set on every bind, because a reused cell would otherwise still toggle
		// the position it showed before.
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle(position);
			}
		});
		return convertView;
	}
}
