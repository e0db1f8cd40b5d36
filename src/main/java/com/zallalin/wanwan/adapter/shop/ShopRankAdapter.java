/*
 * Binds ShopRank entries into ranking rows. Each row shows the rank number, name, level, an avatar
 * loaded through a list ImageLoader, and a badge image chosen from the rank type. The adapter is
 * also the list's item-click listener and opens BarChooseDetailActivity with the clicked entry's
 * product id and name. The constructor casts the context to FragmentActivity to get the image
 * loader, so it must be given one.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.shop.BarChooseDetailActivity;
import com.zallalin.wanwan.bean.shop.ShopRank;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.List;

public class ShopRankAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private List<ShopRank> ranks;

	public ShopRankAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoaderManager.getInstance().getListLoader(
				(FragmentActivity) context);
	}

	public final void setRanks(List<ShopRank> ranks) {
		this.ranks = ranks;
		notifyDataSetChanged();
	}

	private ShopRank getRank(int position) {
		return ranks.get(position);
	}

	@Override
	public int getCount() {
		return ranks == null ? 0 : ranks.size();
	}

	@Override
	public Object getItem(int position) {
		return getRank(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ShopRankHolder viewHolder = new ShopRankHolder(this);
			convertView = inflater.inflate(R.layout.item_shop_rank, null);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.shop_name);
			viewHolder.scoreView = (TextView) convertView
					.findViewById(R.id.user_name_txt);
			viewHolder.levelView = (TextView) convertView
					.findViewById(R.id.level_txt);
			viewHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.user_img);
			viewHolder.rankView = (ImageView) convertView
					.findViewById(R.id.rank_img);
			convertView.setTag(viewHolder);
		}
		ShopRankHolder holder = (ShopRankHolder) convertView.getTag();
		ShopRank rank = getRank(position);
		if (rank != null) {
			// The rank number goes into the shop_name view and the name into user_name_txt. The
			// number is turned into text by appending an empty string.
			holder.nameView.setText(rank.getRankNumber()+"");
			holder.scoreView.setText(rank.getName());
			holder.levelView.setText(rank.getLevel());
			imageLoader.displayImage(rank.getImageUrl(), holder.avatarView);

			String id = rank.getRankType();
			// Rank types "2" and "3" pick the second and third badge. Any other value, including
			// null, gets icon_one. Calling equals on the literal keeps a null type from throwing.
			if ("2".equals(id)) {
				holder.rankView.setImageResource(R.drawable.icon_two);
			} else if ("3".equals(id)) {
				holder.rankView.setImageResource(R.drawable.icon_three);
			} else {
				holder.rankView.setImageResource(R.drawable.icon_one);
			}
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position is shifted down by one before the lookup, so list position 1 opens
		// ranks index 0 and position n opens index n-1.
		ShopRank rank = getRank(position - 1);
		if (rank != null) {
			Intent toMore = new Intent();
			toMore.setClass(context, BarChooseDetailActivity.class);
			toMore.putExtra("extra_product_id", rank.getProductId());
			toMore.putExtra("extra_product_name",
					rank.getName());
			context.startActivity(toMore);
		}
	}

}
