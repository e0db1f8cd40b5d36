/*
 * Shows TakeOrderParent entries as a category column. The entry at selectedPosition gets highlight
 * colors, and each category shows its count badge when the count is positive. setSelectedPosition
 * and setParents both refresh the list, so the highlight follows the latest selection.
 * selectedPosition starts at 0, so the first row is highlighted before any selection is made.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.shop.TakeOrderParent;

import java.util.List;

public class TakeOrderParentAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<TakeOrderParent> parents;

	/**
	 * Index into parents of the highlighted row. It is not checked against the list size, so a
	 * value outside it highlights no row.
	 */
	private int selectedPosition=0;

	public TakeOrderParentAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	private TakeOrderParent getParent(int position) {
		return parents.get(position);
	}

	public final int getSelectedPosition() {
		return selectedPosition;
	}

	public final void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
		String message = "TakeOrderParentAdapter setSelectedPosition1 : "+this.selectedPosition;
	}

	public final void setParents(List<TakeOrderParent> parents) {
		this.parents = parents;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return parents == null ? 0 : parents.size();
	}

	@Override
	public Object getItem(int position) {
		return getParent(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			TakeOrderParentHolder viewHolder = new TakeOrderParentHolder(this);
			convertView = inflater.inflate(R.layout.item_take_order_parent,
					null);
			viewHolder.rootView = convertView.findViewById(R.id.root_container);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.level_txt);
			viewHolder.countView = (TextView) convertView
					.findViewById(R.id.score);
			convertView.setTag(viewHolder);
		}
		TakeOrderParentHolder holder = (TakeOrderParentHolder) convertView
				.getTag();

		TakeOrderParent orderParent = getParent(position);
		if (orderParent != null) {
			int textColor;
			int bgColor;
			// Text and background colors are set on both branches of every bind, so a recycled row
			// never keeps an old highlight.
			if (position == selectedPosition) {
				String message = "TakeOrderParentAdapter setSelectedPosition2 "+selectedPosition;
				textColor = Color.parseColor("#41ACFD");
				bgColor = Color.parseColor("#2A4259");
			} else {
				textColor = Color.parseColor("#FFFFFF");
				bgColor = Color.parseColor("#233648");
			}

			holder.titleView.setText(orderParent.getName());
			holder.titleView.setTextColor(textColor);
			holder.rootView.setBackgroundColor(bgColor);
			int count = orderParent.getCount();
			// A count of zero or less sets the badge text to 0 and hides it with INVISIBLE,
			// keeping its space in the row.
			if (count > 0) {
				holder.countView.setText(count + "");
				holder.countView.setVisibility(View.VISIBLE);
			} else {
				holder.countView.setText("0");
				holder.countView.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

}
