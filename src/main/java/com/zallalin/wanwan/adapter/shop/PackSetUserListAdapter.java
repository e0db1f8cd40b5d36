/*
 * Shows ShopManager entries as checkable rows. setManagers replaces the list and refreshes, and
 * views are reused through a PackSetUserHolder kept in the view tag. Each row shows one of two
 * check images. An entry whose uid is "0" shows an age view and a default icon instead of the
 * profile content. Any other entry shows its content: image, name, rating, a formatted distance
 * string and a SexView.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.bean.shop.ShopManager;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.shop.StartView;

import java.util.List;

public class PackSetUserListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
	private ImageLoader imageLoader;
    private List<ShopManager> managers;
    
    private Context context;

    public PackSetUserListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The cast needs the context to be a FragmentActivity, otherwise construction throws
        // ClassCastException.
        imageLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) context);
    }

    private ShopManager getManager(int i) {
        // There is no null check here; only getCount guards against a null list, by reporting 0.
        return this.managers.get(i);
    }

    public final void setManagers(List<ShopManager> managers) {
        this.managers = managers;
        notifyDataSetChanged();
    }

    public int getCount() {
        int count;
        if(this.managers == null) {
            count = 0;
        } else {
            count = this.managers.size();
        }

        return count;
    }

    public Object getItem(int i) {
        return getManager(i);
    }

    public long getItemId(int i) {
        return (long) i ;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        PackSetUserHolder packSetUserHolder;
        if(view == null) {
            packSetUserHolder = new PackSetUserHolder(this);
            view = this.inflater.inflate(2130903422, null);
            packSetUserHolder.avatarView = ((ImageView)view.findViewById(2131100941));
            packSetUserHolder.badgeView = ((ImageView)view.findViewById(2131100036));
            packSetUserHolder.nameView = ((TextView)view.findViewById(2131100944));
            packSetUserHolder.ageView = ((TextView)view.findViewById(2131100942));
            packSetUserHolder.ratingView = ((StartView)view.findViewById(2131100468));
            packSetUserHolder.cityView = ((TextView)view.findViewById(2131100945));
            packSetUserHolder.contentView = view.findViewById(2131100943);
            packSetUserHolder.sexView = ((SexView)view.findViewById(2131100246));
            view.setTag(packSetUserHolder);
        } else {
            packSetUserHolder = (PackSetUserHolder)view.getTag();
        }

        ShopManager shopManager = getManager(position);
        if(shopManager != null) {
        	// avatarView is used as the check marker; it is set on every bind, so a reused row
        	// always shows the current checked state.
        	if(shopManager.isChecked()){
            	packSetUserHolder.avatarView.setImageResource(2130837920);
            }else{
            	packSetUserHolder.avatarView.setImageResource(2130838160);
            }
        	// Visibility is set in both branches, so a reused row correctly swaps between the
        	// default-icon layout (uid "0") and the profile layout.
        	if("0".equals(shopManager.getUid())){
        		packSetUserHolder.ageView.setVisibility(View.VISIBLE);
        		packSetUserHolder.contentView.setVisibility(View.GONE);
        		packSetUserHolder.badgeView.setImageResource(shopManager.getDefaultIconRes());
        	}else{
        		packSetUserHolder.ageView.setVisibility(View.GONE);
        		packSetUserHolder.contentView.setVisibility(View.VISIBLE);
        		
        		this.imageLoader.displayImage(shopManager.getImage(), packSetUserHolder.badgeView);
                packSetUserHolder.nameView.setText(shopManager.getName());
                packSetUserHolder.ratingView.setRating(shopManager.getDistance());
                // The distance is passed as a Float format argument to a string resource, and the
                // same value also drives the rating above.
                packSetUserHolder.cityView.setText(this.context.getResources().getString(2131361848, Float.valueOf(shopManager.getDistance())));
            	// The type is joined with "" because setSex takes it as a String.
            	packSetUserHolder.sexView.setSex(shopManager.getType()+"",shopManager.getAge());
        	}
        }

        return view;
    }
}
