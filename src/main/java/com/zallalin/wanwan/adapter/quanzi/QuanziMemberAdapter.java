/*
 * Shows circle members as rows with avatar, name, age text, a sex view, three colored tags and the
 * getXinqing text. Taps and long presses go to separate listener objects built with this adapter.
 * The member list stays null until setMembers or addMembers supplies one. setMembers passes every
 * incoming list through filterSelf, which can drop the current user, and after each change the
 * count listener, if set, gets the new member count. showLoadingAndStart opens a waiting dialog
 * and then starts a QuanziMemberLoadThread for this adapter.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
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
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.TagColorUtil;
import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.XCRoundRectImageView;

import java.util.List;

public class QuanziMemberAdapter extends BaseAdapter {
    
    Context context;
    
    String currentUserId;
    private String searchKey;
    String sourceTag;
    String sortOrder;
    
    private HomeSelectListener countListener;
    QuanziMemberResultListener selectListener;
    
    private ImageLoader avatarLoader;
    private LayoutInflater inflater;
    
    /**
     * Null until setMembers or addMembers first supplies a list; getCount treats null as zero
     * rows.
     */
    private List<User> members;
    
    View.OnClickListener itemClickListener = new QuanziMemberCancelClickListener(this);
    
    Handler handler = new QuanziMemberHandler(this);
    
    AlertDialog actionDialog;
    AlertDialog loadingDialog;
    
    public QuanziMemberAdapter(Context context) {
        this.context = context;
        
        inflater = LayoutInflater.from(this.context);
        avatarLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) this.context);
    }
    
    private User getUser(int position) {
        return members.get(position);
    }
    
    // Shows a waiting dialog and starts the background work.
    static void showLoadingAndStart(QuanziMemberAdapter adapter) {
        // The dialog is stored on the adapter before start is called, so it is already assigned
        // when the thread begins running.
        adapter.loadingDialog = PopUtil.showLoadingDialog((FragmentActivity) adapter.context, "请稍等...");
        new QuanziMemberLoadThread(adapter).start();
    }
    
    /**
     * Removes at most one entry, the first whose id equals currentUserId, and only when that id is
     * set and searchKey is empty. The given list is changed in place and returned. For example,
     * ids [a, b, c] with currentUserId b and no search key become [a, c], while any non-empty
     * search key keeps all three. Each member's getId must be non-null, since equals is called on
     * it.
     */
    private List<User> filterSelf(List<User> items) {
        if (!TextUtils.isEmpty(currentUserId) && TextUtils.isEmpty(searchKey)) {
            User currentUser = null;
            
            for (User member : items) {
                if (member.getId().equals(currentUserId)) {
                    currentUser = member;
                    break;
                }
            }
            
            if (currentUser != null) {
                items.remove(currentUser);
            }
        }
        
        return items;
    }
    
    /**
     * Returns the adapter's own list, not a copy, so a caller's changes show up in the rows.
     */
    public final List<User> getMembers() {
        return members;
    }
    
    public final void setCountListener(HomeSelectListener listener) {
        this.countListener = listener;
    }
    
    public final void setSelectListener(QuanziMemberResultListener selectListener) {
        this.selectListener = selectListener;
    }
    
    /**
     * Sets the values filterSelf reads, so it must be called before setMembers or addMembers for
     * the current user to be dropped.
     */
    public final void setFilter(String currentUserId, String searchKey, String sourceTag) {
        this.currentUserId = currentUserId;
        this.searchKey = searchKey;
        this.sourceTag = sourceTag;
    }
    
    /**
     * A null argument is ignored, with no refresh and no count callback. Otherwise the given list
     * itself, after filtering, becomes the adapter's list.
     */
    public final void setMembers(List<User> members) {
        if (members != null) {
            this.members = filterSelf(members);
            notifyDataSetChanged();
            
            if (countListener != null) {
                countListener.onSelect(this.members == null ? 0 : this.members.size());
            }
        }
    }
    
    /**
     * If no list exists yet, the given list is adopted as is, without filterSelf. Otherwise its
     * filtered entries are appended, and both paths refresh and report the new count.
     */
    public final void addMembers(List<User> members) {
        if (this.members != null) {
            this.members.addAll(filterSelf(members));
        } else {
            this.members = members;
        }
        
        notifyDataSetChanged();
        
        if (countListener != null) {
            countListener.onSelect(this.members == null ? 0 : this.members.size());
        }
    }
    
    @Override
    public int getCount() {
        return members == null ? 0 : members.size();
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
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_quanzi_member_item, null);
            QuanziMemberViewHolder holder = new QuanziMemberViewHolder(this);
            holder.avatar = (XCRoundRectImageView) view.findViewById(R.id.head_image);
            holder.nameView = (TextView) view.findViewById(R.id.nickname);
            holder.statusView = (ImageView) view.findViewById(R.id.vip_id);
            holder.ageView = (TextView) view.findViewById(R.id.age_text);
            holder.sexView = (SexView) view.findViewById(R.id.sex_babe);
            holder.distanceView = (TextView) view.findViewById(R.id.address_one);
            holder.signView = (TextView) view.findViewById(R.id.address_two);
            holder.timeView = (TextView) view.findViewById(R.id.address_three);
            holder.countView = (TextView) view.findViewById(R.id.photo_count);
            view.setTag(holder);
        }
        QuanziMemberViewHolder holder = (QuanziMemberViewHolder) view.getTag();
        
        User member = getUser(position);
        if (!TextUtils.isEmpty(member.getHeadUrl())) {
            avatarLoader.display(member.getHeadUrl(), holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.img_home_man);
        }
        holder.nameView.setText(member.getName());
        // The status icon shows only when isOwn equals "1".
        holder.statusView.setVisibility("1".equals(member.isOwn) ? View.VISIBLE : View.GONE);
        holder.ageView.setText(new StringBuilder(member.getBirthday() + "").append(" · ").append(member.getAgeInfo()).toString());
        holder.sexView.setSex(member.getConstellation(), member.getBirthday());
        
        // Each member needs at least three entries in both getTags() and tagNames, or get throws
        // IndexOutOfBoundsException. An empty tag text hides its view, and each view's background
        // comes from the tag name at the same index.
        String tag1 = member.getTags().get(0).getText();
        String tag2 = member.getTags().get(1).getText();
        String tag3 = member.getTags().get(2).getText();
        holder.distanceView.setVisibility(TextUtils.isEmpty(tag1) ? View.GONE : View.VISIBLE);
        holder.signView.setVisibility(TextUtils.isEmpty(tag2) ? View.GONE : View.VISIBLE);
        holder.timeView.setVisibility(TextUtils.isEmpty(tag3) ? View.GONE : View.VISIBLE);
        holder.distanceView.setText(tag1);
        holder.signView.setText(tag2);
        holder.timeView.setText(tag3);
        holder.distanceView.setBackgroundResource(TagColorUtil.getTagColorRes(member.tagNames.get(0)));
        holder.signView.setBackgroundResource(TagColorUtil.getTagColorRes(member.tagNames.get(1)));
        holder.timeView.setBackgroundResource(TagColorUtil.getTagColorRes(member.tagNames.get(2)));
        holder.countView.setText(member.getXinqing());
        
        // New listeners are set on every bind so a recycled row acts on the member it now shows.
        // The long press gets the isOwn flag and the id, and the tap gets the whole member.
        String auth = member.isOwn;
        final String uid = member.getId();
        view.setOnLongClickListener(new QuanziMemberLongClickListener(this, auth, uid));
        view.setOnClickListener(new QuanziMemberProfileClickListener(this, member));
        
        return view;
    }
}
