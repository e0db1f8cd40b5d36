/*
 * Lists a product's detail entries, each with an optional description and an optional full-width
 * image whose URL is the item's title. The constructor also gathers every non-empty title into a
 * list of Image objects. onClick hands that list to ImagePicker so a tapped image opens in a
 * gallery at its own index. getView stores the URL as the image view's tag, and onClick uses it to
 * find that index.
 */
package com.zallalin.wanwan.adapter.shop;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.bean.shop.DetailItem;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImagePicker;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情中图片列表
 * 
 */
public final class ShopDetailImageAdapter extends BaseShopAdapter implements
		View.OnClickListener {
	public ShopDetailImageAdapter(Context context, List<? extends Object> data) {
		super(context, data);
		activityContext = context;
		// The data is assumed to hold DetailItem; the same list backs both the base class and
		// details.
		details = (List<DetailItem>) data;
		// The gallery list is built only for a non-empty list; otherwise images stays null and
		// onClick returns early.
		if (details != null && details.size() != 0) {
			images = new ArrayList<Image>();
			for (DetailItem item : details) {
				if (item != null && !TextUtils.isEmpty(item.getTitle())) {
					Image image = new Image();
					image.setImgUrl(item.getTitle());
					image.setHasLargeImage(true);
					images.add(image);
				}
			}

		}
		// Screen width in pixels, used as the width of each image area.
		itemWidth = CommonUtil.getScreenWidth(context);
		imageLoader = ImageLoaderManager.getInstance().getWideLoader(
				(FragmentActivity) context);
	}

	private DetailItem getDetailItem(int position) {
		return details.get(position);
	}

	@Override
	public final View getView(int position) {
		View view;
		TextView textView;
		ImageView image;
		RelativeLayout container;
		// Builds a fresh row on each call through the base class's lazy inflater.
		view = getInflater().inflate(R.layout.item_shop_detail_image, null);

		textView = (TextView) view.findViewById(R.id.tv_desc);
		image = (ImageView) view.findViewById(R.id.iv_detail_image);
		container = (RelativeLayout) view.findViewById(R.id.rl_image);

		DetailItem item = getDetailItem(position);
		if (item != null) {
			if (TextUtils.isEmpty(item.getDesc())) {
				textView.setVisibility(View.GONE);
			} else {
				textView.setText(item.getDesc());
			}
			// An empty title hides the image area; a non-empty one sizes it, tags it and loads it.
			if (TextUtils.isEmpty(item.getTitle())) {
				container.setVisibility(View.GONE);
			} else {
				ViewGroup.LayoutParams params = container.getLayoutParams();
				// The height is the screen width scaled by getDiscount()/getPrice(): width 1080,
				// price 750 and discount 500 give 1080/750*500 = 720 pixels.
				params.height = (int) (itemWidth / item.getPrice() * item
						.getDiscount());
				params.width = (int) itemWidth;

				// Padding of 10dp on the left, top and right, and none at the bottom.
				int margin = CommonUtil.dpToPx(activityContext, 10);
				container.setLayoutParams(params);
				container.setPadding(margin, margin, margin, 0);
				container.setVisibility(View.VISIBLE);

				image.setTag(item.getTitle());
				image.setOnClickListener(this);
				imageLoader.displayImage(item.getTitle(), image);
			}
		}
		return view;
	}

	@Override
	public final Object getItem(int position) {
		return getDetailItem(position);
	}

	private float itemWidth;
	private List<Image> images;
	private Context activityContext;
	private List<DetailItem> details;
	private ImageLoader imageLoader;

	@Override
	public final void onClick(View v) {
		ImagePicker imagePicker;
		String url;
		Object obj = v.getTag();
		if (obj == null) {
			return;
		}

		url = (String) obj;
		if (TextUtils.isEmpty(url) || images == null || images.size() == 0) {
			return;
		}

		// The first image with the same URL wins; with no match, index stays -1 when it is passed
		// to the picker.
		int index = -1;
		for (int i = 0; i < images.size(); i++) {
			Image item = images.get(i);
			if (url.equals(item.getImgUrl())) {
				index = i;
				break;
			}
		}

		imagePicker = new ImagePicker((Activity) activityContext, (byte) 0);
		imagePicker.showImagePicker(images, index);
	}
}
