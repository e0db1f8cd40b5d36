/*
 * Feeds a list view with notice rows: setNotices copies notices into the adapter's own list, and
 * getView inflates or reuses a row whose views are cached in a NoticeViewHolder kept as the view's
 * tag. Each bound row shows the notice content, shows the goto button only for a non-empty link,
 * and attaches a NoticeGotoClickListener for that notice.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Notice;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {
	Context context;
	
	LayoutInflater inflater;

	private List<Notice> notices = new ArrayList<Notice>();

	public NoticeAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the contents rather than the reference, so later changes to the caller's list are
	 * not seen. It does not call notifyDataSetChanged, so the caller must do that for the view to
	 * refresh.
	 */
	public final void setNotices(List<Notice> notices) {
		this.notices.clear();
		this.notices.addAll(notices);
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder = null;
		// A recycled view that has no tag is treated as new and inflated again.
		if (convertView == null || convertView.getTag() == null) {
			holder = new NoticeViewHolder(this, (byte) 0);
			convertView = inflater.inflate(R.layout.activity_notice_item, null);
			holder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.notice_detail_layout);
			holder.titleView = (TextView)convertView.findViewById(R.id.notice_title);
			holder.goLayout = (RelativeLayout) convertView.findViewById(R.id.notice_go_layout);
			holder.goImage = (ImageView) convertView.findViewById(R.id.notice_goimg);
			holder.contentView = (TextView)convertView.findViewById(R.id.notice_content);
			holder.gotoView = (TextView)convertView.findViewById(R.id.notice_goto);
			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder)convertView.getTag();
		}

		Notice notice = notices.get(position);

		// the "go to" button is only shown when the notice has a link
		if (!"".equals(notice.getLink())) {
			holder.gotoView.setVisibility(View.VISIBLE);
		} else {
			holder.gotoView.setVisibility(View.GONE);
		}
		holder.contentView.setText(notice.getContent());
		// A new listener is attached on every bind, so a recycled row never acts on the notice it
		// showed before.
		holder.gotoView.setOnClickListener(new NoticeGotoClickListener(this, notice));

		return convertView;
	}
}
