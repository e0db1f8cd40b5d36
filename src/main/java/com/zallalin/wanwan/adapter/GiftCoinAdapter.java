/*
 * Lists diamond packs with the platform's one-line row and sends taps on enabled packs to the
 * owner's Handler instead of acting on them. setCoins replaces the whole list and refreshes it.
 * isEnabled and the click listener both read the pack's enabled flag, so the list will not select
 * a disabled pack and tapping one sends no message.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.bean.GiftCoin;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per diamond pack: its name, greyed out when the pack is not enabled.
 */
public final class GiftCoinAdapter extends BaseAdapter {

	final Context context;
	final Handler handler;
	/**
	 * Holds its own copy of the elements: setCoins copies them in, so later changes to the
	 * caller's list are not seen until setCoins is called again.
	 */
	private final List<GiftCoin> coins = new ArrayList<GiftCoin>();

	public GiftCoinAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public final void setCoins(List<GiftCoin> coins) {
		this.coins.clear();
		if (coins != null)
			this.coins.addAll(coins);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return coins.size();
	}

	@Override
	public Object getItem(int position) {
		return coins.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return coins.get(position).getEnabled();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		GiftCoin coin = coins.get(position);
		TextView text = (TextView) convertView.findViewById(android.R.id.text1);
		text.setText(coin.getCoinName());
		// Disabled packs are drawn greyed out, and the listener set below becomes null for them,
		// because a recycled row may still carry an enabled pack's listener.
		text.setEnabled(coin.getEnabled());
		final int index = position;
		// A tap on an enabled pack goes to the owner's handler: what 2, arg1 its position, obj the row.
		convertView.setOnClickListener(coin.getEnabled() ? new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.obtainMessage(2, index, 0, v).sendToTarget();
			}
		} : null);
		return convertView;
	}
}
