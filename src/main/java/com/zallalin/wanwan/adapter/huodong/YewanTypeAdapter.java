/*
 * Lists HuodongList entries as rows. getView binds text and a cover image, plus an order-state
 * label unless setShowStatus(false) was called. Tapping a row's root view shows a PopUtil popup
 * for the entry's suPhone, and onItemClick opens YewanDeailActivity with the order id. Rows are
 * replaced with setItems or extended with appendItems. The class and its BaseAdapter overrides are
 * not final, unlike the other two adapters here.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.content.Context;
import android.content.Intent;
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
import com.zallalin.wanwan.activity.huodong.YewanDeailActivity;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class YewanTypeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	Context context;
	private List<HuodongList> items;
	private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * Defaults to true; setShowStatus does not refresh the list, so a change shows on the next
     * bind.
     */
    private boolean showStatus = true;
	
	/**
	 * context must be a FragmentActivity for the loader cast, and the loader obtained here is
	 * given the event placeholder as its default image.
	 */
	public YewanTypeAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoaderManager.getInstance().getListLoader((FragmentActivity) context);
		imageLoader.setDefaultImage(R.drawable.default_huodong_image);
	}
	
	private HuodongList getOrderAt(int position) {
		return items.get(position);
	}
	
	/**
	 * A null argument is ignored and the current rows stay; otherwise the rows are replaced by a
	 * copy of the given list's elements.
	 */
	public final void setItems(List<HuodongList> items) {
		if(items != null) {
			if(this.items == null) {
				this.items = new ArrayList<HuodongList>();
			} else {
				this.items.clear();
			}
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}
	
	public final void setShowStatus(boolean showStatus) {
		this.showStatus = showStatus;
	}
	
	/**
	 * items must be non-null, since ArrayList.addAll throws NullPointerException on null.
	 */
	public final void appendItems(List<HuodongList> items) {
		if(this.items != null) {
			this.items.addAll(items);
		} else {
			this.items = new ArrayList<HuodongList>();
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrderAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			YewanTypeViewHolder holder = new YewanTypeViewHolder(this);
			convertView = inflater.inflate(R.layout.orderitem_yewan, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.orderitem_yewan_title);
			holder.rootView = convertView.findViewById(R.id.orderitem_yewan_rootview);
			holder.priceView = (TextView) convertView.findViewById(R.id.orderitem_yewan_page);
			holder.imageView = (ImageView) convertView.findViewById(R.id.orderitem_yewan_image);
			holder.timeView = (TextView) convertView.findViewById(R.id.orderitem_yewan_time);
			holder.countView = (TextView) convertView.findViewById(R.id.orderitem_yewan_tag3);
			holder.feeView = (TextView) convertView.findViewById(R.id.orderitem_yewan_tag2);
			holder.actionView = (TextView) convertView.findViewById(R.id.orderitem_yewan_tag);
			holder.statusView = (TextView) convertView.findViewById(R.id.orderitem_yewan_status);
			convertView.setTag(holder);
		}
		YewanTypeViewHolder holder = (YewanTypeViewHolder) convertView.getTag();
		HuodongList huodong = getOrderAt(position);
		// As bound below, countView gets bookingTime, feeView suName and actionView address, and
		// suPhone becomes the popup argument.
		String title = huodong.title;
		String price = huodong.price;
		String url = huodong.suPhone;
		String imageUrl = huodong.coverPic;
		String time = huodong.time;
		String count = huodong.bookingTime;
		String fee = huodong.suName;
		String action = huodong.address;
		holder.titleView.setText(title);
		holder.priceView.setText(price);
		holder.timeView.setText(time);
		holder.countView.setText(count);
		holder.feeView.setText(fee);
		holder.actionView.setText(action);
		// The placeholder is set explicitly for an empty URL so a recycled row doesn't keep the
		// previous cover.
		if(!TextUtils.isEmpty(imageUrl)) {
			imageLoader.loadImage(imageUrl, holder.imageView);
		} else {
			holder.imageView.setImageResource(R.drawable.default_huodong_image);
		}
		// Labels: "0" unpaid, "1" awaiting confirmation, "2" not consumed, "3" consumed, "7"
		// refunded, "8" refunding, "9" closed; any other value, null included, gives empty text.
		// INVISIBLE keeps the label's space in the layout.
		if(showStatus) {
			holder.statusView.setVisibility(View.VISIBLE);
			String status = huodong.orderState;
			if("0".equals(status)) {
				holder.statusView.setText("未支付");
			} else if("1".equals(status)) {
				holder.statusView.setText("待确认");
			} else if("2".equals(status)) {
				holder.statusView.setText("未消费");
			} else if("3".equals(status)) {
				holder.statusView.setText("已消费");
			} else if("7".equals(status)) {
				holder.statusView.setText("已退款");
			} else if("8".equals(status)) {
				holder.statusView.setText("退款中");
			} else if("9".equals(status)) {
				holder.statusView.setText("已关闭");
			} else {
				holder.statusView.setText("");
			}
		} else {
			holder.statusView.setVisibility(View.INVISIBLE);
		}
		// A new listener on every bind keeps a recycled row from opening the previous entry's
		// popup.
		holder.rootView.setOnClickListener(new YewanTypeClickListener(this, url));
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View clickView, int position, long id) {
		// Subtracts one, so list position 1 opens items[0].
		HuodongList order = getOrderAt(position - 1);
		Intent intent = new Intent();
		intent.setClass(context, YewanDeailActivity.class);
		intent.putExtra("extra_order_id", order.orderId);
		context.startActivity(intent);
	}
}
