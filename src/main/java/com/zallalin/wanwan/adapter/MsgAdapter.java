/*
 * Feeds a message list in one of two modes. While a Msg list is set, rows are plain two-line items
 * showing the sender nickname and the text. Otherwise rows are chat conversations from the
 * Hyphenate SDK. For each conversation, getView reads the last message and shows the unread badge,
 * the time and an emoji-parsed preview. It fills the name and avatar from built-in values for
 * three fixed accounts, or through bindUser and bindGroup. Those two read from userMap and
 * groupMap, and when an entry is absent they start a background load task instead of setting the
 * row. mutedIds changes how group rows show unread messages.
 */
package com.zallalin.wanwan.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Group;
import com.zallalin.wanwan.bean.Msg;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.chatface.EmojiManager;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.XCRoundRectImageView;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.ChatType;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgAdapter extends BaseAdapter {
	
	Handler handler = new MsgHandler(this);
	
	Context context;
	private LayoutInflater inflater;

	AlertDialog dialog;

	/**
	 * Profiles cached by user id, read by bindUser.
	 */
	Map<String, User> userMap;
	/**
	 * Groups cached by group id, read by bindGroup.
	 */
	Map<String, Group> groupMap;
	/**
	 * Used as a set of muted group ids; each key and its value are the same id.
	 */
	Map<String, String> mutedIds;
	private List<EMConversation> conversations;
	private ImageLoader imageLoader;
	/**
	 * The messages of one group chat (DynMsgActivity); null while the adapter lists conversations.
	 */
	private List<Msg> msgs;

	/**
	 * For a group's message list: type "2" is the group chat.
	 */
	public MsgAdapter(Context context, String type) {
		this(context);
	}

	public MsgAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		userMap = new HashMap<String, User>();
		groupMap = new HashMap<String, Group>();
		mutedIds = new HashMap<String, String>();
		conversations = new ArrayList<EMConversation>();
		imageLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity)context);
	}

	/**
	 * The position must lie within the conversation list; out-of-range positions throw.
	 */
	private EMConversation getConversation(int position) {
		return conversations.get(position);
	}

	/**
	 * Refreshes only when the conversation was actually in the list.
	 */
	public final void removeConversation(EMConversation conversation) {
		if (this.conversations.contains(conversation)) {
			this.conversations.remove(conversation);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Binds only from a non-null cached Group; otherwise each call starts a new thread running
	 * GroupLoadTask. Muted groups show icon1, plus icon2 while there are unread messages. Other
	 * groups show the numeric badge, capped so 120 unread reads "99+" while 7 reads "7".
	 */
	public final void bindGroup(EMConversation conversation, String id, MsgViewHolder holder, int unreadCount) {
		if (groupMap.containsKey(id) && groupMap.get(id) != null) {
			Group group = groupMap.get(id);
			if (group != null) {
				// An empty headPic falls back to the default user icon.
				if (!"".equals(group.headPic)) {
					imageLoader.loadImage(group.headPic, holder.avatar);
				} else {
					holder.avatar.setImageResource(R.drawable.default_icon_user);
				}

				holder.nameView.setText(group.title);

				if (mutedIds.containsKey(group.id)) {
					holder.icon1.setVisibility(View.VISIBLE);
					// Muted groups get a plain marker instead of a count.
					if (unreadCount > 0) {
						holder.icon2.setVisibility(View.VISIBLE);
					} else {
						holder.icon2.setVisibility(View.GONE);
					}
				} else {
					holder.icon1.setVisibility(View.GONE);
					if (unreadCount > 0) {
						holder.badgeFrame.setVisibility(View.VISIBLE);
						if (unreadCount > 99) {
							holder.badgeIcon.setImageResource(R.drawable.bg_badge_red_large);
							holder.badgeText.setText("99+");
						} else {
							holder.badgeIcon.setImageResource(R.drawable.bg_badge_red);
							holder.badgeText.setText(String.valueOf(unreadCount));
						}
					}
				}
			}
		} else {
			// Passes everything bindGroup received, so the task has the same row, conversation and
			// count.
			new Thread(new GroupLoadTask(this, id, conversation, holder, unreadCount)).start();
		}
	}

	/**
	 * Same cache-or-load pattern as bindGroup, used for one-to-one chats; only the avatar and name
	 * are set.
	 */
	public final void bindUser(String id, MsgViewHolder holder) {
		if (userMap.containsKey(id) && userMap.get(id) != null) {
			User user = userMap.get(id);
			if (user != null) {
				if (!"".equals(user.getHeadUrl())) {
					imageLoader.loadImage(user.getHeadUrl(), holder.avatar);
				} else {
					holder.avatar.setImageResource(R.drawable.default_icon_user);
				}
				holder.nameView.setText(user.getName());
			}
		} else {
			// Each bind starts another thread for as long as the id is not cached.
			new Thread(new UserLoadTask(this, id, holder)).start();
		}
	}

	/**
	 * Delegates to setMuted with the same arguments.
	 */
	public final void setDisturb(String id, String flag) {
		setMuted(id, flag);
	}

	/**
	 * Flag "1" adds the id to mutedIds; any other value, null included, removes it. The list
	 * refreshes either way.
	 */
	public final void setMuted(String id, String flag) {
		try {
			if ("1".equals(flag)) {
				mutedIds.put(id, id);
			} else {
				mutedIds.remove(id);
			}
			this.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	/**
	 * A null list simply leaves the adapter empty.
	 */
	public final void setConversations(List<EMConversation> conversations) {
		this.conversations.clear();
		if (conversations != null) {
			this.conversations.addAll(conversations);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * The list is kept as given; the caller refreshes.
	 */
	public final void setMsgs(List<Msg> msgs) {
		this.msgs = msgs;
	}

	@Override
	public int getCount() {
		// While a Msg list is set, it takes precedence over conversations for the count, the items
		// and the views.
		return msgs != null ? msgs.size() : this.conversations.size();
	}

	@Override
	public Object getItem(int position) {
		return msgs != null ? msgs.get(position) : getConversation(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Msg rows use the platform two-line layout and no MsgViewHolder.
		if (msgs != null) {
			// A group message: the sender's name over the text.
			if (convertView == null) {
				convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
			}
			Msg msg = msgs.get(position);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(msg.getFromNickname());
			((TextView) convertView.findViewById(android.R.id.text2)).setText(msg.getContent());
			return convertView;
		}
		MsgViewHolder holder = null;
		// A recycled view without a holder is inflated fresh.
		if (convertView == null || convertView.getTag() == null) {
			holder = new MsgViewHolder(this);
			convertView = inflater.inflate(R.layout.chat_item, null);
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content_layout);
			holder.avatar = (XCRoundRectImageView) convertView.findViewById(R.id.user_avatar);
			holder.icon1 = (ImageView) convertView.findViewById(R.id.msg_icon_1);
			holder.icon2 = (ImageView) convertView.findViewById(R.id.msg_icon_2);
			holder.nameView = (TextView) convertView.findViewById(R.id.user_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.user_distance);
			holder.contentView = (TextView) convertView.findViewById(R.id.notice_content);
			holder.badgeFrame = (FrameLayout) convertView.findViewById(R.id.badge_frame);
			holder.badgeText = (TextView) convertView.findViewById(R.id.badge_text);
			holder.badgeIcon = (ImageView) convertView.findViewById(R.id.badge_icon);
			convertView.setTag(holder);
		} else {
			holder = (MsgViewHolder) convertView.getTag();
		}

		EMConversation item = getConversation(position);

		// A row is filled only when a conversation and a current user both exist and the
		// conversation has a last message.
		if (item != null && UserUtil.currentUser != null) {
			EMMessage message = item.getLastMessage();
			if (message != null) {
				// The id used for lookups is the conversation name with every "t" removed, e.g.
				// "t1024" becomes "1024".
				String userId = item.getUserName().replace("t", "");
				
				// Reset because rows are recycled; only bindGroup turns these icons back on.
				holder.icon1.setVisibility(View.GONE);
				holder.icon2.setVisibility(View.GONE);
				
				int unreadCount = item.getUnreadMsgCount();

				// Single chats show the badge here. Group chats hide it and leave the unread
				// display to bindGroup.
				if (!ChatType.GroupChat.equals(message.getChatType())) {
					if (unreadCount > 0) {
						holder.badgeFrame.setVisibility(View.VISIBLE);
						if (unreadCount > 99) {
							holder.badgeIcon.setImageResource(R.drawable.bg_badge_red_large);
							holder.badgeText.setText("99+");
						} else {
							holder.badgeIcon.setImageResource(R.drawable.bg_badge_red);
							holder.badgeText.setText(String.valueOf(unreadCount));
						}
					} else {
						holder.badgeFrame.setVisibility(View.GONE);
					}
				} else {
					holder.badgeFrame.setVisibility(View.GONE);
				}

				EMMessageBody body = message.getBody();

				String txt = "";

				// Previews cover text and images; other body types give an empty preview.
				if (body instanceof EMTextMessageBody) {
					txt = ((EMTextMessageBody) body).getMessage();
				} else if (body instanceof EMImageMessageBody) {
					txt = "[图片]";
				}

				String time = DateUtils.getTimestampString(new Date(message.getMsgTime()));

				holder.timeView.setText(time);

				// Three fixed accounts get built-in names and icons and skip the user and group
				// lookup.
				if ("admin1".equals(item.getUserName())) {
					holder.nameView.setText("动态消息");
					holder.avatar.setImageResource(R.drawable.msg_icon_dynamic);
				} else if ("admin2".equals(item.getUserName())) {
					holder.nameView.setText("红包助手");
					holder.avatar.setImageResource(R.drawable.msg_icon_redpacket);
				} else if ("admin3".equals(item.getUserName())) {
					holder.nameView.setText("系统消息");
					holder.avatar.setImageResource(R.drawable.msg_icon_system);
				} else if (ChatType.Chat.equals(message.getChatType())) {
					bindUser(userId, holder);
				} else if (ChatType.GroupChat.equals(message.getChatType())) {
					bindGroup(item, userId, holder, unreadCount);
					
					// In group chats, the sender's "username" attribute, when present, is put in
					// front of the preview.
					String name = message.getStringAttribute("username", "");
					if (!TextUtils.isEmpty(name)) {
						txt = name + "：" + txt;
					}
					
					try {
						String type = message.getStringAttribute("type", "");
						// A type "1" message whose userid is the current user replaces the preview
						// with a welcome line.
						if ("1".equals(type)) {
							String userid = message.getStringAttribute("userid", "");
							if (UserUtil.currentUser.getId().equals(userid)) {
								txt = "你已经是圈子成员了，和大家打个招呼吧~";
							}
						} 
					} catch (Exception e) {
					}
				}

				// Keeps a null text body from reaching the emoji parser.
				if (txt == null) {
					txt = "";
				}

				SpannableString span = EmojiManager.getInstance().parseExpressions(context, txt);

				holder.contentView.setText(span);

				// New listeners are made on each bind, so they refer to this row's current
				// conversation and message.
				holder.avatar.setOnClickListener(new AvatarClickListener(this, item, message, userId));
				holder.contentLayout.setOnClickListener(new ConversationClickListener(this, item, message, userId));
				holder.contentLayout.setOnLongClickListener(new ConversationLongClickListener(this, item));
			}
		}

		return convertView;
	}

}
