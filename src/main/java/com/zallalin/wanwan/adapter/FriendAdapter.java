/*
 * List adapter for a friend list that binds each Friend to a recycled item_contact row and handles
 * taps on the list. getView fills in the avatar, the name, a "remark · time" subtitle, sex and
 * age, up to three tags with colored backgrounds, and a signature. onItemClick shifts the position
 * by one, then either hands the friend to a registered FriendClickListener or opens the friend's
 * profile through UserUtil. The context must be a FragmentActivity, because the constructor casts
 * it to get the thumbnail loader and onItemClick casts it to Activity.
 */
package com.zallalin.wanwan.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.zallalin.wanwan.bean.Friend;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.TagColorUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.XCRoundRectImageView;
import com.zallalin.wanwan.view.tagview.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表适配器
 */
public final class FriendAdapter extends BaseAdapter implements android.widget.AdapterView.OnItemClickListener {

	/**
	 * 好友数据
	 */
	private List<Friend> friends;

	/**
	 * 布局填充器
	 */
	private LayoutInflater inflater;

	/**
	 * 上下文对象
	 */
	private Context context;

	/**
	 * 图片下载器
	 */
	private ImageLoader imageLoader;

	private int type;

	private String key;

	private FriendClickListener friendClickListener;

	private FriendActionListener friendActionListener;

	public FriendAdapter(Context context, int type, String key) {
		this.friends = new ArrayList<Friend>();
		this.context = context;
		this.type = type;
		this.key = key;
		this.inflater = LayoutInflater.from(this.context);
		// Thumbnail image loader from the shared ImageLoaderManager, tied to this activity.
		this.imageLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) this.context);
	}

	public FriendAdapter(Context context, int type) {
		// Same as the three-argument constructor with a null key.
		this(context, type, null);
	}

	/**
	 * 返回指定位置的列表项
	 * 
	 * @param pos 列表项位置
	 * @return 若数据为空则返回Null；否则，返回指定位置的列表项
	 */
	private Friend getFriend(int pos) {
		return this.friends == null ? null : this.friends.get(pos);
	}

	/**
	 * 更新好友数据并刷新显示
	 * 
	 * @param friends 好友数据
	 */
	public final void setFriends(List<Friend> friends) {
		// A null list is ignored. Otherwise the caller's list is kept by reference, not copied, so
		// later changes to it appear at the next refresh.
		if (friends != null) {
			this.friends = friends;
			this.notifyDataSetChanged();
		}
	}

	public final void setFriendClickListener(FriendClickListener listener) {
		this.friendClickListener = listener;
	}

	public final void setFriendActionListener(FriendActionListener listener) {
		this.friendActionListener = listener;
	}

	@Override
	public final int getCount() {
		return this.friends == null ? 0 : this.friends.size();
	}

	@Override
	public final Object getItem(int pos) {
		return this.getFriend(pos);
	}

	@Override
	public final long getItemId(int pos) {
		// The row position also serves as the item id.
		return pos;
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		FriendViewHolder holder;
		// Rows are recycled: their views are looked up once per inflation and cached in a
		// FriendViewHolder stored as the view's tag.
		if (convertView == null) {
			holder = new FriendViewHolder(this);
			convertView = this.inflater.inflate(R.layout.item_contact, null);
			holder.avatar = (XCRoundRectImageView) convertView.findViewById(R.id.iv_contact_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.badge = (ImageView) convertView.findViewById(R.id.iv_badge);
			holder.subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
			holder.sexView = (SexView) convertView.findViewById(R.id.sex_view);
			holder.tagView1 = (TextView) convertView.findViewById(R.id.tv_tag1);
			holder.tagView2 = (TextView) convertView.findViewById(R.id.tv_tag2);
			holder.tagView3 = (TextView) convertView.findViewById(R.id.tv_tag3);
			holder.signatureView = (TextView) convertView.findViewById(R.id.tv_signature);
			holder.container = convertView.findViewById(R.id.layout_container);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}

		// 初始化一条用户信息
		Friend friend = this.getFriend(pos);
		String avatar = friend.getImageUrl();
		String name = friend.getName();
		int sex = friend.getSex();
		String age = friend.getAge();
		// The subtitle joins the remark field and the time field. For example, remark "A" and time
		// "2km" give "A · 2km".
		String city = friend.remark;
		String distance = friend.getTime();
		List<Tag> tags = friend.tags;
		// Tag background colors are read from the friend's photos list, in the same order as the
		// tags.
		List<String> tagColors = friend.photos;
		String signature = friend.signature;

		holder.container.setVisibility(View.VISIBLE);
		// 设置头像
		if (!TextUtils.isEmpty(avatar)) {
			this.imageLoader.displayImage(avatar, holder.avatar);
		} else {
			holder.avatar.setImageResource(R.drawable.img_default_avatar);
		}
		// 设置昵称
		holder.nameView.setText(name);
		holder.badge.setVisibility(View.GONE);
		holder.subtitle.setText(city + " · " + distance);
		// The int sex is turned into its decimal string, so 1 becomes "1".
		holder.sexView.setSex(sex + "", age);
		// 设置标签
		String tag = tags.size() > 0 ? tags.get(0).getText() : null;
		String tag2 = tags.size() > 1 ? tags.get(1).getText() : null;
		String tag3 = tags.size() > 2 ? tags.get(2).getText() : null;
		holder.tagView1.setVisibility(TextUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
		holder.tagView2.setVisibility(TextUtils.isEmpty(tag2) ? View.GONE : View.VISIBLE);
		holder.tagView3.setVisibility(TextUtils.isEmpty(tag3) ? View.GONE : View.VISIBLE);
		holder.tagView1.setText(tag);
		holder.tagView2.setText(tag2);
		holder.tagView3.setText(tag3);
		// A background is set only for slots that have a color, so a recycled row keeps its
		// earlier background in any slot without one.
		if (tagColors.size() > 0) holder.tagView1.setBackgroundResource(TagColorUtil.getTagColorRes(tagColors.get(0)));
		if (tagColors.size() > 1) holder.tagView2.setBackgroundResource(TagColorUtil.getTagColorRes(tagColors.get(1)));
		if (tagColors.size() > 2) holder.tagView3.setBackgroundResource(TagColorUtil.getTagColorRes(tagColors.get(2)));
		// 设置签名
		holder.signatureView.setText(signature);
		return convertView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (friends == null || friends.size() == 0) {
			return;
		}

		// List positions are shifted by one, so list position 1 maps to friends index 0.
		Friend friend2 = friends.get(position - 1);
		// A registered FriendClickListener takes the place of the default profile opening.
		if (friendClickListener != null) {
			friendClickListener.onFriendClick(friend2);
			return;
		}
		String headUrl = friend2.getImageUrl();
		String name = friend2.getName();
		// The user id is turned into a string by appending it to an empty string.
		String id2 = friend2.getUserId() + "";

		User user = new User();
		user.setId(id2);
		user.setName(name);
		user.setHeadUrl(headUrl);
		UserUtil.openOtherUser((Activity) context, user);
	}

}
