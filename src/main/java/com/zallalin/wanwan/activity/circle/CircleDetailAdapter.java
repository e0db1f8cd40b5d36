/*
 * List adapter for circle rows: it owns the list of circle details and binds each one to a
 * recycled row view. addItems appends a page and setItems replaces the whole list. getView fills a
 * CircleViewHolder once per inflated row and rebinds it on each call. Clicking a row's join button
 * hands the detail to JoinClickListener, and clicking the row opens the circle through
 * OpenCircleClickListener.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.bean.interest.InterestCircleDetail;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

final class CircleDetailAdapter extends BaseAdapter {

	public CircleDetailAdapter(
			InterestAllCircleActivity interestAllCircleActivity,
			Context activityContext) {
		activity = interestAllCircleActivity;

		context = activityContext;
		inflater = LayoutInflater.from(context);

		// The cast means the adapter must be built with a FragmentActivity context, or
		// construction throws ClassCastException.
		imageLoader = ImageLoaderManager.getInstance().getListLoader(
				(FragmentActivity) activityContext);

		imageLoader.setDefaultImage(0x7f0201b1);

		// Starts empty, so getCount is 0 until addItems or setItems supplies data.
		items = new ArrayList<InterestCircleDetail>();
	}

	private InterestCircleDetail getDetail(int position) {
		return items.get(position);
	}

	/**
	 * A null list is ignored, so neither the data nor the view changes; used to add a further page
	 * after the rows already shown.
	 */
	public final void addItems(List<InterestCircleDetail> newItems) {
		if (null != newItems) {
			items.addAll(newItems);
			notifyDataSetChanged();
		}
	}

	/**
	 * Replaces every item and redraws; a null list leaves the old rows in place.
	 */
	public final void setItems(List<InterestCircleDetail> newItems) {
		if (null != newItems) {
			items.clear();
			items.addAll(newItems);
			notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		return null == items ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getDetail(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are just positions, so they shift whenever items are inserted or replaced.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated and searched; a recycled row keeps its holder in the view
		// tag.
		if (convertView == null) {
			CircleViewHolder viewHolder = new CircleViewHolder(this);
			convertView = inflater.inflate(0x7f030051, null);
			viewHolder.avatar = (ImageView) convertView
					.findViewById(0x7f0601d9);
			viewHolder.title = (TextView) convertView
					.findViewById(0x7f0601bd);
			viewHolder.subtitle = (TextView) convertView
					.findViewById(0x7f060210);
			viewHolder.detailText = (TextView) convertView
					.findViewById(0x7f060211);
			viewHolder.joinedBadge = (TextView) convertView
					.findViewById(0x7f060213);
			viewHolder.joinButton = (TextView) convertView
					.findViewById(0x7f060214);
			convertView.setTag(viewHolder);
		}

		CircleViewHolder holder = (CircleViewHolder) convertView.getTag();

		InterestCircleDetail item = getDetail(position);
		if (item != null) {
			// An item with no image shows the default picture straight away, because a recycled
			// row could still show another circle's image.
			if (TextUtils.isEmpty(item.getImage())) {
				holder.avatar.setImageResource(0x7f0201b1);
			} else {
				imageLoader.displayImage(item.getImage(), holder.avatar);
			}

			holder.title.setText(item.getName());

			// A circle with 12 members and 30 posts shows "参与人数12    动态30".
			holder.detailText.setText("参与人数" + item.getMemberCount() + "    动态"
					+ item.getDynCount());

			// Both widgets are hidden first because a recycled row may still show the state of the
			// circle it held before.
			holder.joinedBadge.setVisibility(View.GONE);
			holder.joinButton.setVisibility(View.GONE);

			if (item.isJoin()) {
				holder.joinedBadge.setVisibility(View.VISIBLE);
			} else {
				holder.joinButton.setVisibility(View.VISIBLE);
				// A new listener per bind ties the button to this row's item, not to the item the
				// recycled row held before.
				holder.joinButton.setOnClickListener(new JoinClickListener(
						this, item));
			}
		}
		// The row click listener is set even when the item is null.
		convertView.setOnClickListener(new OpenCircleClickListener(this, item));
		return convertView;
	}

	private LayoutInflater inflater;

	private ImageLoader imageLoader;
	private List<InterestCircleDetail> items;
	Context context;
	final InterestAllCircleActivity activity;
}
