/*
 * Feeds a grid with one cell per ImageBucket in the given list, which the adapter reads but never
 * changes. Each cell shows the bucket's name with its count in parentheses. When the bucket holds
 * pictures, the cell also shows a thumbnail of its first item, loaded through the shared
 * ImageLoader. Cells the grid hands back are reused instead of inflated again.
 */
package com.zallalin.wanwan.pic;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.img.ImageLoader;

/**
 * Grid of local albums: the first picture, the album name and its picture count.
 */
final class ImageGridAdapter extends BaseAdapter {
	private final List<ImageBucket> buckets;
	private final ImageLoader imageLoader;
	private final LayoutInflater inflater;

	ImageGridAdapter(Context context, List<ImageBucket> buckets, ImageLoader imageLoader) {
		this.buckets = buckets;
		this.imageLoader = imageLoader;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid.
		return buckets == null ? 0 : buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_image_folder_list, null);
		}
		// Example: name "Camera" and count 12 show as "Camera(12)". The count field is printed as
		// is; it is not the size of items.
		ImageBucket bucket = buckets.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(bucket.bucketName + "(" + bucket.count + ")");
		ImageView thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
		if (bucket.items != null && bucket.items.size() > 0) {
			ImageItem first = bucket.items.get(0);
			imageLoader.loadLocalImage(first.imagePath, thumbnail, first.thumbnailPath);
		}
		return convertView;
	}
}
