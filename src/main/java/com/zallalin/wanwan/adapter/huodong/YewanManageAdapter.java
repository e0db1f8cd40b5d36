/*
 * List adapter that binds each HuodongList into a ManageViewHolder. Each row shows a cover (or a
 * default image), the title, a view count, the start time, a status icon chosen by the status
 * code, and an edit button colored by isEdit. setList replaces the content with a copy of the
 * given list, and addList appends. The status bar and the edit button get an
 * OrderManageClickListener and an EditActivityClickListener, each built with this adapter and the
 * event id. Row clicks open HuoDongDetailActivity.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.zallalin.wanwan.activity.fragment.huodong.HuoDongDetailActivity;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class YewanManageAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	private List<HuodongList> huodongs;
	private LayoutInflater inflater;
	/**
	 * Package-visible, unlike the other fields, so classes in this package that hold the adapter
	 * can read it.
	 */
	Context context;
	private ImageLoader imageLoader;

	public YewanManageAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		imageLoader = ImageLoaderManager.getInstance().getWideLoader((FragmentActivity)this.context);
	}

	private HuodongList getHuodongAt(int index) {
		return huodongs.get(index);
	}

	/**
	 * Copies the entries into an adapter-owned list, so addList never modifies the caller's list.
	 * A null list is ignored.
	 */
	public final void setList(List<HuodongList> list) {
		if (list != null) {
			if (huodongs == null) {
				huodongs = new ArrayList<HuodongList>();
			} else {
				huodongs.clear();
			}
			huodongs.addAll(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * The list passed in must not be null; its entries are added after any existing ones.
	 */
	public final void addList(List<HuodongList> list) {
		if (huodongs != null) {
			huodongs.addAll(list);
		} else {
			huodongs = new ArrayList<HuodongList>();
			huodongs.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return huodongs == null ? 0 : huodongs.size();
	}

	@Override
	public Object getItem(int position) {
		return getHuodongAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ManageViewHolder holder = new ManageViewHolder(this);
			convertView = inflater.inflate(R.layout.item_available_activity,
					null);
			holder.coverView = (ImageView) convertView.findViewById(R.id.cover);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.num_type);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.activity_date);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.view_count);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.deal_fee_orig);
			holder.statusBar = convertView
					.findViewById(R.id.status_bar);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.btn_edit);
			holder.divider = convertView
					.findViewById(R.id.bottom_divider);
			holder.countView = (TextView) convertView
					.findViewById(R.id.start_time);
			convertView.setTag(holder);
		}

		ManageViewHolder holder = (ManageViewHolder) convertView.getTag();
		HuodongList huodong = getHuodongAt(position);
		String cover = huodong.coverPic;
		String risk = huodong.status;
		String activityName = huodong.title;
		String count = huodong.readCount;
		String start = huodong.startTime;
		String id = huodong.id;
		String status = huodong.isEdit;

		// An empty cover URL shows the default cover instead of calling the loader, so a recycled
		// row does not keep an old image.
		if (!TextUtils.isEmpty(cover)) {
			imageLoader.loadImage(cover, holder.coverView);
		} else {
			holder.coverView.setImageResource(R.drawable.default_cover);
		}

		holder.titleView.setText(activityName);
		holder.nameView.setText("浏览数:  " + count);
		holder.priceView.setText(start);
		// The reason divider is hidden on every bind and shown again only for status "3" with a
		// non-empty reason, so recycled rows do not carry it over.
		holder.divider.setVisibility(View.GONE);
		// Codes 0 to 3 each pick their own icon; any other value clears the image.
		if ("0".equals(risk)) {
			holder.avatarView
					.setImageResource(R.drawable.icon_yellow_warning);
		} else if ("1".equals(risk)) {
			holder.avatarView.setImageResource(R.drawable.icon_red_warning);
		} else if ("2".equals(risk)) {
			holder.avatarView
					.setImageResource(R.drawable.icon_activity_pending_audit);
		} else if ("3".equals(risk)) {
			holder.avatarView
					.setImageResource(R.drawable.icon_rejection_risk);
			if (!TextUtils.isEmpty(huodong.reason)) {
				holder.divider.setVisibility(View.VISIBLE);
				holder.countView.setText(huodong.reason);
			}
		} else {
			holder.avatarView.setImageBitmap(null);
		}

		holder.statusBar
				.setOnClickListener(new OrderManageClickListener(this, id));

		// A null, empty or "0" isEdit value shows the edit text in grey #999999, and any other
		// value uses huodong_red. The same isEdit value is handed to the click listener.
		if (TextUtils.isEmpty(status) || "0".equals(status)) {
			holder.dateView.setTextColor(Color.parseColor("#999999"));
		} else {
			holder.dateView
					.setTextColor(context.getResources().getColor(
							R.color.huodong_red));
		}
		holder.dateView.setOnClickListener(new EditActivityClickListener(
				this, status, id));

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position is one ahead of the data index, so position 1 opens entry 0.
		int index = position - 1;
		HuodongList huodong = getHuodongAt(index);
		String huodongId = huodong.id;
		Intent intent = new Intent();
		intent.putExtra("huodong_id", huodongId);
		intent.setClass(context,
				HuoDongDetailActivity.class);
		context.startActivity(intent);
	}
}
