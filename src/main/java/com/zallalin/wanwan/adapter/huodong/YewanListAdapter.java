/*
 * List adapter for event entries that builds each row from a HuodongList. The cover and the avatar
 * use two different image loaders, and a title line is joined from title, two tags and ruzuNum.
 * Each row also shows a type badge, the price, the author and an optional time label with an icon.
 * markCompact switches every later bind to a shorter title with no badge. Row clicks open
 * HuoDongDetailActivity with the event id.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.fragment.huodong.HuoDongDetailActivity;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.List;

public class YewanListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private List<HuodongList> huodongs;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private ImageLoader avatarLoader;
	private Context context;
	/**
	 * Set only by markCompact and never cleared, so once it is set every row drawn afterwards uses
	 * the short form.
	 */
	private boolean compact;

	public YewanListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		// Both loaders require the context to be a FragmentActivity; the wide loader draws covers
		// and the thumb loader draws avatars.
		imageLoader = ImageLoaderManager.getInstance().getWideLoader((FragmentActivity)this.context);
		avatarLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity)this.context);
	}

	private HuodongList getHuodongAt(int index) {
		return huodongs.get(index);
	}

	public final void markCompact() {
		this.compact = true;
	}

	/**
	 * Keeps the caller's list by reference, so addList appends into it. A null list is
	 * ignored.
	 */
	public final void setList(List<HuodongList> list) {
		if (list != null) {
			huodongs = list;
			notifyDataSetChanged();
		}
	}

	/**
	 * With no list held yet, the given list is adopted as it is. Otherwise its entries are
	 * appended to the held list, which may be the one the caller passed to setList.
	 */
	public final void addList(List<HuodongList> list) {
		if (huodongs != null) {
			huodongs.addAll(list);
		} else {
			huodongs = list;
		}
		notifyDataSetChanged();
	}

	/** The circle's event tab names setList and addList so. */
	public final void setData(List<HuodongList> list) {
		setList(list);
	}

	public final void addData(List<HuodongList> list) {
		addList(list);
	}

	@Override
	public int getCount() {
		return huodongs == null ? 0 : huodongs.size();
	}

	@Override
	public Object getItem(int position) {
		return getHuodongAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ListViewHolder holder = new ListViewHolder(this);
			convertView = inflater.inflate(R.layout.item_huodong_2, null);
			holder.coverView = (ImageView) convertView
					.findViewById(R.id.cover);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.avatar);
			holder.badgeView = (ImageView) convertView
					.findViewById(R.id.badge);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.deal_name);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.activity_date);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.remaining_pay_time);
			holder.itemView = convertView.findViewById(R.id.list_header);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.activity_title);
			convertView.setTag(holder);
		}

		ListViewHolder holder = (ListViewHolder) convertView.getTag();
		HuodongList huodong = getHuodongAt(position);
		String cover = huodong.coverPic;
		String avatar = huodong.userPic;
		String priceView = huodong.price;
		String date = huodong.extraTag;
		String title = huodong.title;
		// tags must hold at least two entries; with fewer, get(1) throws
		// IndexOutOfBoundsException.
		List<String> tags = huodong.tags;
		String tag1 = tags.get(0);
		String tag2 = tags.get(1);
		String badge = huodong.type;
		String location = huodong.ruzuNum;
		String author = huodong.author;
		// Each non-empty part gets a " · " prefix. For example, title "A", tags "B" and "", and
		// location "C" give "A · B · C".
		if (!TextUtils.isEmpty(tag1)) {
			tag1 = " · " + tag1;
		}
		if (!TextUtils.isEmpty(tag2)) {
			tag2 = " · " + tag2;
		}
		if (!TextUtils.isEmpty(location)) {
			location = " · " + location;
		}
		// only the first row shows the header
		holder.itemView.setVisibility((position == 0) ? View.VISIBLE : View.GONE);
		// The compact branch drops both tags and clears the badge. Otherwise, type codes 1 to 6
		// each pick a badge drawable, and any other value clears the badge so a recycled row shows
		// none.
		if (compact) {
			String subtitle = title + location;
			holder.titleView.setText(subtitle);
			holder.badgeView.setImageBitmap(null);
		} else {
			String subtitle = title + tag1 + tag2 + location;
			holder.titleView.setText(subtitle);
			if ("1".equals(badge)) {
				holder.badgeView.setImageResource(R.drawable.badge_food);
			} else if ("2".equals(badge)) {
				holder.badgeView.setImageResource(R.drawable.badge_fashion);
			} else if ("3".equals(badge)) {
				holder.badgeView.setImageResource(R.drawable.badge_orange);
			} else if ("4".equals(badge)) {
				holder.badgeView.setImageResource(R.drawable.badge_star);
			} else if ("5".equals(badge)) {
				holder.badgeView.setImageResource(R.drawable.badge_event);
			} else if ("6".equals(badge)) {
				holder.badgeView.setImageResource(R.drawable.badge_equity);
			} else {
				holder.badgeView.setImageBitmap(null);
			}
		}
		imageLoader.loadImage(cover, holder.coverView);
		avatarLoader.loadAvatar(avatar, holder.avatarView);
		holder.priceView.setText(priceView);
		// An empty extraTag hides the time label. Rows that have a value make the label visible
		// again, because recycled rows may arrive with it hidden.
		if (TextUtils.isEmpty(date)) {
			holder.dateView.setVisibility(View.GONE);
		} else {
			holder.dateView.setVisibility(View.VISIBLE);
			holder.dateView.setText(date);
			if ("0".equals(huodong.pattern)) {
				// setCompoundDrawables draws within the drawable's bounds, so they are set to its
				// minimum size first. pattern "0" picks this icon, and every other value picks
				// the second.
				Drawable drawable = context.getResources()
						.getDrawable(R.drawable.subbtn_shengyushijian);
				drawable.setBounds(0, 0,
						drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				holder.dateView.setCompoundDrawables(drawable, null,
						null, null);
			} else {
				Drawable drawable = context.getResources()
						.getDrawable(R.drawable.btn_guoqishijian);
				drawable.setBounds(0, 0,
						drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				holder.dateView.setCompoundDrawables(drawable, null,
						null, null);
			}
		}
		holder.nameView.setText(author);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position is one ahead of the data index, so position 1 opens entry 0.
		int index = position - 1;
		HuodongList huodong = getHuodongAt(index);
		String huodongId = huodong.id;
		Intent intent = new Intent();
		intent.setClass(context,
				HuoDongDetailActivity.class);
		intent.putExtra("huodong_id", huodongId);
		context.startActivity(intent);
	}
}
