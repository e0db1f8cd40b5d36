/*
 * Feeds a ListView with users to invite. setUsers replaces the list and addUsers appends to it,
 * and both refresh the view. getView inflates or recycles a row and caches its views in an
 * InviteUserViewHolder tag. Each row shows an icon chosen by the user's invite status, the user's
 * picture, name and a SexView, and a click listener bound to that user.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.view.SexView;

import java.util.ArrayList;
import java.util.List;

public class InviteUserAdapter extends BaseAdapter {
    private Context context;
    UserActionListener listener;
    private ImageLoader avatarLoader;
    private LayoutInflater inflater;
    private List<User> users;
    /**
     * Thumb loader; getView uses it to load each user's head URL into the row's badge image.
     */
    private ImageLoader pictureLoader;

    /**
     * The context must be a FragmentActivity, because both image loaders are obtained through a
     * cast. Any other Context throws ClassCastException.
     */
    public InviteUserAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        avatarLoader = ImageLoaderManager.getInstance().getWideLoader((FragmentActivity) this.context);
        pictureLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) this.context);
    }

    /**
     * There is no bounds check, so a position must be below getCount().
     */
    private User getUser(int position) {
        return users.get(position);
    }

    public final List<User> getUsers() {
        return this.users;
    }

    public final void setListener(UserActionListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not shown. A null argument leaves the adapter empty.
     */
    public final void setUsers(List<User> list) {
        if (this.users == null) {
            this.users = new ArrayList<>();
        }
        this.users.clear();
        if (list != null) {
            this.users.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * If no list exists yet, the caller's list object is used directly rather than copied.
     * Otherwise the elements are appended; a null argument then throws in addAll.
     */
    public final void addUsers(List<User> list) {
        if (this.users != null) {
            this.users.addAll(list);
        } else {
            this.users = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before the first setUsers or addUsers there is no list, so the view shows zero rows.
        if (this.users == null) {
            return 0;
        }
        return this.users.size();
    }

    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes whenever rows are inserted or removed above
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InviteUserViewHolder holder;
        // A fresh row has its views looked up once and stored in the tag. A recycled row reuses
        // that holder and skips the findViewById calls.
        if (convertView == null) {
            holder = new InviteUserViewHolder(this);
            convertView = this.inflater.inflate(R.layout.layout_vertical_list_item_user, null);
            holder.avatar = ((ImageView) convertView.findViewById(R.id.image_avatar));
            holder.badge = ((ImageView) convertView.findViewById(R.id.image_badge));
            holder.nameView = ((TextView) convertView.findViewById(R.id.name));
            holder.sexView = ((SexView) convertView.findViewById(R.id.sex_view));
            holder.rootView = convertView.findViewById(R.id.root);
            convertView.setTag(holder);
        } else {
            holder = (InviteUserViewHolder) convertView.getTag();
        }
        User user = getUser(position);
        // A null status falls through to the last icon branch, because "0".equals(null) and
        // "1".equals(null) are both false.
        String inviteStatus = user.inviteStatus;
        String headUrl = user.getHeadUrl();
        String name = user.getName();
        String constellation = user.getConstellation();
        String birthday = user.getBirthday();
        // the icon reflects the user's invite state
        if ("0".equals(inviteStatus)) {
            holder.avatar.setImageResource(2130838009);
        } else if ("1".equals(inviteStatus)) {
            holder.avatar.setImageResource(2130838010);
        } else {
            holder.avatar.setImageResource(2130838011);
        }
        // A null or empty head URL gets a fixed placeholder resource, which also overwrites any
        // image left from a recycled row.
        if (!TextUtils.isEmpty(headUrl)) {
            this.pictureLoader.loadImage(headUrl, holder.badge);
        } else {
            holder.badge.setImageResource(2130838551);
        }
        holder.nameView.setText(name);
        // The sex view is given the user's constellation and birthday.
        holder.sexView.setSex(constellation, birthday);
        // A new listener is set on every bind, so a recycled row's click acts on this position's
        // user and status, not on the user it showed before.
        holder.avatar.setOnClickListener(new InviteUserClickListener(this, inviteStatus, user));
        return convertView;
    }
}
