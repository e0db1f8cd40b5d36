/*
 * Backs a list of orders. getView binds each HuodongList to a recycled row and maps orderState to
 * a label, and for state "1" only it shows two action buttons. Those buttons start background
 * threads that share this adapter's loading dialog. The threads send their result to the
 * caller-supplied handler and close the dialog through dismissHandler. A tap on a row's root view
 * opens a popup for the consumer's phone, while onItemClick opens the order detail activity.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.huodong.DarenYewanOrderDeatilActivity;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public final class DarenYewanOrderAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	Context context;
	/**
	 * Caller-supplied target for thread results, which arrive as message 10 (status query) or 11
	 * (cancelBooking) with the order id in the data bundle.
	 */
	Handler handler;
	private List<HuodongList> orders;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	
	/**
	 * One loading dialog shared by all rows, created lazily by the click listeners and dismissed
	 * by dismissHandler.
	 */
	AlertDialog dialog;
	/**
	 * Built during construction, so this Handler binds to the constructing thread's Looper; the
	 * adapter must be created on a thread that has one, normally the main thread, which is also
	 * where dismiss then runs.
	 */
	Handler dismissHandler = new DismissDialogHandler(this);
	
	/**
	 * context must be a FragmentActivity for the thumb loader cast; the row listeners later cast
	 * it to FragmentActivity or Activity as well.
	 */
	public DarenYewanOrderAdapter(Context context, Handler handler) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) context);
		this.handler = handler;
	}
	
	/**
	 * No bounds check: position must be 0..getCount()-1 and orders must already be non-null.
	 */
	private HuodongList getOrderAt(int position) {
		return orders.get(position);
	}
	
	public final List<HuodongList> getList() {
		return orders;
	}
	
	/**
	 * Replaces the contents in place, so getList keeps returning the same object; null just
	 * empties it. Don't pass the list obtained from getList, because clear() would empty it before
	 * addAll copies from it.
	 */
	public final void setList(List<HuodongList> orders) {
		if(this.orders == null) {
			this.orders = new ArrayList<HuodongList>();
		}
		this.orders.clear();
		if(orders != null) {
			this.orders.addAll(orders);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * orders must be non-null, since ArrayList.addAll throws NullPointerException on null.
	 */
	public final void addList(List<HuodongList> orders) {
		if(this.orders != null) {
			this.orders.addAll(orders);
		} else {
			this.orders = new ArrayList<HuodongList>();
			this.orders.addAll(orders);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public final int getCount() {
		// Before the first setList or addList the list is null and counts as empty.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public final Object getItem(int position) {
		return getOrderAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and view lookup happen only for a new row; a recycled row reuses the holder
		// stored in its tag.
		if(convertView == null) {
			DarenOrderViewHolder holder = new DarenOrderViewHolder(this);
			convertView = inflater.inflate(R.layout.orderitem_darengou, null);
			holder.image = (ImageView) convertView.findViewById(R.id.orderitem_darengou_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.orderitem_yewan_title);
			holder.rootView = convertView.findViewById(R.id.orderitem_yewan_rootview);
			holder.timeView = (TextView) convertView.findViewById(R.id.orderitem_yewan_time);
			holder.feeView = (TextView) convertView.findViewById(R.id.orderitem_darengou_time);
			holder.countView = (TextView) convertView.findViewById(R.id.orderitem_yewan_tag);
			holder.dateView = (TextView) convertView.findViewById(R.id.orderitem_darengou_date);
			holder.statusView = (TextView) convertView.findViewById(R.id.orderitem_yewan_status);
			holder.confirmButton = convertView.findViewById(R.id.orderitem_darengou_confirmBtn);
			holder.cancelButton = convertView.findViewById(R.id.orderitem_darengou_cancelBtn);
			convertView.setTag(holder);
		}
		DarenOrderViewHolder holder = (DarenOrderViewHolder) convertView.getTag();
		HuodongList order = getOrderAt(position);
		
		// consumerPhone, not the order id, is what the row click listener receives below.
		String imageUrl = order.consumerPic;
		String name = order.consumerName;
		String userId = order.consumerPhone;
		String time = order.time;
		String feeDate = order.bookingTime;
		String fee = order.price;
		String countDate = order.amount;
		String status = order.orderState;
		
		if(!TextUtils.isEmpty(imageUrl)) {
			imageLoader.loadHeadImage(imageUrl, holder.image);
		} else {
			holder.image.setImageResource(R.drawable.default_userhead_big_man);
		}
		
		holder.nameView.setText(name);
		holder.timeView.setText(time);
		holder.feeView.setText("预定时间: " + feeDate);
		holder.countView.setText("费用: " + fee);
		holder.dateView.setText("份数: " + countDate);
		
		// Buttons and status colour are reset on every bind because a recycled row may still show
		// the state of the order it displayed before.
		holder.confirmButton.setVisibility(View.INVISIBLE);
		holder.cancelButton.setVisibility(View.INVISIBLE);
		
		holder.statusView.setTextColor(Color.parseColor("#333333"));
		// Label mapping: "0" unpaid; "1" awaiting confirmation in red with both buttons; "2"
		// awaiting voucher check in red; "3" voucher checked; "7", "8" and "9" all cancelled; any
		// other value, null included, leaves the label empty.
		if("0".equals(status)) {
			holder.statusView.setText("未支付");
		} else if("1".equals(status)) {
			holder.statusView.setTextColor(context.getResources().getColor(R.color.yewanxi_red));
			holder.statusView.setText("待确认");
			holder.statusView.setVisibility(View.VISIBLE);
			holder.confirmButton.setVisibility(View.VISIBLE);
			holder.cancelButton.setVisibility(View.VISIBLE);
		} else if("2".equals(status)) {
			holder.statusView.setTextColor(context.getResources().getColor(R.color.yewanxi_red));
			holder.statusView.setText("待验券");
		} else if("3".equals(status)) {
			holder.statusView.setText("已验券");
		} else if("7".equals(status)) {
			holder.statusView.setText("已取消");
		} else if("8".equals(status)) {
			holder.statusView.setText("已取消");
		} else if("9".equals(status)) {
			holder.statusView.setText("已取消");
		} else {
			holder.statusView.setText("");
		}
		
		String orderId = order.orderId;
		// New listeners are attached on every bind so a recycled row never acts on the order it
		// showed earlier.
		holder.rootView.setOnClickListener(new DarenOrderClickListener(this, userId));
		// confirmButton starts the status query (message 10) via CancelOrderClickListener, and
		// cancelButton starts cancelBooking (message 11) via ConfirmOrderClickListener.
		holder.confirmButton.setOnClickListener(new CancelOrderClickListener(this, orderId));
		holder.cancelButton.setOnClickListener(new ConfirmOrderClickListener(this, orderId));
		return convertView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parentView, View clickView, int position, long id) {
		// Subtracts one, so the list must show exactly one row before the first order: list
		// position 1 opens orders[0].
		HuodongList order = getOrderAt(position - 1);
		String orderId = order.orderId;
		Intent intent = new Intent();
		intent.setClass(context, DarenYewanOrderDeatilActivity.class);
		intent.putExtra("extra_order_id", orderId);
		context.startActivity(intent);
	}
}
