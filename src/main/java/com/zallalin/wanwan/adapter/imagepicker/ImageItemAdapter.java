/*
 * Grid adapter for picking local photos. Each cell shows a square thumbnail and a check icon bound
 * to ImageItem.selected; the icon's clicks go to a shared SelectToggleListener and a cell click
 * opens an ImageViewerDialog whose events come back through SelectionCallback. Both helpers read
 * and change items, maxCount, context, toastDialog and selectionListener directly, and report the
 * selected count to the SelectionListener.
 */
package com.zallalin.wanwan.adapter.imagepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.pic.ImageItem;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.ImageViewerCallback;
import com.zallalin.wanwan.util.ImageViewerDialog;

import java.util.List;

public final class ImageItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
    private ImageLoader imageLoader;// 加载图片部件
    private LayoutInflater inflater;// 视图生成生成
    private int thumbSize;
    private ImageViewerDialog selector;
    /**
     * One callback and one toggle listener serve every cell and every preview, so they hold no
     * per-position state.
     */
    private ImageViewerCallback selectionCallback = new SelectionCallback(this);
    private View.OnClickListener toggleListener = new SelectToggleListener(this);
    
    /**
     * Package-private so SelectToggleListener and SelectionCallback can use these fields.
     */
    int maxCount;// 最大选择数量
    List<ImageItem> items;
    AlertDialog toastDialog;
    Context context;
    SelectionListener selectionListener;

	public ImageItemAdapter(Context activityContext, List<ImageItem> itemList, int maxSelection)
	{
		// activityContext must be a FragmentActivity or this cast throws.
		this.imageLoader = ImageLoaderManager.getInstance().getListLoader((FragmentActivity) activityContext);
		this.inflater = LayoutInflater.from(activityContext);
		this.maxCount = maxSelection;
		this.context = activityContext;
		this.items = itemList;
		// Three columns across the screen minus 20dp; e.g. a 1080px width with dpToPx returning 60
		// gives (1080 - 60) / 3 = 340px per side.
		this.thumbSize = (CommonUtil.getScreenWidth(activityContext) - CommonUtil.dpToPx(activityContext, 20.0F)) / 3;
	}
	
	/**
	 * Throws on a null list, but getCount returns 0 then so rows are never requested.
	 */
	private ImageItem getImageItem(int position) {
		return items.get(position);
	}
	
	public final void setSelectionListener(SelectionListener listener) {
		selectionListener = listener;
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
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
        // 复用convertView
        if (convertView == null) {
        	ImageItemHolder holder = new ImageItemHolder(this);
			convertView = inflater.inflate(R.layout.cell_image_picker_grid, null);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.iv_flag);
			convertView.setTag(holder);
        }
        
        ImageItemHolder viewHolder = (ImageItemHolder) convertView.getTag();
        ImageItem item = getImageItem(position);
        if(item != null) {
        	// 设置图片
        	Object tag = viewHolder.thumbnail.getTag();
        	// The thumbnail's tag holds the path last loaded into it, so a cell already showing
        	// this image is not reloaded on each getView.
        	String tmpStr = tag != null ? (String) tag : "";
        	if(!tmpStr.equals(item.imagePath)) 
        	{
				// Unlike the folder list, the image path is passed for both path arguments; the
				// size is set only when a new path is loaded.
				imageLoader.loadLocalImage(item.imagePath, viewHolder.thumbnail, item.imagePath);
				viewHolder.thumbnail.setTag(item.imagePath);
				ViewGroup.LayoutParams imgPm = viewHolder.thumbnail.getLayoutParams();
				imgPm.height = thumbSize;
				imgPm.width = thumbSize;
				viewHolder.thumbnail.setLayoutParams(imgPm);
        	}
        	// 选择记录点击监听
        	viewHolder.checkBox.setTag(position);
        	// The position tag set just above is what SelectToggleListener reads, and the icon
        	// follows item.selected, so it updates after notifyDataSetChanged.
        	viewHolder.checkBox.setImageResource(item.selected ? R.drawable.pic_check : R.drawable.pic_uncheck);
        	viewHolder.checkBox.setOnClickListener(toggleListener);
        }
        
        return convertView;
	}


	/**
	 * Each click builds a new preview dialog over the whole list starting at the clicked position,
	 * passing maxCount as the selection limit.
	 */
	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) 
	{
		// 照片浏览部件初始化
		selector = new ImageViewerDialog((Activity) context);
		selector.setListener(selectionCallback);
		// 显示多图和图片选择事件
		selector.showPreview(items, position, maxCount);
	}
}
