/*
 * Adapter and item-click handler for a list of local photo folders. Each row shows the folder name
 * with its count and the first image as cover; a click starts a chooser activity for that folder
 * with request code 100. configure sets selectType and maxCount, which pick the chooser and its
 * extras, so it should run before the user clicks.
 */
package com.zallalin.wanwan.adapter.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.image.ChooseSinglePicActivity;
import com.zallalin.wanwan.activity.image.UserImageChooseActivity;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.pic.ImageBucket;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.io.Serializable;
import java.util.List;

/**
 * 本地相册目录列表
 */
public final class ImageBucketAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
    private String selectType;// 选择类型
    /**
     * Stays 9 until configure changes it; it is only forwarded to UserImageChooseActivity.
     */
    private int maxCount = 9;// 最大可选照片数量
    
    private Context context;
    private ImageLoader imageLoader;// 加载图片部件
    private LayoutInflater inflater;// 视图生成生成
    private List<ImageBucket> buckets;// 本地照片目录
    
	public ImageBucketAdapter(Context context, List<ImageBucket> bucketList)
	{
		// The context must be a FragmentActivity, or this cast throws.
		this.imageLoader = ImageLoaderManager.getInstance().getListLoader((FragmentActivity) context);
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.buckets = bucketList;
	}
	
	/**
	 * Throws on a null list or out-of-range position; getCount returns 0 for a null list so the
	 * framework does not ask for rows then.
	 */
	private ImageBucket getBucket(int position) {
		return buckets.get(position);
	}
	
	/**
	 * 设置照片选择模式
	 * @param selectType：选择类型
	 * @param maxCount：最大可选张数
	 */
	public final void configure(String selectType, int maxCount) {
		// Without this call selectType stays null, and every click falls through to the general
		// UserImageChooseActivity branch.
		this.selectType = selectType;
		this.maxCount = maxCount;
	}
	
	@Override
	public final int getCount() {
		return buckets == null ? 0 : buckets.size();
	}


	@Override
	public final Object getItem(int position) {
		return getBucket(position);
	}


	@Override
	public final long getItemId(int position) {
		return position;
	}


	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
        // 复用convertView
        if (convertView == null) {
        	// Only new cells get a holder; the tag is read back below, so new and reused cells
        	// follow the same path.
        	ImageBucketHolder holder = new ImageBucketHolder(this);
			convertView = inflater.inflate(R.layout.cell_image_folder_list, null);

			holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        }
        
        ImageBucketHolder viewHolder = (ImageBucketHolder) convertView.getTag();
        ImageBucket bucket = getBucket(position);
        // The title reads as name plus count in brackets, for example "Camera (12)".
        if(bucket != null) 
        {
        	// 设置文件夹名
        	viewHolder.titleView.setText(bucket.bucketName + " (" +bucket.count+")");
        	// 加载第一张图为封面
        	if(bucket.items != null && bucket.items.size() > 0) 
        	{
        		// The first item is the cover: its image path is loaded, with its thumbnail path
        		// passed as well.
        		String tmpPath = bucket.items.get(0).thumbnailPath;
        		String imagePath = bucket.items.get(0).imagePath;
        		imageLoader.loadLocalImage(imagePath, viewHolder.thumbnail, tmpPath);
        	} 
        	else 
        	{
        		// 文件夹中没有图片
        		viewHolder.thumbnail.setImageBitmap(null);
        	}
        }
        return convertView;
	}


    /*** 照片文件夹点击 ***/
	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// An empty or null list ignores the click before any Activity is started.
		if (buckets == null || buckets.size() <= 0) {
			return;
		}
		ImageBucket bucket = buckets.get(position);
		if (bucket == null) {
			return;
		}
		
		// The context must be an Activity for startActivityForResult, or this cast throws.
		Activity activity = (Activity) context;
		
		// selectType "5" opens ChooseSinglePicActivity with the folder items and no "type" extra.
		if("5".equals(selectType)){
			Intent intent = new Intent(context, ChooseSinglePicActivity.class); 
			intent.putExtra("extra_data_list", (Serializable)bucket.items);
	       	activity.startActivityForResult(intent, 100);
			return;
		}
		// The next three branches map selectType to a shifted "type" extra for
		// ChooseSinglePicActivity: "6" sends "4", "7" sends "5" and "8" sends "6".
		if("6".equals(selectType)){
			Intent intent = new Intent(); 
			intent.putExtra("type", "4");
			intent.setClass(context, ChooseSinglePicActivity.class); 
			intent.putExtra("extra_data_list", (Serializable)bucket.items);
	       	activity.startActivityForResult(intent, 100);
			return;
		}
		if("7".equals(selectType)){
			Intent intent = new Intent(); 
			intent.putExtra("type", "5");
			intent.setClass(context, ChooseSinglePicActivity.class); 
			intent.putExtra("extra_data_list", (Serializable)bucket.items);
	       	activity.startActivityForResult(intent, 100);
			return;
		}
		if("8".equals(selectType)){
			Intent intent = new Intent(); 
			intent.putExtra("type", "6");
			intent.setClass(context, ChooseSinglePicActivity.class); 
			intent.putExtra("extra_data_list", (Serializable)bucket.items);
	       	activity.startActivityForResult(intent, 100);
			return;
		}		
		// 普通照片选择
		Intent intent = new Intent(); 
		// Any other selectType, null included, opens UserImageChooseActivity with the type, the
		// maxCount limit and the folder items; every branch uses request code 100.
		intent.setClass(context, UserImageChooseActivity.class);
		intent.putExtra("extra_image_type", selectType);// type类型
		intent.putExtra("extra_image_count", maxCount);// 最大可选张数
		intent.putExtra("extra_image_list", (Serializable)bucket.items);
		activity.startActivityForResult(intent, 100);
	}
}
