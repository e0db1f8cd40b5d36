/*
 * Feeds a grid of square avatar thumbnails for at most the first 14 users handed to it. The
 * constructor sizes every cell once from the screen width. getView applies that size and loads
 * each user's head image through a thumbnail loader taken from the hosting activity, which must be
 * a FragmentActivity.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class BaoMingUserAdapter extends BaseAdapter {
	Context context;
	int itemWidth;
	LayoutInflater inflater;
	ImageLoader imageLoader;
	private List<User> users = new ArrayList<User>();
	private List<User> limitedUsers = new ArrayList<User>();;

	public BaoMingUserAdapter(Context context) {
		this.context = context;
		imageLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) context);
		inflater = LayoutInflater.from(this.context);
		int padding = (int) CommonUtil.dpToPxFloat(this.context, 5.0f);
		// Seven cells share the width left after ten 5dp gaps; for example, a 1080px screen at 3x
		// density gives 15px gaps and (1080 - 150) / 7 = 132px per cell.
		itemWidth = (CommonUtil.getScreenWidth(this.context) - padding * 10) / 7;
	}

	/**
	 * Copies up to 14 users into the displayed list and asks for no redraw itself, so the grid
	 * picks up the change on its next notification or layout.
	 */
	public final void setUsers(List<User> list) {
		limitedUsers.clear();
		for (int i = 0; i < 14 && i < list.size(); i++) {
			User user = list.get(i);
			limitedUsers.add(user);
		}
		
		users.clear();
		users.addAll(limitedUsers);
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
		User user = null;
		if (users != null)
			user = users.get(position);
		return user;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaoMingUserViewHolder holder = null;
		if (convertView == null) {		    
			holder = new BaoMingUserViewHolder(this, (byte ) 0);
			convertView = inflater.inflate(R.layout.gridview_shanchuren_item, null);
			holder.avatarImage = ((ImageView) convertView.findViewById(R.id.avatar));
			holder.avatarImage.getLayoutParams().width = itemWidth;
			holder.avatarImage.getLayoutParams().height = itemWidth;
			convertView.setTag(holder);
		} else
			holder = (BaoMingUserViewHolder) convertView.getTag();

		User user = users.get(position);
		if (user != null) {
			// 头像
			if (user.getHeadUrl() != null && !"".equals(user.getHeadUrl())) {
				imageLoader.displayImage(user.getHeadUrl(), holder.avatarImage);
			} else {
				holder.avatarImage.setImageResource(R.drawable.default_avatar_med);
			}
		}

		return convertView;
	}

}
