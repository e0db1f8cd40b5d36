/*
 * List adapter for ticket histories that mixes two row kinds, chosen by each entry's count field:
 * 0 draws a section row with a title and a date, and 1 draws an order row from the entry's
 * HuodongList. getView inflates and tags a holder once per new view, then fills it on every bind.
 * Item clicks open the order detail screen for order rows only.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.huodong.DarenYewanOrderDeatilActivity;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.huodong.TicketHistory;

import java.util.ArrayList;
import java.util.List;

public class YanquanHistoryAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	/**
	 * Adapter-owned list built by setList and addList; it is null until the first call, and
	 * getCount reports zero rows while it is null.
	 */
	private List<TicketHistory> histories;
	private LayoutInflater inflater;
	private Context context;

	public YanquanHistoryAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	private TicketHistory getHistoryAt(int index) {
		return histories.get(index);
	}

	/**
	 * Copies the entries instead of keeping the caller's list, so later changes to that list do
	 * not show until setList or addList is called again. A null list leaves the current content
	 * unchanged.
	 */
	public final void setList(List<TicketHistory> list) {
		if (list != null) {
			if (histories == null) {
				histories = new ArrayList<TicketHistory>();
			} else {
				histories.clear();
			}
			histories.addAll(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * Unlike setList, this method has no null check, so the list passed in must not be null.
	 */
	public final void addList(List<TicketHistory> list) {
		if (histories != null) {
			histories.addAll(list);
		} else {
			histories = new ArrayList<TicketHistory>();
			histories.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return histories == null ? 0 : histories.size();
	}

	@Override
	public Object getItem(int position) {
		return getHistoryAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The view type is the entry's count value, which must be 0 or 1 to match getViewTypeCount;
	 * getView fills only those two kinds.
	 */
	@Override
	public int getItemViewType(int position) {
		return (histories.get(position)).count;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The type is read before any inflation, so a recycled view, which the framework pools by
		// type, already carries the matching holder in its tag.
		final int type = getItemViewType(position);
		if (convertView == null) {
			if (type == 0) {
				convertView = inflater.inflate(R.layout.item_history_section,
						null);
				YanquanHistoryTitleHolder holder = new YanquanHistoryTitleHolder(
						this);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.history_title);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.deal_date);
				convertView.setTag(holder);
			} else if (type == 1) {
				convertView = inflater
						.inflate(R.layout.item_activity_history, null);
				YanquanHistoryItemHolder holder = new YanquanHistoryItemHolder(
						this);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.activity_date);
				holder.codeView = (TextView) convertView
						.findViewById(R.id.deal_code);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.deal_name);
				holder.feeView = (TextView) convertView
						.findViewById(R.id.deal_fee);
				holder.statusView = (TextView) convertView
						.findViewById(R.id.status_msg);
				convertView.setTag(holder);
			}
		}

		TicketHistory history = getHistoryAt(position);

		if (type == 0) {
			YanquanHistoryTitleHolder holder = (YanquanHistoryTitleHolder) convertView
					.getTag();
			String title = history.title;
			String subtitle = history.description;

			// The section row shows the entry's description in the title view and its title in the
			// date view.
			holder.titleView.setText(subtitle);
			holder.dateView.setText(title);
		} else if (type == 1) {
			YanquanHistoryItemHolder holder = (YanquanHistoryItemHolder) convertView
					.getTag();
			HuodongList activity = history.activity;
			String startDate = activity.bookingTime;
			String dealCode = activity.orderId;
			String dealName = activity.title;
			String dealFee = activity.orderPrice;
			String status = activity.stateName;
			holder.dateView.setText(startDate);
			holder.codeView.setText(dealCode);
			holder.nameView.setText(dealName);
			holder.feeView.setText(dealFee);
			// Only one fixed state name gets the marker text; any other state clears it, so a
			// recycled row does not keep an old marker.
			if ("系统自动验券".equals(status)) {
				holder.statusView.setText("(系统自动)");
			} else {
				holder.statusView.setText("");
			}
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position is one ahead of the data index, so position 1 reads entry 0. Only
		// order rows (type 1) start DarenYewanOrderDeatilActivity with the order id.
		int index = position - 1;
		int type = getItemViewType(index);
		TicketHistory history = getHistoryAt(index);
		if (type == 1) {
			Intent intent = new Intent();
			intent.setClass(context, DarenYewanOrderDeatilActivity.class);
			intent.putExtra("extra_order_id",
					history.activity.orderId);
			context.startActivity(intent);
		}
	}
}
