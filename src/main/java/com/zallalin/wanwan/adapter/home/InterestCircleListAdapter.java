/*
 * Shows interest circles in a RecyclerView. setCircles copies the list into the adapter's own
 * ArrayList and redraws. Each bound row shows the circle's name, its description wrapped in '#'
 * marks and its image. The first row shows a top divider, the last row shows a bottom divider, and
 * tapping the image opens the circle through InterestCircleClickListener.
 */
package com.zallalin.wanwan.adapter.home;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.interest.InterestCircle;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public final class InterestCircleListAdapter extends RecyclerView.Adapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	Activity activity;

	public InterestCircleListAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		imageLoader = ImageLoaderManager.getInstance().getListLoader(
				(FragmentActivity) activity);
		imageLoader.setDefaultImage(2130837620);
	}

	private List<InterestCircle> circles;

	/**
	 * Package-private so InterestCircleClickListener can resolve its stored position at click
	 * time.
	 */
	InterestCircle getCircle(int position) {
		return circles.get(position);
	}

	public final void setCircles(List<InterestCircle> circles) {
		if (this.circles == null) {
			this.circles = new ArrayList<InterestCircle>();
		}
		this.circles.clear();
		this.circles.addAll(circles);
		notifyDataSetChanged();
	}

	@Override
	public final int getItemCount() {
		if (circles == null) {
			return 0;
		}
		return circles.size();
	}

	@Override
	public final void onBindViewHolder(ViewHolder holder, int position) {
		InterestCircleListHolder h = (InterestCircleListHolder) holder;
		InterestCircle circle = getCircle(position);
		String name = circle.getName();
		String description = circle.getDescription();
		String img = circle.getImage();
		// With a single circle, position 0 is both first and last; the first branch wins, so only
		// the top divider shows.
		if (position == 0) {
			h.topDivider.setVisibility(View.VISIBLE);
			h.bottomDivider.setVisibility(View.GONE);
		} else if (position == this.circles.size() - 1) {
			h.topDivider.setVisibility(View.GONE);
			h.bottomDivider.setVisibility(View.VISIBLE);
		} else {
			h.topDivider.setVisibility(View.GONE);
			h.bottomDivider.setVisibility(View.GONE);
		}
		h.nameView.setText(name);
		// Example: the description "outdoor" is shown as "#outdoor#", and a null description
		// becomes "#null#" through string concatenation.
		h.descView.setText("#" + description + "#");
		// There is no empty check here, so an empty or null URL goes straight to the loader.
		imageLoader.loadImage(img, h.avatarView);
		h.avatarView.setOnClickListener(new InterestCircleClickListener(this,
				position));
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row's views are looked up once here and stored on the holder, so binding only sets
		// values and the listener.
		View view = inflater.inflate(2130903379, null);
		InterestCircleListHolder holder = new InterestCircleListHolder(view);
		holder.avatarView = (ImageView) view.findViewById(R.id.image);
		holder.nameView = (TextView) view.findViewById(2131099943);
		holder.descView = (TextView) view.findViewById(R.id.desc);
		holder.topDivider = view.findViewById(R.id.top_divider);
		holder.bottomDivider = view.findViewById(R.id.bottom_divider);
		return holder;
	}

}
