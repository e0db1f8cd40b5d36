/*
 * Renders coupons as cards showing title, end time, scope and limit texts, an amount chosen by
 * coupon type, and a colour scheme chosen by whether the coupon can be used. setCoupons installs
 * the list and requests a redraw. getCount reports 0 until then, and getView binds each card from
 * getCoupon.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Coupon;
import com.zallalin.wanwan.view.XCRoundRectImageView;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	private LayoutInflater		inflater;
	private List<Coupon>		coupons;
	private Context				context;

	public CouponAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Reads the stored list directly, so it needs setCoupons to have supplied one first.
	 */
	public final Coupon getCoupon(int position) {
		return coupons.get(position);
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later edits to it show on the next redraw; a
	 * null list is ignored and the old one stays.
	 */
	public final void setCoupons(List<Coupon> list) {
		if (list != null) {
			coupons = list;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		int result = 0;
		if (coupons != null) {
			result = coupons.size();
		}
		return result;
	}

	@Override
	public Object getItem(int position) {
		return getCoupon(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder;
		if (convertView == null) {
			holder = new CouponViewHolder(this);

			convertView = inflater.inflate(R.layout.gridview_activity_item, null);

			holder.titleText = (TextView) convertView.findViewById(2131099768);
			holder.valueText = (TextView) convertView.findViewById(R.id.value);
			holder.typeText = (TextView) convertView.findViewById(R.id.type);
			holder.dateText = (TextView) convertView.findViewById(R.id.date);
			holder.statusText = (TextView) convertView.findViewById(R.id.status);

			holder.coverImage = (XCRoundRectImageView) convertView.findViewById(R.id.cover);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.icon);

			holder.arrowImage = (ImageView) convertView.findViewById(R.id.arrow);
			holder.countText = (TextView) convertView.findViewById(R.id.count);
			holder.priceText = (TextView) convertView.findViewById(R.id.price);
			
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}

		Coupon coupon = getCoupon(position);

		String title = coupon.getTitle();
		// The holder names don't match the data: valueText shows the end time and dateText shows
		// the limit text.
		String value = coupon.getEndTimeText();
		String type = coupon.getScopeText();
		String date = coupon.getLimitText();

		holder.titleText.setText(title);
		holder.valueText.setText(value);
		holder.typeText.setText(type);
		holder.dateText.setText(date);

		// Type 1 shows the reduction, 2 the discount and 3 the money amount, and type 2 swaps the
		// count label for the price label; any other type leaves the status text and both labels
		// as the reused view last had them.
		int couponType = coupon.getType();
		if (couponType == 1) {
			holder.statusText.setText(coupon.getReduce());

			holder.countText.setVisibility(View.VISIBLE);
			holder.priceText.setVisibility(View.GONE);
		} else if (couponType == 2) {
			holder.statusText.setText(coupon.getDiscount());

			holder.countText.setVisibility(View.GONE);
			holder.priceText.setVisibility(View.VISIBLE);
		} else if (couponType == 3) {
			holder.statusText.setText(coupon.getMoney());

			holder.countText.setVisibility(View.VISIBLE);
			holder.priceText.setVisibility(View.GONE);
		}

		// Only the exact string "0", a coupon that can't be used, takes the else branch, while null
		// or any other value takes this one. Each branch sets every colour, icon and arrow so
		// recycled rows carry nothing over.
		if (!"0".equals(coupon.getEnable())) {
			// Usable cards take a fixed cover colour and use the highlight colour for the end
			// time, scope and limit lines and the normal colour elsewhere.
			holder.coverImage.setBackgroundColor(Color.parseColor("#BD9E6F"));
			holder.iconImage.setBackgroundResource(R.drawable.ic_coupon_enable);
			holder.arrowImage.setVisibility(View.VISIBLE);

			int normalColor = context.getResources().getColor(R.color.coupon_enable_normal_color);
			int hightlightColor = context.getResources().getColor(R.color.coupon_enable_highlight_color);

			holder.titleText.setTextColor(normalColor);
			holder.valueText.setTextColor(hightlightColor);
			holder.typeText.setTextColor(hightlightColor);
			holder.dateText.setTextColor(hightlightColor);
			holder.countText.setTextColor(normalColor);
			holder.statusText.setTextColor(normalColor);
			holder.priceText.setTextColor(normalColor);
		} else {
			holder.coverImage.setBackgroundColor(Color.parseColor("#F0F0F0"));
			holder.iconImage.setBackgroundResource(R.drawable.ic_coupon_disable);
			holder.arrowImage.setVisibility(View.GONE);

			int disableColor = context.getResources().getColor(R.color.coupon_disable_color);

			holder.titleText.setTextColor(disableColor);
			holder.valueText.setTextColor(disableColor);
			holder.typeText.setTextColor(disableColor);
			holder.dateText.setTextColor(disableColor);
			holder.countText.setTextColor(disableColor);
			holder.statusText.setTextColor(disableColor);
			holder.priceText.setTextColor(disableColor);
		}
		// The fill colour is the same for usable and unusable cards and is set after the
		// background on each bind.
		holder.coverImage.setFillColor(Color.parseColor("#EAEAEA"));

		return convertView;
	}

}
