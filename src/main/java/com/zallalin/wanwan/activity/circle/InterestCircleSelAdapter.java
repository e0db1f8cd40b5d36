/*
 * Feeds the circle picker list, where row 0 is a fixed 不同步到社区 entry and row n shows loaded circle
 * n-1, so list positions are one ahead of indexes into items. The load task fills items through
 * setItems or appendItems. getView marks the row matching the activity's circleId, and each row
 * gets a CircleSelectClickListener that returns the choice to the activity.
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

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.interest.InterestCircleDetail;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

final class InterestCircleSelAdapter extends BaseAdapter {
	private ImageLoader imageLoader;
	private Context context;
	private List<InterestCircleDetail> items;
	private LayoutInflater inflater;

	final InterestAllCircleSelActivity activity;
	public InterestCircleSelAdapter(InterestAllCircleSelActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoaderManager.getInstance().getListLoader((FragmentActivity) context);
		imageLoader.setLoadingImage(R.drawable.interest_circle_avatar_default_small);
		items = new ArrayList<InterestCircleDetail>();
	}
	/**
	 * Takes an index into items, not a list position; callers subtract one for the fixed first
	 * row.
	 */
	public final InterestCircleDetail getItemAt(int position) {
		return items.get(position);
	}
	
	public final void appendItems(List<InterestCircleDetail> items) {
		if (items != null) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * A null list leaves the current items in place rather than clearing them.
	 */
	public final void setItems(List<InterestCircleDetail> items) {
		if (items != null) {
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		// One more than the loaded circles for the fixed first row, so an empty list still shows
		// one row.
		return items.size()+1;
	}

	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CircleViewHolder2 holder = null;
		// A recycled view without a holder tag is inflated afresh and gets a new holder.
		if (convertView == null || convertView.getTag() == null) {
			holder = new CircleViewHolder2(this);
			convertView = inflater.inflate(R.layout.interest_circle_item2, null);
			holder.avatarView = (ImageView)convertView.findViewById(R.id.avatarImageView);
			holder.checkView = (ImageView)convertView.findViewById(R.id.checkImageView);
			holder.nameView = (TextView)convertView.findViewById(R.id.nameTextView);
			holder.infoView = (TextView)convertView.findViewById(R.id.infoTextView);
			convertView.setTag(holder);
		} else {
			holder = (CircleViewHolder2) convertView.getTag();
		}
		// checkView always shows the arrow; only its visibility marks the current choice.
		holder.checkView.setImageResource(R.drawable.arrow_right);
		if (position == 0) {
			holder.avatarView.setVisibility(View.GONE);
			holder.infoView.setVisibility(View.GONE);
			// The fixed row is marked when the activity has no circle id, meaning no circle is
			// chosen.
			if (TextUtils.isEmpty(activity.circleId)) {
				holder.checkView.setVisibility(View.VISIBLE);
			} else {
				holder.checkView.setVisibility(View.GONE);
			}
			
			holder.nameView.setText("不同步到社区");
		} else {
			holder.avatarView.setVisibility(View.VISIBLE);
			holder.infoView.setVisibility(View.VISIBLE);
			// Position 1 shows items[0], position 2 shows items[1], and so on.
			InterestCircleDetail item = getItemAt(position-1);
			if (item != null) {
				if (TextUtils.isEmpty(item.getImage())) {
					holder.avatarView.setImageResource(R.drawable.interest_circle_avatar_default_small);
				} else {
					imageLoader.loadImage(item.getImage(), holder.avatarView);
				}
				holder.nameView.setText(item.getName());
				holder.infoView.setText("参与人数"+item.getMemberCount()+"    动态"+item.getDynCount());
				
				// Visibility is set in both branches so a recycled row never keeps an old mark;
				// getId() must be non-null here.
				if (item.getId().equals(activity.circleId)) {
					holder.checkView.setVisibility(View.VISIBLE);
				} else {
					holder.checkView.setVisibility(View.GONE);
				}
			}
		}
		
		// A new listener on each bind so a recycled row reports its current position, not the one
		// it was first built for.
		convertView.setOnClickListener(new CircleSelectClickListener(this, position));
		return convertView;
	}
}
