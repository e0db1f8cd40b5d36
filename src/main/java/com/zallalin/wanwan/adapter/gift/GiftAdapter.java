/*
 * Shows one gift per row with its title, blessing and image, and starts the send screen for a
 * picked gift. setGifts fills or extends the list and refreshes it, and getView binds rows from
 * it. a(int) maps a list position to a gift and starts ZallalinGiftSendActivity with the gift's id
 * and title plus the receiving user's id and name given to the constructor.
 */
package com.zallalin.wanwan.adapter.gift;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinGiftSendActivity;
import com.zallalin.wanwan.bean.castle.CastleGift;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

/**
 * Gifts of one type that can be sent to the user given; a tap opens the send screen with the
 * gift and that user.
 */
public class GiftAdapter extends BaseAdapter implements com.huewu.pla.lib.internal.m {
	final Context context;
	final String toUserId;
	final String toUserName;
	final int giftType;
	private final List<CastleGift> gifts = new ArrayList<CastleGift>();
	private final LayoutInflater inflater;
	private final ImageLoader imageLoader;

	public GiftAdapter(Context context, String toUserId, String toUserName, int giftType) {
		this.context = context;
		this.toUserId = toUserId;
		this.toUserName = toUserName;
		this.giftType = giftType;
		this.inflater = LayoutInflater.from(context);
		// The cast throws ClassCastException unless the adapter is built with a FragmentActivity.
		this.imageLoader = ImageLoaderManager.getInstance().createThumbnailLoader((FragmentActivity) context);
	}

	/** Page 1 replaces the gifts, later pages are appended. */
	public final void setGifts(List<CastleGift> list, boolean append) {
		// With append false the old gifts are dropped first; a null list then leaves the adapter
		// empty, and the refresh still runs.
		if (!append) {
			gifts.clear();
		}
		if (list != null) {
			gifts.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gift_item, null);
		}
		CastleGift gift = gifts.get(position);
		((TextView) convertView.findViewById(R.id.title_tv)).setText(gift.getTitle());
		((TextView) convertView.findViewById(R.id.tip_tv)).setText(gift.getBless());
		ImageView logo = (ImageView) convertView.findViewById(R.id.logo_iv);
		// An empty or null image URL shows the bundled default picture instead of calling the
		// loader.
		if (TextUtils.isEmpty(gift.getImage())) {
			logo.setImageResource(R.drawable.gift_default);
		} else {
			imageLoader.displayImage(gift.getImage(), logo);
		}
		return convertView;
	}

	@Override
	public final void a(int position) {
		// The list has a header row, so the position is shifted by one.
		position--;
		// Example: position 0, the header, becomes -1 and is ignored; position 1 becomes 0 and
		// opens the first gift; any position past the last gift also returns.
		if (position < 0 || position >= gifts.size()) {
			return;
		}
		CastleGift gift = gifts.get(position);
		Intent intent = new Intent(context, ZallalinGiftSendActivity.class);
		intent.putExtra("extra_gift_id", gift.getId());
		intent.putExtra("extra_gift_name", gift.getTitle());
		intent.putExtra("to_userid", toUserId);
		intent.putExtra("to_username", toUserName);
		context.startActivity(intent);
	}
}
