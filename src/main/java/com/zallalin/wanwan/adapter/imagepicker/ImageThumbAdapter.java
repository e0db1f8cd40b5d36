/*
 * Read-only adapter that shows a list of ImageItem as square thumbnails using its own ImageLoader.
 * Cells are reused through ImageThumbHolder, and each visible item is resized to thumbSize and
 * loaded from its local path with its thumbnail path.
 */
package com.zallalin.wanwan.adapter.imagepicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.pic.ImageItem;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.List;

public final class ImageThumbAdapter extends BaseAdapter
{
	private List<ImageItem> items;
	private int thumbSize;
	private ImageLoader loader;
	private LayoutInflater inflater;
	
	public ImageThumbAdapter(Activity activity, List<ImageItem> itemList)
	{
		items = itemList;
		int screenWidth = CommonUtil.getScreenWidth(activity);
		// Each adapter makes its own loader with screenWidth / 4 as the second argument, rather
		// than taking the shared one from ImageLoaderManager.
		loader = new ImageLoader(activity, screenWidth/4);
		// Same three-column size as the picker grid: with a 1080px screen and dpToPx returning 60,
		// thumbSize is (1080 - 60) / 3 = 340.
		thumbSize = (screenWidth - CommonUtil.dpToPx(activity, 20.0F)) / 3;
		inflater = LayoutInflater.from(activity);
	}
	
	private ImageItem getImageItem(int position) {
		// Returns null for a null list; a bad position still throws from get.
		return items == null ? null : items.get(position);
	}
	
	@Override
	public final int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return getImageItem(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		// 复用convertView
		if(convertView == null) {
			ImageThumbHolder holder = new ImageThumbHolder(this);
			convertView = inflater.inflate(R.layout.item_thumb_slider_image, null);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
			convertView.setTag(holder);
		}
        
		ImageThumbHolder viewHolder = (ImageThumbHolder) convertView.getTag();
        
        ImageItem item = getImageItem(position);
        // The size is reapplied on every bind so a reused cell always matches thumbSize.
        if(item != null) 
        {
        	FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(thumbSize, thumbSize);
    		viewHolder.thumbnail.setLayoutParams(layout);
        	// 加载图片
        	loader.loadLocalImage(item.imagePath, viewHolder.thumbnail, item.thumbnailPath);
        }
        
        return convertView;
	}

}
