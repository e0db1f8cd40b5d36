/*
 * Shows the avatars of users who liked something and opens a user's profile when one is tapped.
 * The same object is both the adapter and the item click listener, so taps are handled only if it
 * is also registered with setOnItemClickListener. Users arrive through addUsers, which takes at
 * most six per call.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinOtherUserActivity;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞
 */
public class PraiseAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private Context context;
	private LayoutInflater inflater;
	private List<User> users = new ArrayList<User>();
	private ImageLoader imageLoader;

	public PraiseAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity)context);
	}

	private User getUser(int position) {
		return users.get(position);
	}

	/**
	 * Copies up to the first six users and inserts them at the front in their order: [C, D] added
	 * to [A, B] gives [C, D, A, B]. The cap applies per call, so repeated calls keep growing the
	 * list. A null list does nothing.
	 */
	public final void addUsers(List<User> users) {
		if (users != null) {
			for (int i = 0; i < 6; i++) {//最多6个头像
				if (i < users.size()) {
					this.users.add(i, users.get(i));
				}
			}
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return this.users == null ? 0 : this.users.size();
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
		PraiseViewHolder holder = null;

		// A holder is created only with a fresh view; a recycled view is expected to carry a
		// PraiseViewHolder tag.
		if (convertView == null) {
			holder = new PraiseViewHolder(this);
			convertView = inflater.inflate(R.layout.praise_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.user_image);
			convertView.setTag(holder);
		} else {
			holder = (PraiseViewHolder) convertView.getTag();
		}
		
		String userImage = getUser(position).getHeadUrl();
		
		// An empty URL shows the default avatar.
		if (TextUtils.isEmpty(userImage)) {
			holder.imageView.setImageResource(R.drawable.default_avatar);
		} else {
			imageLoader.showImage(userImage, holder.imageView);
		}

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		User user = getUser(position);
		if (user != null) {
			// Passes the avatar URL, id and name as extras to the profile screen.
			Intent intent = new Intent();
			intent.setClass(context, ZallalinOtherUserActivity.class);
			intent.putExtra("extra_user_image", user.getHeadUrl());
			intent.putExtra("extra_user_id", user.getId());
			intent.putExtra("extra_user_name", user.getName());
			context.startActivity(intent);
		}
	}

}
