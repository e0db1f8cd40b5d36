package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Dyn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The home feed, one row per item; clear() empties it before a fresh load.
 */
public final class TabFeedAdapter extends BaseAdapter {

	final Context context;
	final Handler handler;
	final List<Dyn> items = new ArrayList<Dyn>();

	public TabFeedAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public final void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	/** A fresh load: the page's "dynList" replaces the feed. */
	public final void setData(Map<String, Object> map) {
		items.clear();
		addData(map);
	}

	/** A next page: its "dynList" is appended. */
	@SuppressWarnings("unchecked")
	public final void addData(Map<String, Object> map) {
		List<Dyn> list = (List<Dyn>) map.get("dynList");
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LinearLayout row = new LinearLayout(context);
			row.addView(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, row, false),
					new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			row.addView(new ImageView(context));
			convertView = row;
		}
		Dyn dyn = items.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(dyn.getContent());
		// A voice item shows its play icon; a tap hands the icon (tag: the audio address) to the
		// owner's handler as what 1.
		final ImageView play = (ImageView) ((LinearLayout) convertView).getChildAt(1);
		play.setImageResource(R.drawable.animation_audio);
		play.setTag(dyn.getAudioUrl());
		play.setVisibility(TextUtils.isEmpty(dyn.getAudioUrl()) ? View.GONE : View.VISIBLE);
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.obtainMessage(1, play).sendToTarget();
			}
		});
		return convertView;
	}
}
