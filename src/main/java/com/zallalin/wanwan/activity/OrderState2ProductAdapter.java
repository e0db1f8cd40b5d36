/*
 * Shows an order's product lines from a private list that setItems fills. getView reuses rows by
 * keeping an OrderState2ProductHolder in each row's tag. The last row is drawn as a highlighted
 * summary, red with larger text and a count written as "N份". Other rows are plain, with the count
 * written as "xN". A count of "0" then overrides either style to show the price as a deduction.
 */
package com.zallalin.wanwan.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.ProductItem;

import java.util.ArrayList;
import java.util.List;

final class OrderState2ProductAdapter extends BaseAdapter {
	
	public OrderState2ProductAdapter(OrderState2Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
    
	/**
	 * The caller's list is copied rather than kept; null empties the adapter, and
	 * notifyDataSetChanged redraws the rows in both cases.
	 */
	public void setItems(List<ProductItem> products) {
		items.clear();
		if (products != null) {
			items.addAll(products);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids are not stable when setItems replaces the
		// list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderState2ProductHolder holder = null;
		// A fresh row is inflated without a parent and its three text views are cached in the
		// holder; recycled rows get the holder back from their tag.
		if (convertView == null) {
			holder = new OrderState2ProductHolder(this);
			convertView = inflater.inflate(R.layout.order_product_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.text);
			holder.countView = (TextView) convertView.findViewById(R.id.tag_text);
			holder.priceView = (TextView) convertView.findViewById(R.id.text_sub);
			convertView.setTag(holder);
		} else {
			holder = (OrderState2ProductHolder) convertView.getTag();
		}
		
		ProductItem item = items.get(position);
		holder.nameView.setText(item.getName());
		holder.priceView.setText("￥" + item.getPrice());
		// Both branches set every colour and size because recycled rows keep the previous styling.
		// With three items, positions 0 and 1 show "x2" in grey at size 14, while position 2 shows
		// "2份" in red at size 15.
		if (position == items.size() - 1) {
			holder.nameView.setTextColor(Color.parseColor("#F16258"));
			holder.countView.setTextColor(Color.parseColor("#F16258"));
			holder.priceView.setTextColor(Color.parseColor("#F16258"));
			holder.countView.setTextSize(15);
			holder.priceView.setTextSize(15);
			holder.countView.setText(item.getCount() + "份");
		} else {
			holder.nameView.setTextColor(Color.parseColor("#4D4D4D"));
			holder.countView.setTextColor(Color.parseColor("#929292"));
			holder.priceView.setTextColor(Color.parseColor("#929292"));
			holder.countView.setTextSize(14);
			holder.priceView.setTextSize(14);
			holder.countView.setText("x" + item.getCount());
		}
		// This check runs after the styling, so it wins even on the last row. Count "0" with price
		// "5" shows "-￥5" in red and a blank count.
		if ("0".equals(item.getCount())) {
			holder.nameView.setTextColor(Color.parseColor("#4D4D4D"));
			holder.priceView.setTextColor(Color.parseColor("#F16258"));
			holder.priceView.setTextSize(14);
			holder.countView.setText("");
			holder.priceView.setText("-￥" + item.getPrice());
		}
		
		return convertView;
	}

	Context context;
	LayoutInflater inflater;
	private List<ProductItem> items = new ArrayList<ProductItem>();
	final OrderState2Activity activity;
}
