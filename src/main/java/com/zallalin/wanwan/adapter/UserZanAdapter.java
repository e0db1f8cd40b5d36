/*
 * Shows UserZan entries as rows with the user's avatar, name and sex, a content area and a photo
 * area. getView picks the content from getAddress and the visible photo or count view from getCity
 * and getNickname, and attaches click listeners for the user and the item. The list changes only
 * through the add and set methods, none of which notify the list view.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.UserZan;
import com.zallalin.wanwan.chatface.EmojiManager;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.UserHeadLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UserZanAdapter extends BaseAdapter {
  /**
   * Never reassigned; the set and append methods clear or extend this one list.
   */
  private List<UserZan> zans = new ArrayList<UserZan>();
  Context context;
  // 照片
  ImageLoader imageLoader;
  LayoutInflater inflater;
  /**
   * Formats to two decimals, e.g. a remark of "12.5" shows as 12.50.
   */
  DecimalFormat priceFormat;
  
  public UserZanAdapter(Context ctx) {
    context = ctx;
    // The cast needs ctx to be a FragmentActivity, otherwise construction throws
    // ClassCastException.
    imageLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) ctx);
    
    inflater = LayoutInflater.from(context);
    priceFormat = new DecimalFormat("0.00");
  }
  
  /**
   * addItems and setItems only forward to appendZans and setZans.
   */
  public final void addItems(List<UserZan> list) {
    appendZans(list);
  }

  public final void setItems(List<UserZan> list) {
    setZans(list);
  }

  public final void appendZans(List<UserZan> list) {
    // No notifyDataSetChanged here or in setZans, so the caller must trigger it for the list view
    // to show the change.
    zans.addAll(list);
  }

  public final void setZans(List<UserZan> list) {
    zans.clear();
    zans.addAll(list);
  }
  
  @Override
  public int getCount() {
    return zans.size();
  }

  @Override
  public Object getItem(int position) {
    return zans.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    UserZanViewHolder mViewHolder;
    // A recycled view without a holder tag is replaced by a freshly inflated row rather than cast.
    if (convertView == null || convertView.getTag() == null) {
      mViewHolder = new UserZanViewHolder(this, (byte) 0);
      convertView = inflater.inflate(R.layout.user_zan_item, null);
      mViewHolder.headLayout = (UserHeadLayout) convertView
          .findViewById(R.id.head_layout);
      mViewHolder.nameText = (TextView) convertView
          .findViewById(R.id.item_name_text);
      mViewHolder.sexView = (SexView) convertView
          .findViewById(R.id.item_sex_icon);
      mViewHolder.timeText = (TextView) convertView
          .findViewById(R.id.item_time_text);
      mViewHolder.contentText = (TextView) convertView
		          .findViewById(R.id.userzan_item_content);
      mViewHolder.countText = (TextView) convertView.findViewById(R.id.userzan_item_count);
      mViewHolder.photoOne = (ImageView) convertView.findViewById(R.id.userzan_item_photo_one);
      mViewHolder.photoTwo = (ImageView) convertView.findViewById(R.id.userzan_item_photo_two);
      mViewHolder.photoThree = (ImageView) convertView.findViewById(R.id.userzan_item_photo_three);
      mViewHolder.avatarImage = (ImageView) convertView.findViewById(R.id.userzan_avatar_image);
      convertView.setTag(mViewHolder);
    } else
      mViewHolder = (UserZanViewHolder) convertView.getTag();
    
    UserZan item = zans.get(position);
    // Each item must carry a user, since its fields are read without a null check.
    User user = item.getUser();
    String headUrl = user.getHeadUrl();
    user.getIsvip();
    mViewHolder.headLayout.setAvatar(headUrl);
    mViewHolder.headLayout.setOnClickListener(new UserClickListener(this, user));
    mViewHolder.nameText.setText(user.getName());
    mViewHolder.sexView.setSex(user.getConstellation(), user.getBirthday());
    
    // Content by getAddress: "2" shows a fixed text plus the remark formatted by priceFormat, "1"
    // hides the text and shows avatarImage, any other value shows the token with emoji expressions
    // parsed.
    if ("2".equals(item.getAddress())) {
    	mViewHolder.contentText.setVisibility(View.VISIBLE);
    	// getRemark must parse as a double, or Double.parseDouble throws NumberFormatException.
    	mViewHolder.contentText.setText("\u9001\u6d88\u8d39\u91d1\uffe5" + priceFormat.format(Double.parseDouble(item.getRemark())));
    	mViewHolder.avatarImage.setVisibility(View.GONE);
    } else if ("1".equals(item.getAddress())) {
    	mViewHolder.contentText.setVisibility(View.GONE);
    	mViewHolder.avatarImage.setVisibility(View.VISIBLE);
    } else {
    	mViewHolder.contentText.setVisibility(View.VISIBLE);
    	
    	SpannableString chat_msg = EmojiManager.getInstance().parseExpressions(context, item.getToken());
    	mViewHolder.contentText.setText(chat_msg);
    	mViewHolder.avatarImage.setVisibility(View.GONE);
    }
    
    
    // getCity "3" or a non-empty nickname shows the nickname as count text; otherwise "0" loads
    // getRegion into photoOne, "1" shows only photoTwo, "2" shows photoOne and photoThree and
    // loads getPhone into photoOne, and any other value keeps the visibilities the recycled row
    // had.
    if ("3".equals(item.getCity()) || !TextUtils.isEmpty(item.getNickname())) {
      mViewHolder.photoOne.setVisibility(View.GONE);
      mViewHolder.photoTwo.setVisibility(View.GONE);
      mViewHolder.countText.setVisibility(View.VISIBLE);
      mViewHolder.photoThree.setVisibility(View.GONE);
      mViewHolder.countText.setText(item.getNickname());
    } else if ("0".equals(item.getCity())) {
      mViewHolder.photoOne.setVisibility(View.VISIBLE);
      mViewHolder.photoTwo.setVisibility(View.GONE);
      mViewHolder.countText.setVisibility(View.GONE);
      mViewHolder.photoThree.setVisibility(View.GONE);
      imageLoader.loadImage(item.getRegion(), mViewHolder.photoOne);
    } else if ("1".equals(item.getCity())) {
      mViewHolder.photoOne.setVisibility(View.GONE);
      mViewHolder.photoTwo.setVisibility(View.VISIBLE);
      mViewHolder.countText.setVisibility(View.GONE);
      mViewHolder.photoThree.setVisibility(View.GONE);
    } else if ("2".equals(item.getCity())) {
      mViewHolder.photoOne.setVisibility(View.VISIBLE);
      mViewHolder.photoThree.setVisibility(View.VISIBLE);
      mViewHolder.photoTwo.setVisibility(View.GONE);
      mViewHolder.countText.setVisibility(View.GONE);
      imageLoader.loadImage(item.getPhone(), mViewHolder.photoOne);
    }
    
    // A new listener per bind ties the row click to the item now shown, since the row view may be
    // reused for another item.
    convertView.setOnClickListener(new ZanCommentClickListener(this, item));
    return convertView;
  }
}
