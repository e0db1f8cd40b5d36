/*
 * Adapts a list of image items to a grid of at most nine cells. A trailing add cell is shown while
 * there are fewer than nine images. Every cell is a square sized from the screen width, and views
 * are reused through a holder kept in their tag. A tap on an image cell opens a single-mode
 * preview dialog stored on the owning activity. A tap on the add cell opens the image source
 * popup. setItems replaces the list and triggers a redraw.
 */
package com.zallalin.wanwan.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.pic.Bimp;
import com.zallalin.wanwan.pic.ImageItem;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageViewerDialog;

import java.io.IOException;
import java.util.List;

final class PhotoGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	
	final AddDynActivity activity;

	private List<ImageItem> items;
	
	private LayoutInflater inflater;
	
	private int spacing;
	
	private int itemSize;
	
	public PhotoGridAdapter(AddDynActivity activity, Context context){
		this.activity = activity;
		this.spacing = CommonUtil.dpToPx(context, 5f);
	    // Four cells share the width left after twelve spacings. For example, with a spacing of
	    // 15px on a 1080px screen, (1080 - 180) / 4 gives 225px per cell.
	    this.itemSize = (CommonUtil.getScreenWidth(context) - spacing * 12) / 4;
		this.inflater = LayoutInflater.from(context);
	}
	
	private ImageItem getImageItem(int index) {
		// Any index at or past the end of the list gives null, which marks the add cell.
		ImageItem imageItem = items.size() > index ? items.get(index) : null;
		return imageItem;
	}
	
	public final void setItems(List<ImageItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	/**
	 * A null list gives only the add cell. Three images give four cells, the three plus the add
	 * cell. Nine or more give exactly nine, so there is no add cell and images past the ninth are
	 * not shown.
	 */
	@Override
	public final int getCount() {
		//注意这里要根据数据源所大小来确定GridView中Item的个数
		int count = 1;
		if (null != items) {
			if (items.size() < 9) {
				count += items.size();
			} else {
				count = 9;
			}
		}
		return count;
	}

	@Override
	public final Object getItem(int position) {
		return getImageItem(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			GridViewHolder holder = new GridViewHolder();
			convertView = inflater.inflate(R.layout.adapter_sy_article_images_item, null);
			holder.frame = (FrameLayout) convertView.findViewById(R.id.adapter_sy_article_image_frame);
			holder.image = (ImageView) convertView.findViewById(R.id.adapter_sy_article_image);
			convertView.setTag(holder);
		}
		
		GridViewHolder holder = (GridViewHolder) convertView.getTag();
		// Applied on every bind, whether the view is new or recycled, so each cell is an itemSize
		// square.
		FrameLayout.LayoutParams iconParam = new FrameLayout.LayoutParams(
				itemSize, itemSize);
		holder.image.setLayoutParams(iconParam);
		
		// If reading the bitmap throws, the stack trace is printed and the cell keeps whatever
		// bitmap it already had.
		if (getImageItem(position) != null) {
			try {
				holder.image.setImageBitmap(Bimp.loadSampledBitmap(Bimp.selectedItems.get(position).imagePath));
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			holder.image.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.icon_addpic_unfocused));
		}

		return convertView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A tap on the add cell, or on any cell when there is no list, opens the camera/album
		// chooser anchored at the activity's photo button.
		if (items == null || position >= items.size()){
			new ImageSourcePopup(activity, activity, activity.photoButton);
		}
		else {
			// Replaces any earlier dialog held on the activity, then previews the whole list
			// starting at the tapped index.
			activity.imageViewerDialog = new ImageViewerDialog(activity);
			activity.imageViewerDialog.setSingleMode();
			activity.imageViewerDialog.setListener(activity.imageCallback);
			activity.imageViewerDialog.showPreview(items, position, items.size());
		}
		
	}

}
