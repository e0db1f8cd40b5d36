/*
 * Lists circle notifications carried as SDK messages, building each row from string attributes.
 * mtype picks the sentence, state records whether a join request was handled, and the user and
 * circle names are coloured within the text. Pending join requests show accept and reject buttons
 * whose listeners receive the message and its ids. The static helpers, given this adapter, delete
 * a message from its SDK conversation and from the list, or start background runnables for a reply
 * or for opening a joined circle. addMessages puts new messages at the top, and setMessages
 * replaces the list.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class MsgSysAdapter extends BaseAdapter {
	
	Handler handler = new MsgSysHandler(this);
	
	Context context;
	private LayoutInflater inflater;
	/**
	 * Package-visible; removeMessage edits it through its adapter argument.
	 */
	List<EMMessage> messages;
	private ImageLoader imageLoader;

	public MsgSysAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		messages = new ArrayList<EMMessage>();
		imageLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity)context);
	}

	//从会话中删除该消息并刷新列表
	static void removeMessage(MsgSysAdapter adapter, EMMessage message) {
		// Nothing happens when the message is not in this list, so the SDK conversation is left
		// untouched as well.
		if (adapter.messages.contains(message)) {
			EMClient.getInstance().chatManager().getConversation(message.getUserName())
					.removeMessage(message.getMsgId());
			adapter.messages.remove(message);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The three strings are passed to MsgSysRequestRunnable in the same order, and the work runs
	 * on a new thread.
	 */
	static void replyJoinRequest(MsgSysAdapter adapter, EMMessage message, String first, String second, String third) {
		new Thread(new MsgSysRequestRunnable(adapter, first, second, third, message)).start();
	}

	/**
	 * Same pattern as replyJoinRequest, with CircleMemberCheckRunnable and four strings.
	 */
	static void openJoinedGroup(MsgSysAdapter adapter, String first, String second, String third, String fourth) {
		new Thread(new CircleMemberCheckRunnable(adapter, first, second, third, fourth)).start();
	}

	public final EMMessage getMessage(int position) {
		return messages.get(position);
	}

	public final void addMessages(List<EMMessage> messages) {
		if (messages != null) {
			// Inserted at index 0 in their given order, e.g. [C, D] added to [A, B] gives [C, D,
			// A, B].
			this.messages.addAll(0, messages);
			this.notifyDataSetChanged();
		}
	}

	public final void setMessages(List<EMMessage> messages) {
		// A null list leaves the adapter empty.
		this.messages.clear();
		if (messages != null) {
			this.messages.addAll(messages);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgSysViewHolder holder = null;
		if (convertView == null || convertView.getTag() == null) {
			holder = new MsgSysViewHolder(this, (byte) 0);
			convertView = inflater.inflate(R.layout.notification_item, null);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.icon_1);
			holder.titleView = (TextView) convertView.findViewById(R.id.notice_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.notice_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.chat_time);
			holder.containerLayout = (LinearLayout) convertView.findViewById(R.id.container_layout);
			holder.detailView = (TextView) convertView.findViewById(R.id.detail_view);
			holder.stateView = (TextView) convertView.findViewById(R.id.state_view);
			holder.countView = (TextView) convertView.findViewById(R.id.notice_count);
			holder.divider = convertView.findViewById(R.id.divider_line);
			convertView.setTag(holder);
		} else {
			holder = (MsgSysViewHolder) convertView.getTag();
		}

		EMMessage message = this.messages.get(position);

		// The divider line shows only above the first row.
		if (position == 0) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}

		if (message != null) {
			// Resets the optional parts, since a recycled row may still show another message's
			// buttons, count or status.
			holder.countView.setVisibility(View.GONE);
			holder.containerLayout.setVisibility(View.GONE);
			holder.timeView.setText("");
			
			// Missing attributes read as empty strings, except state, which defaults to "0" and
			// counts as pending.
			String mtype = message.getStringAttribute("mtype", "");
			String userid = message.getStringAttribute("userid", "");
			String username = message.getStringAttribute("username", "");
			String userpic = message.getStringAttribute("userpic", "");
			String cotname = message.getStringAttribute("cotname", "");
			String cotid = message.getStringAttribute("cotid", "");
			String groupchatid = message.getStringAttribute("groupchatid", "");
			String state = message.getStringAttribute("state", "0");
			
			SpannableStringBuilder builder = new SpannableStringBuilder();
			SpannableString userSpan = new SpannableString(username);
			// The colour span covers the whole name; an empty name yields a zero-length span.
			userSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#BD9E6F")), 0, username.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			SpannableString circleSpan = new SpannableString(cotname);
			circleSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#BD9E6F")), 0, cotname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// mtype "1" means joined, "2" a join request, "3" an approved request and "4" a
			// rejected one. Any other value leaves the text empty.
			if ("1".equals(mtype)) {
				builder.append(userSpan).append(" 加入了 ").append(circleSpan).append(" 晚圈");
			} else if ("2".equals(mtype)) {
				builder.append(userSpan).append(" 申请加入 ").append(circleSpan).append(" 晚圈");
				// State "1" or "2" shows the outcome in timeView; any other state counts as
				// pending and shows the buttons.
				if ("1".equals(state)) {//已同意
					holder.timeView.setText("已同意");
				} else if ("2".equals(state)) {//已拒绝
					holder.timeView.setText("已拒绝");
				} else {//未处理
					holder.containerLayout.setVisibility(View.VISIBLE);
					holder.detailView.setOnClickListener(new MsgAcceptClickListener(this, message, userid, username, cotid, groupchatid));
					holder.stateView.setOnClickListener(new MsgRejectClickListener(this, message, userid, username, cotid, groupchatid));
				}
			} else if ("3".equals(mtype)) {
				holder.countView.setVisibility(View.VISIBLE);
				builder.append(userSpan).append(" 同意了你加入 ").append(circleSpan).append(" 的申请");
				// For approved requests, countView becomes a button given the circle id, the
				// circle name, the group chat id and the user id.
				holder.countView.setOnClickListener(new MsgSysActionClickListener(this, cotid, cotname, groupchatid, userid));
			} else if ("4".equals(mtype)) {
				builder.append(userSpan).append(" 拒绝了你加入 ").append(circleSpan).append(" 的申请");
			}

			// The title view shows the message's timestamp rather than a title.
			holder.titleView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
			holder.contentView.setText(builder);
			
			// Falls back to the default avatar when no picture URL is set.
			if (TextUtils.isEmpty(userpic)) {
				holder.avatarView.setImageResource(R.drawable.default_avatar);
			} else {
				imageLoader.showImage(userpic, holder.avatarView);
			}
		}

		return convertView;
	}

}
