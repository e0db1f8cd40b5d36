/*
 * Shows the users attached to a message being edited as rows, each with an avatar, a name and a
 * delete icon. replaceUsers fills the row list and getView binds each row through a holder kept in
 * the view tag. A tap on a delete icon passes that row's user to the listener from setListener.
 * The selectedUsers map is handed out by getSelectedUsers; getView only reads it, to decide which
 * rows get a delete icon.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynMsgEditAdapter extends BaseAdapter {
	
	private List<User> users = new ArrayList<User>();
	/**
	 * Keyed by user id. getSelectedUsers returns this same map object, so entries a caller adds or
	 * removes change the delete icons on the next redraw.
	 */
	Map<String, String> selectedUsers = new HashMap<String, String>();
	
	Context context;
	ImageLoader imageLoader;
	LayoutInflater inflater;
	
	DynMsgEditListener listener;
	
	public DynMsgEditAdapter(Context context) {
		this.context = context;
		imageLoader = ImageLoaderManager.getInstance().getAvatarLoader((FragmentActivity)context);
		inflater = LayoutInflater.from(this.context);
	}

	public Map<String, String> getSelectedUsers() {
		return selectedUsers;
	}
	
	public void setListener(DynMsgEditListener listener){
		this.listener = listener;
	}
	
	/**
	 * Copies the users into the adapter's own list rather than keeping the caller's list. It does
	 * not call notifyDataSetChanged, so the caller must do that for the rows to redraw.
	 */
	public void replaceUsers(List<User> users){
		this.users.clear();
		this.users.addAll(users);
	}
	
	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DynMsgEditHolder holder = null;
		
		if(convertView == null || convertView.getTag() == null){
			holder = new DynMsgEditHolder();
			convertView = inflater.inflate(R.layout.item_dyn_msg_edit, null);
			holder.nameText = (TextView)convertView.findViewById(R.id.item_dyn_msg_edit_sign_text);
			holder.avatarImage = (ImageView)convertView.findViewById(R.id.item_dyn_msg_edit_avatar);
			holder.deleteImage = (ImageView)convertView.findViewById(R.id.item_dyn_msg_edit_delete);
			convertView.setTag(holder);
		}else{
			holder = (DynMsgEditHolder)convertView.getTag();
		}
		
		final User user = users.get(position);
		
		// Ids "-1" and "-2" are fixed entries drawn from built-in images, with no name and no
		// delete icon; every other id is bound as a real user.
		if("-1".equals(user.getUserId())){
			holder.avatarImage.setImageResource(R.drawable.img_dyn_msg_at_all);
			holder.deleteImage.setVisibility(View.GONE);
			holder.nameText.setText("");
		}else if("-2".equals(user.getUserId())){
			holder.avatarImage.setImageResource(R.drawable.img_dyn_msg_add_at);
			holder.deleteImage.setVisibility(View.GONE);
			holder.nameText.setText("");
		}else{
			holder.nameText.setText(user.getNickName());
			if("1".equals(user.getSelected())){
				holder.nameText.setTextColor(Color.parseColor("#5BA3FF"));
			}else{
				holder.nameText.setTextColor(Color.parseColor("#797979"));
			}
			if(user.getAvatar() == null || "".equals(user.getAvatar())){
				if("1".equals(user.getSex()))
					holder.avatarImage.setImageResource(R.drawable.default_avatar);
				else
					holder.avatarImage.setImageResource(R.drawable.default_avatar_female);
			}else
				imageLoader.loadAvatar(user.getAvatar(), holder.avatarImage);
			// A user in selectedUsers whose selected flag is "0" gets the delete icon. The same
			// user with flag "1" does not.
			if(selectedUsers.containsKey(user.getUserId()) && !"1".equals(user.getSelected())){
				holder.deleteImage.setVisibility(View.VISIBLE);
			}else{
				holder.deleteImage.setVisibility(View.GONE);
			}
			// Rebound on every call because rows are recycled. The closure captures this
			// position's user, so a tap reports the user now shown.
			holder.deleteImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener != null)
						listener.deleteUser(user);
				}
			});
		}
		
		return convertView;
	}
}
class DynMsgEditHolder{
	public ImageView avatarImage,deleteImage;
	public TextView nameText;
}
