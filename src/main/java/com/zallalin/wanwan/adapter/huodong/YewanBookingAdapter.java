/*
 * List adapter for bookings that fills a tagged BookingViewHolder for each YewanBooking, loads the
 * cover through a list image loader and labels the row by its state code. Each bind attaches new
 * AcceptClickListener, CancelClickListener and ProfileClickListener objects, each built with this
 * adapter and the row's booking. The package-visible fields context, listener, dialog,
 * selectedCode and handler can be reached by those same-package classes. Row clicks open
 * YewanDeailActivity for the booking's order.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.huodong.YewanDeailActivity;
import com.zallalin.wanwan.bean.huodong.YewanBooking;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.List;

@SuppressLint("HandlerLeak")
public class YewanBookingAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	private List<YewanBooking> bookings;
	private LayoutInflater inflater;
	Context context;
	BookingActionCallback listener;
	private ImageLoader imageLoader;
	AlertDialog dialog;
	String selectedCode;
	/**
	 * Created with this adapter as a field initializer, so it exists before the constructor body
	 * runs.
	 */
	Handler handler = new BookingResultHandler(this);

	public YewanBookingAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		// The context is cast to FragmentActivity, so the adapter can only be built from such an
		// activity; any other context throws ClassCastException.
		imageLoader = ImageLoaderManager.getInstance().getListLoader((FragmentActivity)this.context);
	}

	private YewanBooking getBookingAt(int index) {
		return bookings.get(index);
	}

	/**
	 * Returns the live list, not a copy; changes made through it appear after the next
	 * notifyDataSetChanged.
	 */
	public final List<YewanBooking> getList() {
		return bookings;
	}

	public final void setListener(BookingActionCallback listener) {
		this.listener = listener;
	}

	/**
	 * Keeps the caller's list itself, so addList later appends into that same list. A null
	 * list is ignored.
	 */
	public final void setList(List<YewanBooking> list) {
		if (list != null) {
			bookings = list;
			notifyDataSetChanged();
		}
	}

	/**
	 * If no list is held yet, the given list itself becomes the backing list. Otherwise its
	 * entries are appended to the held list, which may be a list the caller passed in.
	 */
	public final void addList(List<YewanBooking> list) {
		if (bookings != null) {
			bookings.addAll(list);
		} else {
			bookings = list;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return bookings == null ? 0 : bookings.size();
	}

	@Override
	public Object getItem(int position) {
		return getBookingAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			BookingViewHolder holder = new BookingViewHolder(this);
			convertView = inflater.inflate(R.layout.item_huodong_booking, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.user_name);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.user_address);
			holder.coverView = (ImageView) convertView.findViewById(R.id.cover);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.activity_date);
			holder.countView = (TextView) convertView
					.findViewById(R.id.deal_fee);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.activity_time);
			holder.detailView = (TextView) convertView.findViewById(R.id.deal_name);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.btn_pay_num);
			holder.timeView = (TextView) convertView.findViewById(R.id.btn_quxiao);
			holder.itemView = convertView.findViewById(R.id.item_header);
			convertView.setTag(holder);
		}

		BookingViewHolder holder = (BookingViewHolder) convertView.getTag();
		YewanBooking booking = getBookingAt(position);
		imageLoader.loadImage(booking.coverPic, holder.coverView);
		String statusCode = booking.state;
		// Each bind first hides both buttons and shows the status label, so a recycled row never
		// keeps another booking's layout.
		holder.priceView.setVisibility(View.GONE);
		holder.timeView.setVisibility(View.GONE);
		holder.addressView.setVisibility(View.VISIBLE);
		// State "1" is the only code that hides the label and shows both action buttons. Codes 7,
		// 8 and 9 share one label, and any unknown code clears it.
		if ("0".equals(statusCode)) {
			holder.addressView.setText("未支付");
		} else if ("1".equals(statusCode)) {
			holder.addressView.setText("已支付");
			holder.addressView.setVisibility(View.GONE);
			holder.priceView.setVisibility(View.VISIBLE);
			holder.timeView.setVisibility(View.VISIBLE);
		} else if ("2".equals(statusCode)) {
			holder.addressView.setText("待验券");
		} else if ("3".equals(statusCode)) {
			holder.addressView.setText("已验券");
		} else if ("7".equals(statusCode)) {
			holder.addressView.setText("已取消");
		} else if ("8".equals(statusCode)) {
			holder.addressView.setText("已取消");
		} else if ("9".equals(statusCode)) {
			holder.addressView.setText("已取消");
		} else {
			holder.addressView.setText("");
		}
		// New listeners are created on every bind, each holding the booking at this position, so a
		// recycled view acts on its current booking.
		holder.priceView.setOnClickListener(new AcceptClickListener(
				this, booking));
		holder.timeView.setOnClickListener(new CancelClickListener(
				this, booking));
		holder.itemView.setOnClickListener(new ProfileClickListener(this, booking));
		holder.statusView.setText(booking.bookingTimeText);
		holder.nameView.setText(booking.userName);
		holder.countView.setText(booking.amount);
		// bookTime is turned into text, and hours is appended directly with no separator.
		holder.dateView.setText(String.valueOf(booking.bookTime) + booking.hours);
		holder.detailView.setText(booking.title);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position is one ahead of the data index, so position 1 opens entry 0; the type
		// extra is always "2" here.
		int index = position - 1;
		YewanBooking booking = getBookingAt(index);
		Intent intent = new Intent();
		intent.setClass(context,
				YewanDeailActivity.class);
		intent.putExtra("extra_order_id",
				booking.orderId);
		intent.putExtra("type", "2");
		context.startActivity(intent);
	}
}
