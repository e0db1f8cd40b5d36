/*
 * Shows a selectable list of users, each row with an avatar, a level, a name, a sign-up count and
 * a check box. The first row also shows a header, and the last row shows a load-more area. getView
 * binds rows from recycled holders. Taps on the avatar, the check box or the whole row hand that
 * row's user to the listener set by setListener. selectAll updates every user's selected flag and
 * the selectedUsers map together, then redraws.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynUserSelAdapter extends BaseAdapter {  
	
	public DynUserSelListener listener;
	
	private List<User> users = new ArrayList<User>();
	Map<String, String> selectedUsers = new HashMap<String, String>();
	
	LayoutInflater inflater;
	Context context;
	ImageLoader imageLoader;
	
	public DynUserSelAdapter(Context context) {
		this.context = context;
		imageLoader = ImageLoaderManager.getInstance().getAvatarLoader((FragmentActivity)context);
		inflater = LayoutInflater.from(this.context);
	}

	public Map<String, String> getSelectedUsers() {
		return selectedUsers;
	}
	
	public void setListener(DynUserSelListener listener){
		this.listener = listener;
	}
	
	public void replaceUsers(List<User> users){
		this.users.clear();
		this.users.addAll(users);
	}
	
	/**
	 * With true, each user is marked "1" and its id is mapped to its nickname in selectedUsers.
	 * With false, each is marked "0" and the map is cleared. On an empty list the loop never runs,
	 * so the map is left as it was even for false. notifyDataSetChanged then redraws the check
	 * boxes from the new flags.
	 */
	public void selectAll(boolean select){
		for(User user: users){
			if(select){
				user.setSelected("1");
				selectedUsers.put(user.getUserId(), user.getNickName());
			}else{
				user.setSelected("0");
				selectedUsers.clear();
			}
		}
		notifyDataSetChanged();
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
	public View getView(final int position, View convertView, ViewGroup parent) {  
	  DynUserSelHolder holder = null;
	  if(convertView == null || convertView.getTag() == null){
		  holder = new DynUserSelHolder();
		  convertView = inflater.inflate(R.layout.item_dyn_msg_user_sel, null);
		  holder.avatarImage = (ImageView)convertView.findViewById(R.id.item_dyn_msg_user_sel_avatar);
		  holder.levelText = (TextView)convertView.findViewById(R.id.item_dyn_msg_user_sel_level);
		  holder.nameText = (TextView)convertView.findViewById(R.id.item_dyn_msg_user_sel_name);
		  holder.numText = (TextView)convertView.findViewById(R.id.item_dyn_msg_user_sel_num);
		  holder.allSelText = (TextView)convertView.findViewById(R.id.item_dyn_msg_user_all_sel_text);
		  holder.selBox = (CheckBox)convertView.findViewById(R.id.item_dyn_msg_user_all_sel);
		  holder.headerLayout = (LinearLayout)convertView.findViewById(R.id.item_dyn_msg_user_header);
		  holder.loadMoreLayout = (LinearLayout)convertView.findViewById(R.id.item_dyn_msg_user_sel_load_more);
		  convertView.setTag(holder);
	  }else{
		  holder = (DynUserSelHolder)convertView.getTag();
	  }
	  if(position == 0 && users.size() > 0){//最顶行
		  holder.headerLayout.setVisibility(View.VISIBLE);
	  }else{
		  holder.headerLayout.setVisibility(View.GONE);
	  }
	  // The load-more area appears only on the last row of a list with more than one row. With one
	  // user, position 0 is both first and last, so it gets the header but no load-more. With five
	  // users, position 4 gets load-more and its all-select text is hidden.
	  if(position > 0 && position == users.size() - 1){//最后一行
		  holder.loadMoreLayout.setVisibility(View.VISIBLE);
		  holder.allSelText.setVisibility(View.GONE);
	  }else{
		  holder.loadMoreLayout.setVisibility(View.GONE);
		  holder.allSelText.setVisibility(View.VISIBLE);
	  }
	  final User user = users.get(position);
	  holder.nameText.setText(user.getNickName());
	  holder.levelText.setText(user.getLevel());
	  holder.numText.setText(user.getApplyCount() + "报名");
	  if("1".equals(user.getSex())){
		  holder.levelText.setBackgroundResource(R.drawable.male_menu_bg);
	  }else{
		  holder.levelText.setBackgroundResource(R.drawable.female_menu_bg);
	  }
	  // Only an empty avatar string falls back to the default image, which is chosen by whether
	  // sex is "1".
	  if(!"".equals(user.getAvatar())){
    	imageLoader.loadAvatar(user.getAvatar(), holder.avatarImage);
	  }else{
		  if("1".equals(user.getSex())){
			  holder.avatarImage.setImageResource(R.drawable.default_avatar);
		  }else
			  holder.avatarImage.setImageResource(R.drawable.default_avatar_female);
	  }
	  holder.avatarImage.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(listener != null)
				listener.loadOtherUserInfo(user);
		}
	  });
	  // The check state is set from the user's selected flag on every bind, so a recycled row
	  // never keeps the previous user's check.
	  if("1".equals(user.getSelected())){
		  holder.selBox.setChecked(true);
	  }else{
		  holder.selBox.setChecked(false);
	  }
	  // A tap on the CheckBox toggles it before this runs. The row handler below flips the box by
	  // hand, so both paths change the box before the listener is told.
	  holder.selBox.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(listener != null)
				listener.changeUserChecked(user);
		}
	  });
	  final CheckBox selBox = holder.selBox;
	  convertView.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			// With no listener, a tap on the row leaves the check box unchanged.
			if(listener != null){
				selBox.setChecked(!selBox.isChecked());
				listener.changeUserChecked(user);
			}
		}
	  });
	  return convertView; 
	}  
}
class DynUserSelHolder{
	public ImageView avatarImage;
	public TextView levelText,nameText,numText,allSelText;
	public CheckBox selBox;
	public LinearLayout headerLayout,loadMoreLayout;
}
