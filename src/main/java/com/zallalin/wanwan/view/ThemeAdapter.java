/*
 * Feeds theme cards to a RecyclerView: each card shows the theme's background image, or a default
 * picture when it has none, and a tap passes the theme to the owning layout's themeClickListener.
 * It keeps its own copy of the theme list, which setThemes replaces wholesale.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Theme;

import java.util.ArrayList;
import java.util.List;

final class ThemeAdapter extends RecyclerView.Adapter {

	private LayoutInflater inflater;

	private List<Theme> themes;
	final WanQuanThemeLayout layout;

	public ThemeAdapter(final WanQuanThemeLayout layout, final Context context) {
		this.layout = layout;
		inflater = LayoutInflater.from(context);
		themes = new ArrayList<Theme>();
	}

	public final void setThemes(final List<Theme> albums) {
		// A null list is ignored and the current items stay; otherwise the contents are copied in
		// and the whole list is redrawn.
		if (albums != null) {
			themes.clear();
			themes.addAll(albums);
			notifyDataSetChanged();
		}
	}

	@Override
	public final int getItemCount() {
		return themes.size();
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final ThemeViewHolder dynViewHolder = (ThemeViewHolder) holder;
		final Theme theme = themes.get(position);
		if (!TextUtils.isEmpty(theme.getBgUrl())) {
			layout.imageLoader.loadImage(theme.getBgUrl(), dynViewHolder.image);
		} else {
			dynViewHolder.image.setImageResource(R.drawable.theme_album_bg);
		}
		// A fresh listener is set on each bind so a recycled view always reports the theme now
		// bound to it.
		dynViewHolder.image.setOnClickListener(new ThemeClickListener(this, theme));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
		// providing the item layout
		final View v = inflater.inflate(R.layout.theme_album_item, null);
		final ThemeViewHolder dynViewHolder = new ThemeViewHolder(this, v);
		dynViewHolder.image = (ImageView) v.findViewById(R.id.iv_theme_forum);
		return dynViewHolder;
	}

}
