/*
 * Lists users in a RecyclerView. setUsers copies the list into the adapter's own ArrayList and
 * redraws. Each row shows the user's avatar and name, and its action button opens that user's
 * profile through UserListClickListener. Avatars come from the thumbnail loader obtained in the
 * constructor.
 */
package com.zallalin.wanwan.adapter.home;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public final class UserListAdapter extends RecyclerView.Adapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	Activity activity;

	public UserListAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		imageLoader = ImageLoaderManager.getInstance().getThumbLoader(
				(FragmentActivity) activity);
		imageLoader.setDefaultImage(2130838551);
	}

	private List<User> users;

	User getUser(int position) {
		return users.get(position);
	}

	/**
	 * The incoming list is copied, so later changes to the caller's list do not appear until
	 * setUsers runs again. The argument must not be null, because addAll reads it.
	 */
	public final void setUsers(List<User> users) {
		if (this.users == null) {
			this.users = new ArrayList<User>();
		}
		this.users.clear();
		this.users.addAll(users);
		notifyDataSetChanged();
	}

	@Override
	public final int getItemCount() {
		if (users == null) {
			return 0;
		}
		return users.size();
	}

	@Override
	public final void onBindViewHolder(ViewHolder holder, int position) {
		UserListHolder h = (UserListHolder) holder;
		User user = getUser(position);
		// A user with no head URL gets the same resource the loader uses as its default, and no
		// load is requested.
		if (!TextUtils.isEmpty(user.getHeadUrl())) {
			imageLoader.loadAvatar(user.getHeadUrl(), h.avatarView);
		} else {
			h.avatarView.setImageResource(2130838551);
		}
		h.nameView.setText(user.getName());
		h.actionView.setOnClickListener(new UserListClickListener(this,
				position));
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The child views are looked up once here and kept on the holder for reuse.
		View view = inflater.inflate(2130903528, null);
		UserListHolder holder = new UserListHolder(view);
		holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
		holder.nameView = (TextView) view.findViewById(R.id.name);
		holder.actionView = view.findViewById(R.id.button_action);
		return holder;
	}
}
