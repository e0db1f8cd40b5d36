/*
 * Grid adapter that shows a list of Image beans as fixed-size thumbnails. setImages replaces the
 * backing list, and getView reuses cells through ImageGridHolder, sizes each thumbnail to
 * itemWidth by itemHeight and hands the image URL to a shared list ImageLoader.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public final class ImageGridAdapter extends BaseAdapter
{
    private List<Image> images;
    
    Context context; // 环境变量
    LayoutInflater inflater; // 视图容器
    ImageLoader imageLoader;
    int itemWidth; // 片缩略图显示宽度
    int itemHeight; // 片缩略图显示高度

	public ImageGridAdapter(Context context, int itemWidth, int itemHeight)
	{
		images = new ArrayList<Image>();
		this.context = context;
		// The context must be a FragmentActivity, or this cast throws.
		this.imageLoader = ImageLoaderManager.getInstance().getListLoader((FragmentActivity) context);
		this.inflater = LayoutInflater.from(this.context);
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
	}
	
	/**
	 * Copies the given items into the adapter's own list; a null argument throws from addAll, and
	 * the adapter is not notified here, so callers refresh the view themselves.
	 */
	public final void setImages(List<Image> data)
	{
		images.clear();
		images.addAll(data);
	}
	
	@Override
	public final int getCount()
	{
		return images.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return images.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertview, ViewGroup viewGroup)
	{
		ImageGridHolder holder;
		
        // 复用convertView
        if (convertview == null) {
            holder = new ImageGridHolder(this);
            convertview = inflater.inflate(R.layout.cell_dynamic_image_wall, null);
            holder.thumbnail = (ImageView) convertview.findViewById(R.id.image);
            convertview.setTag(holder);
        } else {
            holder = (ImageGridHolder) convertview.getTag();
        }
        
        // The size is applied on every call, so a reused cell always takes the current itemWidth
        // and itemHeight.
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        holder.thumbnail.setLayoutParams(layout);
        Image img = images.get(position);
        String imgUrl = img.getImgUrl();
        // A null or empty URL takes the else branch instead of being passed to the loader.
        if (imgUrl != null && !"".equals(imgUrl)) {
            imageLoader.loadImage(imgUrl, holder.thumbnail);
        } else {
            // Clearing both the tag and the drawable keeps a reused cell from showing the image of
            // the row it displayed before.
            holder.thumbnail.setTag(null);
            holder.thumbnail.setImageDrawable(null);
        }
        return convertview;
	}


}
