/*
 * Lists the user's MyLike favourites, one inflated row per entry, reused through MyLikeViewHolder
 * tags. Each row gets a click listener that opens the matching detail screen and a long-click
 * listener that shows the shared popupWindow. setData, addData and removeItem are thin wrappers,
 * and every mutator here calls notifyDataSetChanged itself. Both the row's type label and the
 * target screen depend on getMid() values "0" to "4". The context has to be a FragmentActivity
 * because the constructor casts it to get the image loader.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallalin.wanwan.bean.MyLike;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MyLikeAdapter extends BaseAdapter {
    /**
     * Shared popup for all rows. MyLikeLongClickListener tags its button with the pressed item
     * before showing it.
     */
    PopupWindow popupWindow;
    private ImageLoader imageLoader;
    private List<MyLike> likes;
    private LayoutInflater inflater;
    Context context;

    public MyLikeAdapter(Context context, PopupWindow popupWindow) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Throws ClassCastException if the context is not a FragmentActivity.
        imageLoader = ImageLoaderManager.getInstance().getListLoader((FragmentActivity) context);
        likes = new ArrayList<MyLike>();
        this.popupWindow = popupWindow;
    }

    public final void removeItem(String itemId) {
        removeLike(itemId);
    }

    public final void addData(List<MyLike> list) {
        addLikes(list);
    }

    public final void setData(List<MyLike> list) {
        setLikes(list);
    }

    /**
     * Removes the first entry whose getItemId equals itemId. It returns without notifying when the
     * list is null or empty, or when itemId is empty. Otherwise it notifies even if nothing
     * matched. Any exception is caught and the call just returns.
     */
    public final void removeLike(String itemId) {
        MyLike like = null;
        try {
            if (likes == null)
                return;
            else if (likes.size() == 0)
                return;
            else if (TextUtils.isEmpty(itemId))
                return;
            else {
                // The search stops at the first match, so with duplicate ids each call removes
                // only one entry. The removal happens after the loop, so the list is not changed
                // while it is being iterated.
                Iterator iterator = likes.iterator();
                while (iterator.hasNext()) {
                    MyLike like1 = (MyLike) iterator.next();
                    if (itemId.equals(like1.getItemId())) {
                        like = like1;
                        break;
                    }
                }
                if (like != null)
                    likes.remove(like);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            return;
        }
    }

    public final void addLikes(List<MyLike> list) {
        // A null list is ignored and no refresh happens.
        if (list != null) {
            likes.addAll(list);
            notifyDataSetChanged();
        }
    }

    public final void setLikes(List<MyLike> list) {
        // A null list leaves the current data in place instead of clearing it.
        if (list != null) {
            likes.clear();
            likes.addAll(list);
            notifyDataSetChanged();
        }
    }

    public final int getCount() {
        return likes.size();
    }

    public final Object getItem(int position) {
        return likes.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        MyLikeViewHolder viewHolder;
        // Also re-inflates when a recycled view has no tag, so the cast below always finds a
        // MyLikeViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new MyLikeViewHolder(this);
            convertView = inflater.inflate(2130903134, null);
            viewHolder.iconView = (ImageView) convertView.findViewById(2131100224);
            viewHolder.titleView = (TextView) convertView.findViewById(2131100152);
            viewHolder.subtitleView = (TextView) convertView.findViewById(2131100122);
            viewHolder.anchorView = (TextView) convertView.findViewById(2131100226);
            viewHolder.typeView = (TextView) convertView.findViewById(2131100225);
            viewHolder.containerLayout = (LinearLayout) convertView.findViewById(2131099965);
            convertView.setTag(viewHolder);
        }
        viewHolder = (MyLikeViewHolder) convertView.getTag();
        MyLike like = likes.get(position);
        // An empty type falls back to a built-in drawable. Otherwise getType() is passed to the
        // image loader as the image source.
        if (TextUtils.isEmpty(like.getType()))
            viewHolder.iconView.setImageResource(2130838228);
        else
            imageLoader.load(like.getType(), viewHolder.iconView);
        viewHolder.titleView.setText(like.getName());
        viewHolder.subtitleView.setText(like.getPict());
        // Picks the type label from getMid(). Any value outside "0" to "4" leaves whatever text
        // the recycled row already had.
        if ("0".equals(like.getMid())) {
            viewHolder.typeView.setText("\u5E97\u94FA");
        } else if ("1".equals(like.getMid())) {
            viewHolder.typeView.setText("\u5546\u54C1");
        } else if ("2".equals(like.getMid())) {
            viewHolder.typeView.setText("\u653B\u7565");
        } else if ("3".equals(like.getMid())) {
            viewHolder.typeView.setText("\u5408\u8F91");
        } else if ("4".equals(like.getMid())) {
            viewHolder.typeView.setText("\u5176\u4ED6");
        }
        // Listeners are bound again on every call because rows are recycled. This keeps each
        // listener tied to the item now shown in the row.
        convertView.setOnClickListener(new MyLikeItemClickListener(this, like));
        convertView.setOnLongClickListener(new MyLikeLongClickListener(this, like, viewHolder.anchorView));
        return convertView;
    }
}
