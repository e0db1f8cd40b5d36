/*
 * Shows up to seven users as avatar images, copying at most the first seven entries of a given
 * list into the displayed list. setUsers changes the data without notifying, while updateUsers
 * ignores null or empty input and refreshes the view.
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
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class ZanUserAdapter extends BaseAdapter {

  Context context;
  ImageLoader imageLoader;
  LayoutInflater inflater;
  private List<User> displayUsers = new ArrayList<User>();
  private List<User> topUsers = new ArrayList<User>();
  
  public ZanUserAdapter(Context ctx) {
    context = ctx;
    imageLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) ctx);
    
    inflater = LayoutInflater.from(context);
  }

  /**
   * Returns the displayed list itself, so a caller's edits change what the adapter shows.
   */
  public final List<User> getUsers() {
    return this.displayUsers;
  }
  
  public final void setUsers(List<User> list) {
    topUsers.clear();
    // i runs 0 to 6, so e.g. ten users keep the first seven and three users keep all three; a null
    // list throws NullPointerException at size().
    for(int i = 0; i <= 6; i ++) {
      if (i < (list.size())) {
        User userTmp = list.get(i);
        topUsers.add(userTmp);
      }
    }
    
    // topUsers is only a buffer; displayUsers is refilled from it, so its object stays the one
    // getUsers handed out.
    this.displayUsers.clear();
    this.displayUsers.addAll(topUsers);
  }
  
  public final void updateUsers(List<User> users) {
    if (users == null || users.size() == 0) return;

    topUsers.clear();
    for(int i = 0; i <= 6; i ++) {
      if (i < (users.size())) {
        User userTmp = users.get(i);
        topUsers.add(userTmp);
      }
    }

    this.displayUsers.clear();
    this.displayUsers.addAll(topUsers);
    notifyDataSetChanged();
  }
  
  @Override
  public int getCount() {
    return displayUsers == null ? 0 : displayUsers.size();
  }

  @Override
  public Object getItem(int position) {
    return displayUsers == null ? null : displayUsers.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup par) {
    ZanUserViewHolder holder;

    // Only a fresh row is inflated; a recycled convertView brings its holder back through the tag.
    if (convertView == null) {
      holder = new ZanUserViewHolder(this, (byte) 0);
      convertView = inflater.inflate(R.layout.zan_user_item, null);
      holder.avatarImage = (ImageView) convertView
          .findViewById(R.id.background);
      convertView.setTag(holder);
    } else {
      holder = (ZanUserViewHolder) convertView.getTag();
    }

    User user = displayUsers.get(position);
    if (user != null) {
      // A null or empty head URL falls back to the default head drawable instead of loading an
      // avatar.
      if (user.getHeadUrl() != null && !"".equals(user.getHeadUrl())) {
        this.imageLoader.loadAvatar(user.getHeadUrl(), holder.avatarImage);
      } else {
        "1".equals(user.getConstellation());
        holder.avatarImage.setImageResource(R.drawable.zan_user_default_head);
      }
    }
    return convertView;
  }
}
