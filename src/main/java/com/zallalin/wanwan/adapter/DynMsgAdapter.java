/*
 * Shows a chat conversation as a list: messages from the current user sit on one side with their
 * avatar, and messages from others sit on the other side with the sender's avatar. setMessages
 * replaces the backing list and prependMessages inserts older messages at the top; both recompute
 * the per-row timestamp flags before notifying the list. getView reads each message's body and
 * string attributes to pick one of three layouts: text, image or shared activity. System tip
 * messages are drawn as a single centred line instead. A long press on a text bubble opens a copy
 * popup, which is kept in popupWindow so only one is shown at a time.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.chatface.EmojiManager;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.UserUtil;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯记录Adapter
 */
public class DynMsgAdapter extends BaseAdapter implements OnLongClickListener {

	/**
	 * Backing list, kept in display order (oldest first) so the time-gap calculation compares each
	 * message with the one above it.
	 */
	private List<EMMessage> messages;

	/**
	 * Delegates to getMessage2; throws IndexOutOfBoundsException for positions outside
	 * 0..getCount()-1.
	 */
	public final EMMessage getMessage(int position) {
		return getMessage2(position);
	}

	public final EMMessage getMessage2(int position) {
		return messages.get(position);
	}

	/** 图片预览区域域最大宽度 */
	int imageMaxWidth;
	/** 图片预览区域域最大高度 */
	int imageMaxHeight;
	/** 图片预览间距 */
	int imageMargin;

	Context context;
	/** 布局生成器 */
	LayoutInflater inflater;
	/** 日期格式化(yyyy-MM-dd) */
	SimpleDateFormat dateFormat;
	/** 日期时间格式化(yyyy-MM-dd HH:mm:ss) */
	SimpleDateFormat dateTimeFormat;
	/** ImageLoader */
	ImageLoader imageLoader;
	ImageLoader avatarLoader;
	/**
	 * One flag per message, parallel to messages, telling getView whether to show a timestamp
	 * header above that row; rebuilt by updateTimeFlags after every list change.
	 */
	List<Boolean> timeVisibility;
	/**
	 * Sender id to User, read by loadAvatar; a missing or null entry counts as not cached.
	 */
	Map<String, User> userCache;

