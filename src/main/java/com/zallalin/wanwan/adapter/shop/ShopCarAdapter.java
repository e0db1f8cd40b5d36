/*
 * Lists cart entries (TakeOrderDetail) with a name, a line total and a quantity, and lets the two
 * arrow views on each row change that entry's selected quantity in place. setDetails keeps the
 * caller's list and does not copy it. onClick edits the tapped entry, removes it from that same
 * list once its quantity drops to zero, refreshes the rows, and hands the changed entry to the
 * optional listener. Rows are recycled, with a ShopCarViewHolder stored in each row view's tag.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.shop.TakeOrderDetail;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.List;

public class ShopCarAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private LayoutInflater inflater;
	private List<TakeOrderDetail> details;
	private OnTakeOrderDetailListener listener;

	public ShopCarAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	private TakeOrderDetail getDetail(int position) {
		return details.get(position);
	}

	public final void setListener(OnTakeOrderDetailListener listener) {
		this.listener = listener;
	}

	public final void setDetails(List<TakeOrderDetail> details) {
		this.details = details;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return details == null ? 0 : details.size();
	}

	@Override
	public Object getItem(int position) {
		return getDetail(position);
	}

	@Override
	public long getItemId(int position) {
		// Unlike the other shop adapters, row ids come from the entry's own id rather than from
		// its position.
		return details.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ShopCarViewHolder viewHolder = new ShopCarViewHolder(this);
			convertView = inflater.inflate(R.layout.item_shop_car, null);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.priceText = (TextView) convertView
					.findViewById(R.id.origin_price);
			viewHolder.countText = (TextView) convertView
					.findViewById(R.id.status);
			viewHolder.checkView = convertView.findViewById(R.id.show_divider);
			viewHolder.addView = convertView.findViewById(R.id.arrow_add);
			viewHolder.removeView = convertView.findViewById(R.id.arrow_remove);
			convertView.setTag(viewHolder);
		}
		ShopCarViewHolder holder = (ShopCarViewHolder) convertView.getTag();
		TakeOrderDetail detail = getDetail(position);
		// Only the last row shows the check view. Other rows use INVISIBLE, which keeps the view's
		// space, and recycled rows are reset on every bind.
		if (position == details.size() - 1) {
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			holder.checkView.setVisibility(View.INVISIBLE);
		}

		if (detail != null) {
			holder.nameText.setText(detail.getTitle());
			// The shown price is the quantity times the unit price. For example, 3 selected at 12
			// shows the yuan sign followed by the string form of 36.
			holder.priceText.setText("￥" + detail.getSelected()
					* detail.getPrice());
			holder.countText.setText(detail.getSelected() + "");
			// Each arrow carries its row position as a tag so the shared onClick can find the
			// entry. The tag is rewritten on every bind because row views are recycled.
			holder.addView.setTag(position);
			holder.removeView.setTag(position);
			holder.addView.setOnClickListener(this);
			holder.removeView.setOnClickListener(this);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.arrow_add || id == R.id.arrow_remove) {
			// The tag holds the position written by the most recent getView for this arrow.
			int position = (Integer) v.getTag();
			TakeOrderDetail detail = getDetail(position);
			if (detail != null) {
				int quantity = detail.getSelected();
				// Here arrow_remove raises the quantity and arrow_add lowers it. A raise is capped
				// first by getCount and then by getMaxCount, and showMax stops a second toast.
				// Example: count 5, max 3, selected 5 goes to 6, is cut to 5 with the stock toast,
				// and the max check is skipped. With selected 3, the value 4 passes the stock
				// check and is cut to 3 with the max toast.
				if (id == R.id.arrow_remove) {
					quantity++;
					boolean showMax = false;
					if (quantity > detail.getCount()) {
						quantity = detail.getCount();
						CommonUtil.showToast(context, "该商品最多可购买"
								+ detail.getCount() + detail.getUnit());
						showMax = true;
					}
					if (quantity > detail.getMaxCount() && !showMax) {
						quantity = detail.getMaxCount();
						CommonUtil.showToast(context, "该商品最多可购买"
								+ detail.getMaxCount() + detail.getUnit());
					}
				} else {
					quantity--;
				}
				// A quantity of zero or less takes the entry out of the shared list and resets it
				// to 0, so the listener receives the removed entry. notifyDataSetChanged then
				// rebinds the shifted rows.
				if (quantity > 0) {
					detail.setSelected(quantity);
				} else {
					detail = details.remove(position);
					detail.setSelected(0);
				}
				notifyDataSetChanged();
				if (listener != null) {
					listener.onDetailSelected(detail);
				}
			}
		}
	}

}
