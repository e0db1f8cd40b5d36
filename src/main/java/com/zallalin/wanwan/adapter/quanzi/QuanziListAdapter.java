/*
 * Lists circles as a run of section headers and circle rows, with each WanquanList entry's total
 * field picking the row type. Types 0, 2 and 3 share one header layout and differ only in their
 * fixed title text, while type 1 shows the featured circle's image, name and signature. The
 * adapter is also the list's item click handler. Tapping a type 1 row starts QuanZiHomeActivity2
 * with that circle's id and user id as extras, and taps on headers do nothing. setItems replaces
 * the rows and addItems appends to them.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.circle.QuanZiHomeActivity2;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.bean.interest.WanquanList;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class QuanziListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    
    private Context context;
    private ImageLoader avatarLoader;
    
    private LayoutInflater inflater;
    
    private List<WanquanList> items;
    
    public QuanziListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        avatarLoader = ImageLoaderManager.getInstance().getListLoader((FragmentActivity) this.context);
        
        items = new ArrayList<WanquanList>();
    }
    
    private WanquanList getWanquanList(int position) {
        return items.get(position);
    }
    
    /**
     * The list is always cleared first, so a null or empty argument leaves the adapter with no
     * rows. Otherwise the entries are copied into the adapter's own list.
     */
    public final void setItems(List<WanquanList> items) {
        this.items.clear();
        
        boolean isEmpty = items == null || items.size() == 0;
        List<WanquanList> result = isEmpty ? new ArrayList<WanquanList>() : items;
        this.items.addAll(result);
        
        notifyDataSetChanged();
    }
    
    /**
     * Appends after the current rows. A null or empty argument changes nothing and skips the
     * refresh.
     */
    public final void addItems(List<WanquanList> items) {
        if (items != null && items.size() != 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
    
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
    
    @Override
    public Object getItem(int position) {
        return getWanquanList(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public int getViewTypeCount() {
        // Four layouts are declared, so every entry's total must lie in 0..3.
        return 4;
    }
    
    @Override
    public int getItemViewType(int position) {
        return items.get(position).total;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        
        int type = getItemViewType(position);
        
        // A layout is built only when no recycled view is given. The list returns only views of
        // the same type, so the holder casts in the bind step match.
        if (view == null) {
            if (type == 0 || type == 2 || type == 3) {
                QuanziListViewHolder holder = new QuanziListViewHolder(this);
                view = inflater.inflate(R.layout.list_quanzi_header_item, null);
                holder.titleView = (TextView) view.findViewById(R.id.header_text);
                view.setTag(holder);
            } else if (type == 1) {
                QuanziListItemViewHolder holder = new QuanziListItemViewHolder(this);
                view = inflater.inflate(R.layout.list_quanzi_item, null);
                holder.cover = (ImageView) view.findViewById(R.id.avatar);
                holder.titleView = (TextView) view.findViewById(R.id.text);
                holder.subtitleView = (TextView) view.findViewById(R.id.subtext);
                holder.arrowImage = (ImageView) view.findViewById(R.id.arrow);
                view.setTag(holder);
            }
        }
        
        WanquanList org = getWanquanList(position);
        if (type == 1) {
            // Only type 1 entries are read through featured; header entries need no circle data.
            Wanquan wq = org.featured;
            
            QuanziListItemViewHolder holder = (QuanziListItemViewHolder) view.getTag();
            avatarLoader.display(wq.getImage(), holder.cover);
            holder.titleView.setText(wq.getName());
            holder.subtitleView.setText(wq.signature);
            holder.arrowImage.setVisibility(View.VISIBLE);
        }
        
        if (type == 0 || type == 2 || type == 3) {
            QuanziListViewHolder holder = (QuanziListViewHolder) view.getTag();
            
            if (type == 0) {
                holder.titleView.setText("推荐");
            } else if (type == 2) {
                holder.titleView.setText("同城");
            } else if (type == 3) {
                holder.titleView.setText("活跃");
            }
        }
        
        return view;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This runs only when the adapter is set as the list's OnItemClickListener. The position
        // goes straight to getItemViewType, so it must index this adapter's list.
        int type = getItemViewType(position);
        if (type == 1) {
            Wanquan wq = getWanquanList(position).featured;
            Intent intent = new Intent(context, QuanZiHomeActivity2.class);
            intent.putExtra("quanzi_id", wq.getId());
            intent.putExtra("quanzi_user_id", wq.userId);
            context.startActivity(intent);
        }
    }
    
}
