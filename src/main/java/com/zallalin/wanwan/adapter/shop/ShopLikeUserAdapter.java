/*
 * Renders a list of users, each with an avatar, a name, a SexView built from constellation and
 * birthday, and a message button. Clicking the avatar opens that user through
 * UserUtil.openOtherUser. Clicking the message button either shows the login dialog when nobody is
 * signed in, or starts MsgMoreActivity with the user's id, name and avatar URL. The User is stored
 * as the tag on both clickable views, and UserUtil.currentUser decides both the button's
 * visibility and the click path.
 */
package com.zallalin.wanwan.adapter.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.MsgMoreActivity;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.LoginRegUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.UserHeadLayout;

import java.util.List;

public class ShopLikeUserAdapter extends BaseAdapter implements View.OnClickListener {

    Context context;
    private LayoutInflater inflater;
    private List<User> users;

    public ShopLikeUserAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private User getUser(int position) {
        return users.get(position);
    }

    public final void setUsers(List<User> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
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
        if (convertView == null) {
            ShopLikeUserHolder viewHolder = new ShopLikeUserHolder(this);
            convertView = inflater.inflate(R.layout.item_user_head, null);
            viewHolder.headView = (UserHeadLayout) convertView
                    .findViewById(R.id.user_head_img);
            viewHolder.sexView = (SexView) convertView
                    .findViewById(R.id.sex_img);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.user_name_txt);
            viewHolder.infoView = (TextView) convertView
                    .findViewById(R.id.msg_btn);
            convertView.setTag(viewHolder);
        }
        ShopLikeUserHolder holder = (ShopLikeUserHolder) convertView.getTag();
        User user = getUser(position);
        if (user != null) {
            UserHeadLayout headView = holder.headView;
            String headUrl = user.getHeadUrl();
            user.getIsvip();
            headView.setAvatar(headUrl);
            holder.headView.setOnClickListener(this);
            holder.headView.setTag(user);

            // When nobody is logged in, the message button shows on every row. Otherwise it shows
            // on every row except the logged-in user's own. Its listener and tag are set only in
            // the shown case.
            if (UserUtil.currentUser == null || !user.getId().equals(UserUtil.currentUser.getId())) {
                holder.infoView.setVisibility(View.VISIBLE);
                holder.infoView.setOnClickListener(this);
                holder.infoView.setTag(user);
            }
            else {
                holder.infoView.setVisibility(View.GONE);
            }

            holder.nameView.setText(user.getName());
            holder.sexView.setSex(user.getConstellation(), user.getBirthday());
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag set in getView is the row's User, and a view with no tag is ignored.
        User user = (User) v.getTag();
        if (user != null) {
            int id = v.getId();
            if (id == R.id.user_head_img) {
                // openOtherUser needs the context cast to Activity, so the adapter must be built
                // with one.
                UserUtil.openOtherUser((Activity)context, user);
            } else if (id == R.id.msg_btn) {
                if (UserUtil.currentUser == null) {
                    // When nobody is logged in, the login dialog receives a
                    // ShopLikeUserUpdateListener built on this adapter instead of opening the
                    // chat.
                    LoginRegUtil.showLoginDialog(this.context,
                            new ShopLikeUserUpdateListener(this));
                } else {
                    Intent intent = new Intent(context, MsgMoreActivity.class);
                    intent.putExtra("fromid", user.getId());
                    intent.putExtra("fromname", user.getName());
                    intent.putExtra("headurl", user.getHeadUrl());
                    context.startActivity(intent);
                }
            }
        }
    }
}
