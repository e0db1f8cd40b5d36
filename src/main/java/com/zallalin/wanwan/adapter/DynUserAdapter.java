/*
 * Lists the users who liked a post (the Dyn's zan list), one row each with name, sex and avatar.
 * setData replaces the list and appendData merges in users not already present by id. Neither
 * calls notifyDataSetChanged, so the caller must do that after changing the data. Tapping a row
 * opens that user's page through UserUtil, and the age view gets its own DynUserClickListener.
 */
package com.zallalin.wanwan.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Dyn;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.UserHeadLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DynUserAdapter extends BaseAdapter implements OnClickListener{

    private Dyn data = null;
    private List<User> users = null;
    
    Context context;
    LayoutInflater inflater;
    DecimalFormat countFormat;
    ImageLoader imageLoader;
    
    /**
     * context must be a FragmentActivity for the thumbnail loader; the same context is later cast
     * to Activity in onClick.
     */
    public DynUserAdapter(Context context) {
        users = new ArrayList<User>();
        this.context = context;
        imageLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity)context);
        this.inflater = LayoutInflater.from(this.context);
        this.countFormat = new DecimalFormat("0.00");
    }

    public final void setDyn(Dyn data) {
        setData(data);
    }

    public final void addDyn(Dyn data) {
        appendData(data);
    }

    /**
     * data must be non-null and must return a non-null zan list, since both are dereferenced
     * without checks.
     */
    public final void setData(Dyn data) {
        this.data=data;
        List<User> users=this.data.getZanList();
        
        this.users.clear();
        this.users.addAll(users);
         
    }
    
    /**
     * Adds only users whose id matches no user already held, leaving existing order intact.
     * Duplicates inside the incoming list itself are not filtered against each other. The nested
     * scan costs one comparison per pair of incoming and held users.
     */
    public final void appendData(Dyn data){
        this.data=data;
        List<User> usersQuery=this.data.getZanList();
        List<User>  usersTemp=new ArrayList<User>();
        for (User user2 : usersQuery) {
            boolean kk=true;
            for (User user3 : this.users) {
                if(user3.getId().equals(user2.getId())){
                    kk=false;
                    break;
                }
            }
            if(kk)usersTemp.add(user2);
        }
        this.users.addAll(usersTemp);
    }

    @Override
    public int getCount() {
        return this.users.size();
    }

    @Override
    public Object getItem(int position) {
        return this.users.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DynUserViewHolder holder=null;
        // A tagless convertView is inflated again so getTag always yields a DynUserViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            holder = new DynUserViewHolder(this);
            convertView= inflater.inflate(R.layout.dyn_user_item, null);
            holder.ageView = (TextView) convertView.findViewById(R.id.dyn_user_age_left);
            holder.headView = (UserHeadLayout) convertView.findViewById(R.id.user_head);
            holder.sexView = (SexView) convertView.findViewById(R.id.user_name_sex);
            holder.nameView = (TextView) convertView.findViewById(R.id.user_name_text);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.dyn_user_item_root);
            convertView.setTag(holder);
        } else {
            holder = (DynUserViewHolder) convertView.getTag();
        }
        User user=this.users.get(position);
        
        // Caps the name width at the measured width of a fixed ten-character sample in the name
        // view's own font, so longer names are limited to that width.
        Paint p = holder.nameView.getPaint();
        int width = (int)p.measureText("名字名字名字名字名字");
        holder.nameView.setMaxWidth(width);
        holder.nameView.setText(user.getName());
        holder.sexView.setSex(user.getConstellation(), user.getBirthday());
        
        String headUrl = user.getHeadUrl();
        user.getIsvip();
        holder.headView.setAvatar(headUrl);
        
        // The row's tag carries the User that onClick reads back.
        holder.rootLayout.setTag(user);
        holder.rootLayout.setOnClickListener(this);
        holder.ageView.setOnClickListener(new DynUserClickListener(this,user));
        
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the row root is registered with this listener, so the id check filters to that
        // view.
        if (v.getId() == R.id.dyn_user_item_root) {
            User user = (User)v.getTag();
            UserUtil.openOtherUser((Activity)this.context,user);
        }
    }
}
