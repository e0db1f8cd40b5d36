/*
 * Fills a grid with thumbnails of a bar's photos and opens the full-screen ImageViewer when one is
 * tapped. setPhotos keeps the caller's list and refreshes. getView loads each photo's URL into its
 * cell. onItemClick, acting as the grid's item listener, turns the grid position into a photo
 * index before showing the viewer.
 */
package com.zallalin.wanwan.adapter.shop;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.ImageViewer;

import java.util.ArrayList;
import java.util.List;

/**
 * Photos of the bar's photo wall; a tap opens the viewer at that photo.
 */
public class PhotoWallAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private FragmentActivity activity;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private List<Image> photos = new ArrayList<Image>();

	public PhotoWallAdapter(FragmentActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.imageLoader = ImageLoaderManager.getInstance().getThumbLoader(activity);
	}

	public final void setPhotos(List<Image> photos) {
		// Kept by reference; a null list makes the grid empty, since getCount returns 0 for it.
		this.photos = photos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return photos == null ? 0 : photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_photo_wall, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.photo_wall_item_image);
		imageLoader.displayImage(photos.get(position).getUrl(), imageView);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count the grid's header, so they are mapped back to the photo list
		int index = position - (parent.getCount() - getCount());
		if (index >= 0 && index < getCount()) {
			new ImageViewer(activity).show(photos, index, false);
		}
	}
}