	/**
	 * context must be a FragmentActivity because both image loaders are obtained with that cast;
	 * the pixel limits are converted from 200x150 dp (margin 5 dp) once, at construction.
	 */
	public DynMsgAdapter(Context context) {
		this.context = context;
		avatarLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) context);
		imageLoader = ImageLoaderManager.getInstance().getListLoader((FragmentActivity) context);
		this.inflater = LayoutInflater.from(this.context);
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		this.timeVisibility = new ArrayList<Boolean>();
		this.userCache = new HashMap<String, User>();
		this.imageMaxWidth = CommonUtil.dpToPx(this.context, 200.0F);
		this.imageMaxHeight = CommonUtil.dpToPx(this.context, 150.0F);
		this.imageMargin = CommonUtil.dpToPx(this.context, 5.0F);
		this.messages = new ArrayList<EMMessage>();
	}

	/**
	 * Shows a header on the first message and on any message more than 5 whole minutes after the
	 * last shown header. Example with times 0, 4, 6 and 12 minutes: shown, hidden (4 min), shown
	 * (6 > 5), shown (6 > 5). Because of integer division, a gap of 5 min 59 s gives mn = 5 and
	 * stays hidden. If an exception escapes, the list is left shorter than messages.
	 */
	private void updateTimeFlags() {
		try {
			timeVisibility.clear();
			long lastTime = 0;
			for (int i = 0, n = messages.size(); i < n; ++i) {
				EMMessage message = messages.get(i);
				long time = message.getMsgTime();
				if (i == 0) {
					timeVisibility.add(true);
					lastTime = time;
				} else {
					// Measured from lastTime, the last message that got a header, not from the
					// previous message, so a run of close messages stays under one header.
					long ms = time - lastTime;
					long mn = ms / 1000 / 60;
					if (mn > 5) {
						timeVisibility.add(true);
						lastTime = time;
					} else {
						timeVisibility.add(false);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	private PopupWindow popupWindow;

	/**
	 * Only clears the reference when the popup is currently showing.
	 */
	final void dismissPopup() {
		if (popupWindow == null) {
			return;
		}
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	/**
	 * On a cache miss, starts a new thread running a UserFetchTask built from this adapter, the id
	 * and the holder. On a hit, an empty head URL falls back to the default person icon.
	 */
	public final void loadAvatar(final String fromUserId, DynMsgViewHolder holder) {
		if (!userCache.containsKey(fromUserId) || userCache.get(fromUserId) == null) {
			new Thread(new UserFetchTask(this, fromUserId, holder)).start();
		} else {
			final User user = userCache.get(fromUserId);
			if (user != null) {
				if (!"".equals(user.getHeadUrl())) {
					avatarLoader.displayImage(user.getHeadUrl(), holder.avatarView);
				} else {
					holder.avatarView.setImageResource(R.drawable.icon_person_default);
				}
			}
		}
	}

	public final void addMessages(List<EMMessage> msgs) {
		prependMessages(msgs);
	}

	/**
	 * Inserts at index 0, so msgs must already be ordered oldest first and older than the current
	 * contents; addMessages behaves the same.
	 */
	public final void prependMessages(List<EMMessage> msgs) {
		if (msgs == null) {
			return;
		}
		messages.addAll(0, msgs);
		updateTimeFlags();
		notifyDataSetChanged();
	}

	/**
	 * A null list clears the adapter.
	 */
	public final void setMessages(List<EMMessage> msgs) {
		messages.clear();
		if (msgs != null) {
			messages.addAll(msgs);
		}
		updateTimeFlags();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int pos) {
		return getMessage2(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	Handler handler = new DynMsgHandler(this);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DynMsgViewHolder holder;
		// 获取view，类似listview的item view
		if (convertView == null || convertView.getTag() == null) {
			holder = new DynMsgViewHolder(this);
			convertView = inflater.inflate(R.layout.activity_chat_item, null);
			// 时间
			holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.dyn_chat_left_layout);
			holder.titleView = (TextView) convertView.findViewById(R.id.dyn_chat_item_title);

			holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.dyn_chat_right_layout);
			// 头像
			holder.avatarView = (ImageView) convertView.findViewById(R.id.dyn_chat_avatar);
			holder.contentView = (TextView) convertView.findViewById(R.id.dyn_chat_mycontent);
			holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.dyn_content_bottom);
			holder.iconView = (ImageView) convertView.findViewById(R.id.publish_icon4);
			holder.countView = (TextView) convertView.findViewById(R.id.dyn_mycontent_box);
			holder.frameLeft = (FrameLayout) convertView.findViewById(R.id.dyn_my_image_frame_left);
			holder.frameRight = (FrameLayout) convertView.findViewById(R.id.dyn_hermsg_frame_right);
			holder.imageLeft = (ImageView) convertView.findViewById(R.id.dyn_my_image_left);
			holder.imageRight = (ImageView) convertView.findViewById(R.id.dyn_hermsg_image_right);
			
			holder.boxLayout1 = (RelativeLayout) convertView.findViewById(R.id.dyn_my_msg_layout1);
			holder.boxLayout2 = (RelativeLayout) convertView.findViewById(R.id.dyn_her_msg_layout2);
			holder.boxLayout3=(RelativeLayout) convertView.findViewById(R.id.dyn_my_msg_layout3);
			holder.pictureView=(ImageView) convertView.findViewById(R.id.dyn_my_img_content3);
			holder.contentSecond=(TextView) convertView.findViewById(R.id.dyn_my_content3);
			holder.timeView=(TextView) convertView.findViewById(R.id.dyn_my_activity_time);
			holder.nickView=(TextView) convertView.findViewById(R.id.dyn_my_activity_name);
			holder.dateView=(TextView) convertView.findViewById(R.id.dyn_my_activity_num);
			holder.statusView=(TextView) convertView.findViewById(R.id.dyn_my_activity_price);

			holder.replyLayout = (RelativeLayout) convertView.findViewById(R.id.dyn_her_msg_layout3);
			holder.replyIcon = (ImageView) convertView.findViewById(R.id.dyn_hermsg_activity_bg);
			holder.replyText = (TextView) convertView.findViewById(R.id.dyn_hermsg_activity_des);
			holder.replyNameView = (TextView) convertView.findViewById(R.id.dyn_hermsg_activity_name);
			holder.replyTimeView = (TextView) convertView.findViewById(R.id.dyn_hermsg_activity_time);
			holder.extraTextOne = (TextView) convertView
					.findViewById(R.id.dyn_hermsg_activity_place);
			holder.extraTextTwo = (TextView) convertView
					.findViewById(R.id.dyn_hermsg_activity_price);			
			convertView.setTag(holder);
		} else {
			holder = (DynMsgViewHolder) convertView.getTag();
		}
		// Recycled rows may carry a listener from an earlier text message; it is set again below
		// only when this row is a text bubble.
		holder.boxLayout2.setOnLongClickListener(null);
		holder.boxLayout1.setOnLongClickListener(null);
		// 获取消息
		final EMMessage message = messages.get(position);
		if (timeVisibility.get(position)) {
			holder.leftLayout.setVisibility(View.VISIBLE);
			holder.titleView.setText(DateUtils.getTimestampString(new Date(
					message.getMsgTime())));
		} else {
			holder.leftLayout.setVisibility(View.GONE);
		}
		// 求取最佳显示尺寸
		int w = imageMaxWidth;
		int h = imageMaxHeight;
		// 解析消息
		String type = "0";// 默认文本
		String content = "";// 消息内容
		String url = "";// 图片消息url
		EMMessageBody body = message.getBody();
		if (body instanceof EMTextMessageBody) {
			type = "0";// 默认文本
			content = ((EMTextMessageBody) body).getMessage();
			try {
				// A "type" attribute of "1" marks a system tip. It is drawn as the centred header
				// line with both bubble areas hidden, and the row returns early. When the tip's
				// userid is the logged-in user, the text is replaced with a welcome line.
				String tipType=message.getStringAttribute("type", "");
				if("1".equals(tipType)){
					String loginuserid=message.getStringAttribute("userid", "");
					if(UserUtil.currentUser != null && UserUtil.currentUser.getId().equals(loginuserid)){
						content="你已经是圈子成员了，和大家打个招呼吧~";
					}
					holder.leftLayout.setVisibility(View.VISIBLE);
					holder.titleView.setText(content);
					holder.rightLayout.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
					return convertView;
				}
				// Image messages travel as text bodies carrying "chattype" and "imgurl"
				// attributes; real EMImageMessageBody messages are only shown as the "[图片]" text.
				if ("img".equals(message.getStringAttribute("chattype", ""))) {
					// 图片消息
					type = "1";
					url = message.getStringAttribute("imgurl", "");
					// parseSize returns {width, height} from the URL. The preview is scaled to fit
					// inside the max box, and 4:3 is the box's own ratio (200:150). Example with a
					// 200x150 box: an 800x400 image has ratio 2 > 4/3, giving h = 200*400/800 =
					// 100, so the box is 200x100. A 300x600 image has ratio 0.5, giving w =
					// 150*300/600 = 75, so the box is 75x150. An image that fits, or has unparsed
					// sizes, keeps the full 200x150.
					int[] size = CommonUtil.parseSize(url);
					int uh = size[1];
					int uw = size[0];
					if (uh > 0 && uw > 0) {
						double sw = (uw + 0.0) / uh;
						if (uw > w || uh > h) {
							if (1.3333333333333333 < sw) {
								h = (int) ((w * uh + 0.0) / uw);
							} else {
								w = (int) ((h * uw + 0.0) / uh);
							}
						}
					}
				}else if ("share".equals(message.getStringAttribute("chattype", ""))) {
					type = "2";
				}
			} catch (Exception e) {
			}
		} else if (body instanceof EMImageMessageBody) {
			type = "0";// 默认文本
			content = "[图片]";
		}
		/** 消息文字 */
		if (content == null)
			content = "";
		// 消息的发送方ID
		String from = message.getFrom();
		// Removes every 't' character from the sender id before comparing it with the current
		// user's id and before the avatar lookup.
		from = from.replace("t", "");

		final String CONTENT = content;
		// Emoji codes in the text are turned into spans; the resulting SpannableString is also
		// stored as the bubble's tag for onLongClick.
		SpannableString expressString = EmojiManager.getInstance()
				.parseExpressions(context, CONTENT);
		// 当前登录用户发送的消息
		if (UserUtil.currentUser != null && UserUtil.currentUser.getId().equals(from)) {
			holder.frameLeft.setVisibility(View.GONE);
			holder.boxLayout3.setVisibility(View.GONE);
			holder.boxLayout1.setVisibility(View.GONE);
			holder.rightLayout.setVisibility(View.GONE);
			holder.bottomLayout.setVisibility(View.VISIBLE);

			if ("1".equals(type)) {
				// 图片消息
				holder.frameLeft.setVisibility(View.VISIBLE);

				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
				layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.publish_icon4);
				// 调整右间隔
				layoutParams.rightMargin = imageMargin;
				holder.frameLeft.setLayoutParams(layoutParams);

				if (!TextUtils.isEmpty(url)) {
					// 加载图片
					imageLoader.displayImage(url, holder.imageLeft);
					Image image = new Image();
					image.setImgUrl(url);
					holder.imageLeft.setOnClickListener(new SingleImagePreviewListener(this, image));
				} else {
					holder.imageLeft.setImageResource(R.drawable.icon_image_empty);
					holder.imageLeft.setOnClickListener(null);
				}
			} else if ("2".equals(type)) {
				holder.boxLayout3.setVisibility(View.VISIBLE);
				String actname=message.getStringAttribute("sharetitle", "");
				String actdate=message.getStringAttribute("actdate", "");
				String acttime=message.getStringAttribute("acttime", "");
				String actprice=message.getStringAttribute("actprice", "");
				String actnum=message.getStringAttribute("actnum", "");
				
				holder.nickView.setText(actname);
				if ("今晚".equals(actdate)) {
					holder.pictureView.setImageResource(R.drawable.caipin_tonight_left);
				} else {
					holder.pictureView.setImageResource(R.drawable.caipin_tonight_bofore);
				}
				holder.contentSecond.setText(actdate);
				holder.timeView.setText(acttime);
				holder.dateView.setText("报名："+actnum+"人");
				holder.statusView.setText(actprice);
				//活动详情点击处理
				holder.boxLayout3.setOnClickListener(new HuoDongClickListener2(this, message));
			} else {
				// 文本消息
				holder.boxLayout1.setVisibility(View.VISIBLE);
				holder.boxLayout1.setOnLongClickListener(this);
				holder.boxLayout1.setTag(expressString);
				holder.countView.setText(expressString);
			}
			// currentUser is known to be non-null here because the enclosing branch checked it.
			if (UserUtil.currentUser.getHeadUrl() != null
					&& !"".equals(UserUtil.currentUser.getHeadUrl())) {
				avatarLoader.displayImage(UserUtil.currentUser.getHeadUrl(), holder.iconView);
			} else {
				holder.iconView.setImageResource(R.drawable.icon_person_default);
			}
		} else {// 非当前用户消息
			holder.frameRight.setVisibility(View.GONE);
			holder.replyLayout.setVisibility(View.GONE);
			holder.boxLayout2.setVisibility(View.GONE);
			holder.bottomLayout.setVisibility(View.GONE);
			holder.rightLayout.setVisibility(View.VISIBLE);

			// Only other senders' avatars go through the user cache; the own avatar above comes
			// straight from UserUtil.currentUser.
			loadAvatar(from, holder);
			if ("1".equals(type)) {
				holder.frameRight.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
				layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.dyn_chat_avatar);
				// 调整左边距
				layoutParams.leftMargin = imageMargin;
				holder.frameRight.setLayoutParams(layoutParams);

				if (!TextUtils.isEmpty(url)) {
					// 加载图片
					imageLoader.displayImage(url, holder.imageRight);
					Image image = new Image();
					image.setImgUrl(url);
					holder.imageRight.setOnClickListener(new ImagePreviewClickListener(this, image));
				} else {
					holder.imageRight.setImageResource(R.drawable.icon_image_empty);
					holder.imageRight.setOnClickListener(null);
				}
			} else if ("2".equals(type)) {
				holder.replyLayout.setVisibility(View.VISIBLE);
				String actname=message.getStringAttribute("sharetitle", "");
				String actdate=message.getStringAttribute("actdate", "");
				String acttime=message.getStringAttribute("acttime", "");
				String actprice=message.getStringAttribute("actprice", "");
				String actnum=message.getStringAttribute("actnum", "");
				
				holder.replyTimeView.setText(actname);
				if ("今晚".equals(actdate)) {
					holder.replyIcon.setImageResource(R.drawable.caipin_tonight_left);
				} else {
					holder.replyIcon.setImageResource(R.drawable.caipin_tonight_bofore);
				}
				holder.replyText.setText(actdate);
				holder.replyNameView.setText(acttime);
				holder.extraTextOne.setText("报名："+actnum+"人");
				holder.extraTextTwo.setText(actprice);
				//活动详情
				holder.replyLayout.setOnClickListener(new HuoDongEntryClickListener(this,message));
			} else {
				holder.boxLayout2.setVisibility(View.VISIBLE);
				holder.boxLayout2.setOnLongClickListener(this);
				holder.boxLayout2.setTag(expressString);
				holder.contentView.setText(expressString);
			}
			// Rebound on every call so a recycled row opens the profile of its current sender.
			holder.avatarView.setOnClickListener(new UserProfileClickListener(this, from));
		}
		return convertView;
	}

	/**
	 * Only text bubbles are registered for long press, and their tag is the SpannableString set in
	 * getView; returning true consumes the event.
	 */
	@Override
	public boolean onLongClick(View v) {
		Object tag = v.getTag();
		if (tag == null) {
			return false;
		}
		final String content = ((SpannableString) tag).toString();
		// Closes any popup already showing so that at most one copy popup is open.
		dismissPopup();
		View popupView = LayoutInflater.from(context).inflate(R.layout.dyn_msg_popup, null);

		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background drawable is set together with outside-touchable so that a tap outside the
		// popup dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		ImageView copy = (ImageView) popupView.findViewById(R.id.msg_popup_copy);
		copy.setOnClickListener(new DynMsgClickListener(this, content));
		if (popupWindow != null) {
			// The negative y offset lifts the popup above the bubble. Example: a 100 px view at 2x
			// density gives -(100 + 70) = -170 px.
			popupWindow.showAsDropDown(v, 0, -(v.getHeight() + CommonUtil.dpToPx(context, 35.0F)));
		}

		return true;
	}
}
