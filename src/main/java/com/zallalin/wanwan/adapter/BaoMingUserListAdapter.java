/*
 * Adapts a list of users into rows showing avatar, name, VIP badge, a sex view fed with
 * constellation and birthday, three coloured tags and a mood line. Data arrives through setUsers,
 * which replaces the list, or addUsers, which appends to it; both ignore null and redraw. The a
 * callback turns a clicked position into a user profile opened from the hosting activity, which
 * must also be a FragmentActivity for the image loader.
 */
package com.zallalin.wanwan.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.TagColorUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.XCRoundRectImageView;
import com.huewu.pla.lib.internal.m;

import java.util.ArrayList;
import java.util.List;

public class BaoMingUserListAdapter extends BaseAdapter implements m {
	private LayoutInflater inflater;
	private List<User> users;
	private Context context;
	private ImageLoader imageLoader;

	public BaoMingUserListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		FragmentActivity fragmentAct = (FragmentActivity) context;
		imageLoader = ImageLoaderManager.getInstance().getThumbLoader(fragmentAct);
		users = new ArrayList<User>();
	}

	private User getUser(int position) {
		return users.get(position);
	}

	/**
	 * The incoming position is one ahead of the list index, so position 1 opens the first user.
	 */
	@Override
	public final void a(int position) {
		User user = getUser(position - 1);
		UserUtil.openOtherUser((Activity) context, user);
	}

	public final void addUsers(List<User> list) {
		if (list != null) {
			users.addAll(list);
			notifyDataSetChanged();
		}
	}

	public final void setUsers(List<User> list) {
		if (list != null) {
			users.clear();
			users.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		int count = 0;
		if (users != null) {
			count = users.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaoMingUserListViewHolder holder = null;
		if (convertView == null) {
			holder = new BaoMingUserListViewHolder(this);

			convertView = inflater.inflate(R.layout.listview_recommend_item, null);

			holder.avatarImage = (XCRoundRectImageView) convertView.findViewById(2131100887);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.badgeImage = (ImageView) convertView.findViewById(R.id.badge);
			holder.ageText = (TextView) convertView.findViewById(R.id.age);

			holder.sexView = (SexView) convertView.findViewById(R.id.sex_view);

			holder.cityText = (TextView) convertView.findViewById(R.id.tag_city);
			holder.jobText = (TextView) convertView.findViewById(R.id.tag_job);
			holder.signText = (TextView) convertView.findViewById(R.id.tag_sign);

			holder.statusText = (TextView) convertView.findViewById(2131100890);
			holder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		} else {
			holder = (BaoMingUserListViewHolder) convertView.getTag();
		}

		User user = getUser(position);
		// TextUtils.isEmpty covers both a null and an empty URL, and either one leads to the
		// default avatar.
		if (!TextUtils.isEmpty(user.getHeadUrl())) {
			imageLoader.displayImage(user.getHeadUrl(), holder.avatarImage);
		} else {
			holder.avatarImage.setImageResource(R.drawable.default_avatar_med);
		}

		holder.nameText.setText(user.getName());
		// Only the exact string "1" shows the badge; any other value, null included, hides it.
		holder.badgeImage.setVisibility("1".equals(user.getIsvip()) ? View.VISIBLE : View.GONE);

		holder.sexView.setSex(user.getConstellation(), user.getBirthday());

		// Each user needs at least three tags and three tag names, read by fixed index as city,
		// job and sign in that order.
		String city = user.getTags().get(0).getText();
		String job = user.getTags().get(1).getText();
		String sign = user.getTags().get(2).getText();
		// Empty tag text hides its chip so no blank coloured box is shown, and non-empty text
		// makes a reused row's hidden chip visible again.
		holder.cityText.setVisibility(TextUtils.isEmpty(city) ? View.GONE : View.VISIBLE);
		holder.jobText.setVisibility(TextUtils.isEmpty(job) ? View.GONE : View.VISIBLE);
		holder.signText.setVisibility(TextUtils.isEmpty(sign) ? View.GONE : View.VISIBLE);
		holder.cityText.setText(city);
		holder.jobText.setText(job);
		holder.signText.setText(sign);
		holder.cityText.setBackgroundResource(TagColorUtil.getTagColorRes(user.tagNames.get(0)));
		holder.jobText.setBackgroundResource(TagColorUtil.getTagColorRes(user.tagNames.get(1)));
		holder.signText.setBackgroundResource(TagColorUtil.getTagColorRes(user.tagNames.get(2)));

		holder.statusText.setText(user.getXinqing());
		// Set on every bind, so the divider is always shown, even on reused rows.
		holder.divider.setVisibility(View.VISIBLE);

		return convertView;
	}
}
