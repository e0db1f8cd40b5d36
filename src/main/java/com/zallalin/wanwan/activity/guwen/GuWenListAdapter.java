/*
 * Binds a list of GuWen entries to list rows. Each row shows the entry's avatar, name, up to three
 * tags, a product link, a distance text and an album grid. Data enters only through setItems or
 * addItems, which LoadGuWenListTask calls. Each bind also attaches fresh ChatClickListener,
 * ProductClickListener and UserProfileClickListener instances for that row's entry. Those
 * listeners read the context field back through their adapter reference.
 */
package com.zallalin.wanwan.activity.guwen;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.home.InterestCircleGridImageAdapter;
import com.zallalin.wanwan.bean.GuWen;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.UserHeadLayout;

import java.util.ArrayList;
import java.util.List;

final class GuWenListAdapter extends BaseAdapter {
	final GuWenListActivity activity;
	/**
	 * Read by the click listeners to start screens, and UserProfileClickListener casts it to
	 * Activity, so it must be an Activity.
	 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * Never null: created in the constructor and only ever cleared or appended to.
	 */
	private List<GuWen> wenList;
	/**
	 * Square size in px of each album thumbnail: screen width minus 105dp, split three ways. For
	 * example, if 105dp is 315px on a 1080px screen, then (1080 - 315) / 3 = 255.
	 */
	private int itemWidth;

	public GuWenListAdapter(GuWenListActivity activity, Context ctx) {
		this.activity = activity;
		this.context = ctx;
		inflater = LayoutInflater.from(context);
		wenList = new ArrayList<GuWen>();
		// three grid images per row
		this.itemWidth = (CommonUtil.getScreenWidth(this.context) - CommonUtil
				.dpToPx(this.context, (float) 105)) / 3;
	}

	private GuWen getWenAt(int position) {
		return this.wenList.get(position);
	}

	/**
	 * Appends one page to the end of the list. A null list is ignored and triggers no refresh.
	 */
	public final void addItems(List<GuWen> list) {
		if (list != null) {
			wenList.addAll(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * Replaces all entries. A null list leaves the current entries in place instead of clearing
	 * them.
	 */
	public final void setItems(List<GuWen> list) {
		if (list != null) {
			wenList.clear();
			wenList.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		return wenList == null ? 0 : wenList.size();
	}

	@Override
	public final Object getItem(int position) {
		return getWenAt(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids are not stable after setItems reorders or
		// replaces entries.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled view is reused only if it carries a holder tag, otherwise a new row is
		// inflated and its children are looked up once.
		if (view == null || view.getTag() == null) {
			viewHolder = new ViewHolder(this);
			view = inflater.inflate(2130903108, null);
			viewHolder.headLayout = ((UserHeadLayout) view
					.findViewById(R.id.head_layout));
			viewHolder.nameView = ((TextView) view.findViewById(R.id.username));
			viewHolder.sexView = ((SexView) view.findViewById(R.id.sex));
			viewHolder.chatButton = ((TextView) view.findViewById(R.id.chat));
			viewHolder.tagView1 = ((TextView) view.findViewById(R.id.tag_1));
			viewHolder.tagView2 = ((TextView) view.findViewById(R.id.tag_2));
			viewHolder.tagView3 = ((TextView) view.findViewById(R.id.tag_3));
			viewHolder.productView = ((TextView) view
					.findViewById(R.id.product));
			viewHolder.descView = ((TextView) view.findViewById(R.id.desc));
			viewHolder.gridView = ((GridView) view
					.findViewById(R.id.grid_image));
			view.setTag(viewHolder);
		}
		viewHolder = (ViewHolder) view.getTag();
		GuWen guWen = getWenAt(position);
		// A null entry leaves a recycled row showing whatever the previous entry put there.
		if (guWen != null) {
			viewHolder.headLayout.setAvatar(guWen.icon);
			viewHolder.sexView.setSex(guWen.sex, guWen.age);
			String name = guWen.name;
			String displayName = name;
			// Names longer than six characters are cut: "abcdefgh" becomes "abcdef...". A null
			// name would throw here.
			if (name.length() > 6) {
				displayName = name.substring(0, 6) + "...";
			}
			viewHolder.nameView.setText(displayName);
			viewHolder.descView.setText(guWen.distanceStr);
			viewHolder.productView.setText(guWen.barname);
			if (TextUtils.isEmpty(guWen.mid)) {
				viewHolder.productView.setTextColor(Color.parseColor(""));
			} else {
				viewHolder.productView.setTextColor(Color.parseColor(""));
			}
			// New listeners are bound on every call because a recycled row would otherwise act on
			// the entry it showed before.
			viewHolder.productView.setOnClickListener(new ProductClickListener(
					this, guWen));
			viewHolder.chatButton.setOnClickListener(new ChatClickListener(this,
					guWen));
			viewHolder.headLayout.setOnClickListener(new UserProfileClickListener(
					this, guWen));
			// All three tags are cleared and hidden first, since a recycled row may still show
			// tags from an earlier entry.
			viewHolder.tagView1.setText("");
			viewHolder.tagView2.setText("");
			viewHolder.tagView3.setText("");
			viewHolder.tagView1.setVisibility(View.GONE);
			viewHolder.tagView2.setVisibility(View.GONE);
			viewHolder.tagView3.setVisibility(View.GONE);
			// At most three signs are shown and the rest are ignored. With two signs, tag 1 and
			// tag 2 become visible and tag 3 stays hidden.
			if ((guWen.signs != null) && (guWen.signs.size() > 0)) {
				if (guWen.signs.size() > 0) {
					viewHolder.tagView1.setVisibility(View.VISIBLE);
					viewHolder.tagView1.setText(guWen.signs.get(0));
				}
				if (guWen.signs.size() >= 2) {
					viewHolder.tagView2.setVisibility(View.VISIBLE);
					viewHolder.tagView2.setText(guWen.signs.get(1));
				}
				if (guWen.signs.size() >= 3) {
					viewHolder.tagView3.setVisibility(View.VISIBLE);
					viewHolder.tagView3.setText(guWen.signs.get(2));
				}
			}
			// Each bind builds a new image adapter sized to the square item width. The same
			// adapter also handles clicks on the grid's items.
			if ((guWen.albums != null) && (guWen.albums.size() > 0)) {
				viewHolder.gridView.setVisibility(View.VISIBLE);
				InterestCircleGridImageAdapter adapter = new InterestCircleGridImageAdapter(
						context);
				viewHolder.gridView.setAdapter(adapter);
				adapter.setLimitMode(1);
				adapter.setImageSize(itemWidth, itemWidth);
				adapter.setImages(guWen.albums);
				viewHolder.gridView.setOnItemClickListener(adapter);
			} else {
				viewHolder.gridView.setVisibility(View.GONE);
			}
		}
		return view;
	}
}
