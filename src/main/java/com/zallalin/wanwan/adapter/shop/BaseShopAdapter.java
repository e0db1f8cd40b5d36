/*
 * Abstract base for list adapters that build each row with getView(position) over a shared context
 * and list. Subclasses read items through getItem and inflate rows with the cached inflater.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class BaseShopAdapter {

	public BaseShopAdapter(Context context, List<? extends Object> data) {
		this.context = context;
		this.data = data;
	}

	public abstract View getView(int position);

	public final int getCount() {
		return data != null ? data.size() : 0;
	}

	public final List<? extends Object> getData() {
		return data;
	}

	public Context context;
	private List<? extends Object> data;
	private LayoutInflater inflater;

	/**
	 * Creates the inflater on the first call and reuses it afterwards; returns null while context
	 * is null.
	 */
	public final LayoutInflater getInflater() {
		if (context != null) {

			if (inflater == null) {
				inflater = LayoutInflater.from(context);
			}
			return inflater;
		} else {
			return null;
		}
	}

	/**
	 * Position must lie in 0..getCount()-1 and data must be non-null here, unlike getCount, which
	 * reports 0 for a null list.
	 */
	public Object getItem(int position) {
		return data.get(position);
	}
}
