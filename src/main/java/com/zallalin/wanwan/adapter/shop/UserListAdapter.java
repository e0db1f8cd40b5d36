/*
 * RecyclerView adapter that shows a row of user avatars. setUsers swaps in a new list and redraws
 * everything. onCreateViewHolder inflates a row and stores its avatar view in a UserViewHolder,
 * which onBindViewHolder fills from the user at that position.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter {
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * Starts empty, so getItemCount is 0 before setUsers; a null list passed later also counts as
	 * 0.
	 */
	private List<User> users = new ArrayList<User>();

	public final void setUsers(List<User> users) {
		this.users = users;
		notifyDataSetChanged();
	}

	public UserListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		// Requires a FragmentActivity context because of this cast.
		imageLoader = ImageLoaderManager.getInstance().getThumbLoader(
				(FragmentActivity) context);
	}

	@Override
	public int getItemCount() {
		return null == users ? 0 : users.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		UserViewHolder holder2 = (UserViewHolder) holder;

		User user = null == users ? null : users.get(position);

		if (null != user) {
			// A null or empty avatar URL falls back to the default avatar drawable; a null user
			// leaves the holder's previous image in place.
			if (null != user.getAvatar() && !"".equals(user.getAvatar())) {
				imageLoader.displayAvatar(user.getAvatar(),
						holder2.avatarView);
			} else {
				// the gender is checked, but every user gets the same default avatar
				"1".equals(user.getConstellation());
				holder2.avatarView.setImageResource(R.drawable.default_avatar);
			}

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

		// Inflated with a null parent, so the row's own layout_width and layout_height attributes
		// are not applied.
		View view = inflater.inflate(R.layout.item_shop_book_user_list, null);
		UserViewHolder holder = new UserViewHolder(view);
		holder.avatarView = (ImageView) view.findViewById(R.id.iv_avatar);

		return holder;
	}
}
