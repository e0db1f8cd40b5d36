/*
 * Backs a list of product cards, each with a fixed-height frame, a main image, a price label, a
 * hot or new badge and a pair of labels that depend on displayMode. Products live in the adapter's
 * own list. setProducts replaces that list and addProducts extends it. Neither calls
 * notifyDataSetChanged, so callers refresh the view themselves. getView reuses the row holder
 * stored in the view tag and plays a slide-in animation on rows past the last position bound.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Product;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.SpannedUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreBarAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	private List<Product> products = new ArrayList<Product>();

	private ImageLoader imageLoader;
	private String displayMode = "1";
	/**
	 * Frame height in pixels, kept at a 750:430 width-to-height ratio of the screen width.
	 */
	private int imageHeight;
	/**
	 * Position of the row bound last; getView compares against it to decide whether to animate.
	 */
	private int lastPosition;

	public MoreBarAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		imageLoader = ImageLoaderManager.getInstance().getWideLoader((FragmentActivity)context);
		int screenWidth = CommonUtil.getScreenWidth(this.context);
		// e.g. a 1080-pixel-wide screen gives 1080 * 430 / 750 = 619 pixels after integer
		// division.
		imageHeight = screenWidth * 430 / 750;
	}

	/**
	 * Returns null instead of throwing when the position is outside the list.
	 */
	public final Product getProduct(int position) {
		Product product = null;

		try {
			product = this.products.get(position);
		} catch (Exception e) {
			product = null;
		}

		return product;
	}

	public final void addProducts(List<Product> products) {
		this.products.addAll(products);
	}

	public final void setProducts(List<Product> products) {
		this.products.clear();
		this.products.addAll(products);
	}

	@Override
	public int getCount() {
		return this.products.size();
	}

	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoreBarViewHolder holder = null;

		// A recycled view without a holder tag is treated like no view and inflated fresh.
		if (convertView == null || convertView.getTag() == null) {
			holder = new MoreBarViewHolder(this, (byte) 0);
			convertView = inflater.inflate(R.layout.product_item_three_item, null);
			holder.frame = (FrameLayout) convertView.findViewById(R.id.parent_frame);
			// Every card's frame gets the same precomputed height, so all cards share one aspect
			// ratio.
			holder.frame.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight));
			holder.icon1 = (ImageView) convertView.findViewById(R.id.icon_1);
			holder.icon2 = (ImageView) convertView.findViewById(R.id.icon_2);
			holder.icon3 = (ImageView) convertView.findViewById(R.id.icon_3);
			holder.icon4 = (ImageView) convertView.findViewById(R.id.icon_4);
			holder.label1 = (TextView) convertView.findViewById(R.id.label_1);
			holder.label2 = (TextView) convertView.findViewById(R.id.label_2);
			holder.label3 = (TextView) convertView.findViewById(R.id.label_3);
			holder.label4 = (TextView) convertView.findViewById(R.id.label_4);
			convertView.setTag(holder);
		} else {
			holder = (MoreBarViewHolder) convertView.getTag();
		}
		
		Product dto = this.products.get(position);

		// The product's name value is what goes to the image loader. An empty one clears both the
		// image and its tag, so a recycled row does not keep the old picture.
		if (!"".equals(dto.getName())) {
			imageLoader.loadImage(dto.getName(), holder.icon1);
		} else {
			holder.icon1.setTag(null);
			holder.icon1.setImageDrawable(null);
		}

		int maxWidth = 0;
		// The price label is capped at the measured width of twelve copies of one character, so
		// longer text cannot widen it past that.
		int maxCount = 24 / 2;
		String name = "";
		for (int i = 0; i < maxCount; i++) {
			name += "酒";
		}
		Paint textPaint = holder.label1.getPaint();
		maxWidth = (int) textPaint.measureText(name);
		holder.label1.setMaxWidth(maxWidth);
		holder.label1.setText(dto.getPrice());
		
		// The badge appears only for stock values "hot" or "new"; otherwise it is hidden so a
		// recycled row loses its old badge.
		if ("hot".equals(dto.getStock())) {
			holder.icon4.setVisibility(View.VISIBLE);
			holder.icon4.setImageResource(R.drawable.recommend_icon_hot);
		} else if ("new".equals(dto.getStock())) {
			holder.icon4.setVisibility(View.VISIBLE);
			holder.icon4.setImageResource(R.drawable.recommend_icon_new);
		} else {
			holder.icon4.setVisibility(View.GONE);
		}
		
		// Mode "1" shows the image-URL value with an empty caption, "3" shows a rating, and any
		// other mode shows a per-person price.
		if ("1".equals(this.displayMode)) {
			holder.label3.setText("");
			holder.label4.setText(dto.getImageUrl());
		} else if ("3".equals(this.displayMode)) {//评分
			String ratingStr = dto.getDescription();
			String sStr = "";
			// A rating such as "4.5" is split into "4." and "5", drawn at 15dp and 12dp. Without a
			// dot, the whole value stays in the first part and the second part is empty.
			if (!TextUtils.isEmpty(ratingStr) && ratingStr.contains(".")) {
				try {
					String[] rsStr = ratingStr.split("\\.");
					ratingStr = rsStr[0] + ".";
					sStr = rsStr[1];
				} catch (Exception e) {
				}
			}
			holder.label3.setText("评分");
			holder.label4.setText(SpannedUtils.createSizedSpannable(ratingStr, sStr, CommonUtil.dpToPx(context, 15.0F), CommonUtil.dpToPx(context, 12.0F)));
		} else {
			holder.label3.setText("人均");
			holder.label4.setText("￥" + dto.getSalePrice());
		}

		holder.label2.setText(dto.getBrand());
		
		// Clears any animation left on a recycled view before deciding on a new one.
		convertView.clearAnimation();
		// Only a row with a higher position than the last one bound, as when scrolling down, plays
		// the slide-in.
		if (position > lastPosition) {
			convertView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
		}
		lastPosition = position;

		return convertView;
	}

}
