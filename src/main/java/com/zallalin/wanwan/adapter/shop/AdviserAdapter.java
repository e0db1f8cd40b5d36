/*
 * Feeds a RecyclerView with one row per User. setUsers swaps in the list and redraws every row.
 * onCreateViewHolder inflates the row layout and caches its image, two text views and container in
 * a ShopItemHolder. onBindViewHolder then fills those views from the user at that position and
 * attaches an AdviserClickListener for that user. Avatars come from a thumbnail ImageLoader taken
 * once in the constructor.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.List;

public class AdviserAdapter extends RecyclerView.Adapter {
    private List<User> users;
    Context context;
    private LayoutInflater inflater;
	private ImageLoader imageLoader;

    public AdviserAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The cast needs the context to be a FragmentActivity; any other Context throws
        // ClassCastException when the adapter is built.
        imageLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) context);
    }

    /**
     * A null list is ignored, so the rows already shown stay rather than being cleared.
     */
    public final void setUsers(List<User> users) {
        if (users != null) {
            this.users = users;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return this.users == null ? 0 : this.users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShopItemHolder itemHolder = (ShopItemHolder)holder;
        User user = users.get(position);
        // When the head URL is null or empty, a fixed drawable is set instead of loading, so a
        // reused holder does not keep the previous user's avatar in that case.
        if(!TextUtils.isEmpty(user.getHeadUrl()))
            imageLoader.displayImage(user.getHeadUrl(), itemHolder.imageView);
        else
            itemHolder.imageView.setImageResource(2130838551);
        itemHolder.titleView.setText(user.getName());
        itemHolder.subtitleView.setText(user.getTag());
        // A new listener is made on every bind, so a reused row reports the user it now shows.
        itemHolder.container.setOnClickListener(new AdviserClickListener(this,user));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the parent does not apply the layout params declared
        // on the row's root.
        View view = this.inflater.inflate(2130903366, null);
        ShopItemHolder itemHolder = new ShopItemHolder(view);
        itemHolder.imageView = ((ImageView)view.findViewById(2131100718));
        itemHolder.titleView = ((TextView)view.findViewById(2131099996));
        itemHolder.subtitleView = ((TextView)view.findViewById(2131100854));
        itemHolder.container = ((LinearLayout)view.findViewById(2131100853));
        return itemHolder;
    }
}
