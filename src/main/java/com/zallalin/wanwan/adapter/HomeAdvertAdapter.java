/*
 * Feeds home-page banner images to a ViewPager. Each page is a plain ImageView created in
 * instantiateItem, and destroyItem removes it again. Images come either from the remote wide-image
 * loader or, when useLocalImage is set, are decoded from local paths. Clicking a page looks up its
 * HomeItem by the position stored in the view's tag, logs an analytics event, and opens the item's
 * first two actions.
 */
package com.zallalin.wanwan.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Action;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.HomeActionUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告适配器
 */
public class HomeAdvertAdapter extends PagerAdapter implements OnClickListener{

	/**
	 * Selects local-file decoding in instantiateItem; remote pages are the only ones made
	 * clickable.
	 */
	private boolean useLocalImage;

	private Context context;
	private List<HomeItem> items;
	private boolean clickable;
	private ImageLoader imageLoader;

	/** 取得广告数据 */
	private HomeItem getItem(int index) {
		return this.items.get(index);
	}

	public final void setData(List<HomeItem> items) {
		setItems(items);
	}

	/**
	 * items must be non-null. Old items are cleared first, so this replaces rather than appends;
	 * setData does the same.
	 */
	public final void setItems(List<HomeItem> items) {
		if (this.items != null && this.items.size() > 0) {
			this.items.clear();
		}
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	/**
	 * Unlike the two-argument constructor, this one also sets the banner placeholder shown while
	 * images load.
	 */
	public HomeAdvertAdapter(Context context) {
		this.items = new ArrayList<HomeItem>();
		this.context = context;
		this.clickable = true;
		this.imageLoader = ImageLoaderManager.getInstance().getWideLoader((FragmentActivity)context);
		imageLoader.setLoadingImage(R.drawable.advert_default);
	}

	public HomeAdvertAdapter(Context context, boolean clickable) {
		this.items = new ArrayList<HomeItem>();
		this.context = context;
		this.clickable = clickable;
		this.imageLoader = ImageLoaderManager.getInstance().getWideLoader((FragmentActivity)context);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (container != null) {
			container.removeView((View) object);
		}
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Always answering POSITION_NONE makes the ViewPager destroy and rebuild every page on
		// notifyDataSetChanged, so a new banner list is redrawn in full.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ImageView image = new ImageView(context);
		image.setLayoutParams(params);
		image.setScaleType(ScaleType.CENTER_CROP);
		HomeItem item = getItem(position);

		// getItem is called before the null check, and a null item would already fail at getImage
		// here.
		String path = item.getImage();
		if (item != null) {
			if (useLocalImage) {
				if (TextUtils.isEmpty(path)) {
					image.setImageBitmap(null);
				} else {
					Bitmap bmp = CommonUtil.decodeSampledBitmap(path);
					image.setImageBitmap(bmp);
				}
			} else {
				// 异步加载图片
				imageLoader.displayImage(path, image);

				// The tag holds the page index that onClick turns back into a HomeItem.
				image.setTag(position);
				if (clickable) {
					image.setOnClickListener(this);
				}
			}
		}

		container.addView(image);
		return image;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(context.getApplicationContext(), "Home_Banner");
		// The analytics event is sent before the item lookup, so it is logged even when no action
		// opens.
		int position = (Integer) view.getTag();

		HomeItem item = getItem(position);
		if (item == null) {
			return;
		}
		// Opening needs at least two actions; the first two are passed as a pair and any further
		// ones are ignored.
		List<Action> actions = HomeActionUtil.buildActions(item);
		if (actions != null && actions.size() >= 2) {
			HomeActionUtil.openAction((Activity) context, actions.get(0), actions.get(1));
		}
	}
}
