/*
 * Shows interest circles in a grid, each cell with a shortened name and a description, and opens a
 * screen when a cell is tapped. setCircles stores the given list itself rather than a copy, and
 * then refreshes the grid. getView reuses cells through a holder kept in the view's tag. A tap
 * opens either the all-circles screen or the tapped circle's home screen, depending on the
 * circle's owner id.
 */
package com.zallalin.wanwan.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.circle.InterestAllCircleActivity;
import com.zallalin.wanwan.activity.circle.InterestCircleHomeActivity;
import com.zallalin.wanwan.bean.interest.InterestCircle;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.List;

public class InterestCircelGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private Context context;
	private LayoutInflater inflater;

	private List<InterestCircle> circles;

	public InterestCircelGridAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	private InterestCircle getCircle(int position) {
		return this.circles.get(position);
	}

	public final void setCircles(List<InterestCircle> circles) {
		this.circles = circles;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count;
		if (this.circles == null) {
			count = 0;
		} else {
			count = this.circles.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return getCircle(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view without a holder tag is inflated again, so the cast to
		// InterestCircleGridHolder below always finds a holder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = this.inflater.inflate(R.layout.interest_circle_grid_item, null);
			InterestCircleGridHolder holder = new InterestCircleGridHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
			convertView.setTag(holder);
		}
		InterestCircle circle = getCircle(position);
		InterestCircleGridHolder holder = (InterestCircleGridHolder) convertView.getTag();

		String name = circle.getName();
		// Names longer than five characters are cut to their first five characters followed by
		// "..."; a seven-character name becomes five characters plus the ellipsis.
		if (name.length() > 5) {
			name = name.substring(0, 5) + "...";
		}
		holder.titleView.setText(name);
		holder.subtitleView.setText(circle.getDescription());
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InterestCircle circle = getCircle(position);
		if (circle != null) {
			Intent intent = new Intent();
			// A circle whose owner id is "1" opens the all-circles screen, but only after the
			// login check passes; otherwise the method returns without starting anything.
			if ("1".equals(circle.getOwnerId())) {
				if (!CommonUtil.checkLoginOrPrompt(context)) {
					return;
				}
				intent.setClass(this.context, InterestAllCircleActivity.class);
			} else {
				// Any other circle opens its own home screen, which receives the circle id and
				// name as extras.
				intent.setClass(this.context, InterestCircleHomeActivity.class);
				intent.putExtra("extra_circle_id", circle.getId());
				intent.putExtra("extra_circle_title", circle.getName());
			}
			context.startActivity(intent);
		}
	}
}
