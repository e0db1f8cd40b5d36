/*
 * Builds the rows of a circle home list from WanquanHome entries, where each entry's total field
 * picks one of eight row types. getView inflates a layout and a matching holder only when no
 * recycled view is given, then binds by type. Text rows (0, 2, 4) show a title with a count or
 * remark. Member rows (1) and photo rows (5) are filled by bindMemberView and bindPhotoView,
 * activity rows (3) show HuodongList fields, and types 6 and 7 are plain centered TextViews with
 * fixed text. Grid cell sizes derive from itemWidth, computed once from the screen width in the
 * constructor, and setItems replaces the rows and refreshes the list.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.bean.interest.WanquanHome;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QuanziHomeAdapter extends BaseAdapter {
    
    Context context;
    HomeActionListener listener;
    
    private LayoutInflater inflater;
    private ImageLoader circleLoader;
    private ImageLoader avatarLoader;
    private ImageLoader photoLoader;
    
    private int screenWidth;
    private int itemWidth;
    
    /**
     * Created empty in the constructor and never replaced, so setItems copies entries into it
     * instead of keeping the caller's list.
     */
    private List<WanquanHome> items;
    
    public QuanziHomeAdapter(Context context) {
        this.context = context;
        
        inflater = LayoutInflater.from(context);
        // The loaders come from ImageLoaderManager and are tied to the hosting activity. The
        // context must be a FragmentActivity, or these casts throw ClassCastException.
        circleLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) context);
        photoLoader = ImageLoaderManager.getInstance().getWideLoader((FragmentActivity) context);
        avatarLoader = ImageLoaderManager.getInstance().getListLoader((FragmentActivity) context);
        
        screenWidth = CommonUtil.getScreenWidth(this.context);
        // Width left for a grid row: the screen width minus 30 times the pixel size of 1dp. With a
        // 1080px screen and 3px per dp this gives 1080 - 90 = 990, the base for the cell sizes in
        // both bind methods.
        itemWidth = screenWidth - CommonUtil.dpToPx(this.context, 1.0F) * 30;
        
        items = new ArrayList<WanquanHome>();
    }
    
    /**
     * Throws IndexOutOfBoundsException for a position outside the list; getItem and the bind step
     * in getView both go through here.
     */
    private WanquanHome getHome(int position) {
        return items.get(position);
    }
    
    /**
     * Fills a member row of six square cells from the recommended circle, using the
     * QuanziHomeViewHolder that getView tags onto type 1 views, so the view must come from that
     * branch. The three arrays below are index-aligned, so slot i uses layouts[i], memberImages[i]
     * and textViews[i], and only the first six members can appear.
     */
    private View bindMemberView(View view, WanquanHome home) {
        QuanziHomeViewHolder holder = (QuanziHomeViewHolder) view.getTag();
        
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins(0, 0, 0, 0);
        // Each cell is a sixth of itemWidth less 60px, which covers the five 10px left margins
        // between six cells. With itemWidth 990 each cell is (990 - 60) / 6 = 155px square. Only
        // this first cell has no left margin.
        params1.width = (itemWidth - 60) / 6;
        params1.height = (itemWidth - 60) / 6;
        holder.dividerView.setLayoutParams(params1);
        
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(10, 0, 0, 0);
        params2.width = (itemWidth - 60) / 6;
        params2.height = (itemWidth - 60) / 6;
        holder.actionBar.setLayoutParams(params2);
        
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins(10, 0, 0, 0);
        params3.width = (itemWidth - 60) / 6;
        params3.height = (itemWidth - 60) / 6;
        holder.footerView.setLayoutParams(params3);
        
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params4.setMargins(10, 0, 0, 0);
        params4.width = (itemWidth - 60) / 6;
        params4.height = (itemWidth - 60) / 6;
        holder.layoutOne.setLayoutParams(params4);
        
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params5.setMargins(10, 0, 0, 0);
        params5.width = (itemWidth - 60) / 6;
        params5.height = (itemWidth - 60) / 6;
        holder.layoutTwo.setLayoutParams(params5);
        
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params6.setMargins(10, 0, 0, 0);
        params6.width = (itemWidth - 60) / 6;
        params6.height = (itemWidth - 60) / 6;
        holder.layoutThree.setLayoutParams(params6);
        
        ImageView[] memberImages = {
                holder.iconImage, 
                holder.coverImage, holder.badgeImage, 
                holder.photoOne, holder.photoTwo, holder.photoThree
        };
        View[] layouts = {
                holder.dividerView, 
                holder.actionBar, holder.footerView, 
                holder.layoutOne, holder.layoutTwo, holder.layoutThree
        };
        TextView[] textViews = {
                holder.nameView, holder.descView, holder.timeView, 
                holder.countView, holder.tagView, holder.priceView
        };
        
        Wanquan wanquan = home.recommended;
        final List<User> members = wanquan.memberList;
        
        if (members != null && members.size() > 0) {
            int length = members.size();
            // Slots below the member count are shown and filled, and the rest are hidden with
            // their image and text cleared, so a recycled row does not keep earlier members. For
            // example, with four members slots 0 to 3 are visible and slots 4 and 5 are GONE.
            for (int i = 0; i < 6; i++) {
                if (i < length) {
                    User member = members.get(i);
                    
                    layouts[i].setVisibility(View.VISIBLE);
                    
                    // A member with an empty head URL gets the default avatar drawable instead of
                    // a load.
                    if (!TextUtils.isEmpty(member.getHeadUrl())) {
                        avatarLoader.display(member.getHeadUrl(), memberImages[i]);
                    } else {
                        memberImages[i].setImageResource(R.drawable.img_home_man);
                    }
                    
                    // getJuli must be a numeric string. It is divided by 1000 and shown with two
                    // decimals and a km suffix, so "1234" gives 1.234 and displays as 1.23km. A
                    // non-numeric value makes parseDouble throw NumberFormatException, and null
                    // makes it throw NullPointerException.
                    DecimalFormat df = new DecimalFormat("#0.00");
                    String distance = df.format(Double.parseDouble(member.getJuli()) / 1000);
                    textViews[i].setText(new StringBuilder(distance).append("km").toString());
                } else {
                    layouts[i].setVisibility(View.GONE);
                    
                    memberImages[i].setImageBitmap(null);
                    textViews[i].setText("");
                }
            }
        }
        
        // The whole row gets one click listener carrying the recommended circle. It is replaced on
        // every bind, so a recycled row never acts on an older circle.
        view.setOnClickListener(new QuanziMemberClickListener(this, wanquan));
        
        return view;
    }
    
    /**
     * Fills a photo row of up to eight images, laid out as two rows of four, from the nearby
     * circle's image list. It uses the QuanziHomeImageViewHolder that getView tags onto type 5
     * views.
     */
    private View bindPhotoView(View view, WanquanHome home) {
        QuanziHomeImageViewHolder holder = (QuanziHomeImageViewHolder) view.getTag();
        
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins(0, 0, 0, 4);
        // Each image is a quarter of itemWidth less 12px, covering the three 4px left margins in a
        // row of four. With itemWidth 990 that is (990 - 12) / 4 = 244px after integer division.
        // image1 and image5 start a row and get no left margin, and all eight get a 4px bottom
        // margin.
        params1.width = (itemWidth - 12) / 4;
        params1.height = (itemWidth - 12) / 4;
        holder.image1.setLayoutParams(params1);
        
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(4, 0, 0, 4);
        params2.width = (itemWidth - 12) / 4;
        params2.height = (itemWidth - 12) / 4;
        holder.image2.setLayoutParams(params2);
        
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins(4, 0, 0, 4);
        params3.width = (itemWidth - 12) / 4;
        params3.height = (itemWidth - 12) / 4;
        holder.image3.setLayoutParams(params3);
        
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params4.setMargins(4, 0, 0, 4);
        params4.width = (itemWidth - 12) / 4;
        params4.height = (itemWidth - 12) / 4;
        holder.image4.setLayoutParams(params4);
        
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params5.setMargins(0, 0, 0, 4);
        params5.width = (itemWidth - 12) / 4;
        params5.height = (itemWidth - 12) / 4;
        holder.image5.setLayoutParams(params5);
        
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params6.setMargins(4, 0, 0, 4);
        params6.width = (itemWidth - 12) / 4;
        params6.height = (itemWidth - 12) / 4;
        holder.image6.setLayoutParams(params6);
        
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params7.setMargins(4, 0, 0, 4);
        params7.width = (itemWidth - 12) / 4;
        params7.height = (itemWidth - 12) / 4;
        holder.image7.setLayoutParams(params7);
        
        LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params8.setMargins(4, 0, 0, 4);
        params8.width = (itemWidth - 12) / 4;
        params8.height = (itemWidth - 12) / 4;
        holder.image8.setLayoutParams(params8);
        
        ImageView[] photos = {
                holder.image1, holder.image2, holder.image3, holder.image4, 
                holder.image5, holder.image6, holder.image7, holder.image8
        };
        
        // Inside this method the local list of image URLs shadows the adapter's items field.
        List<String> items = home.nearby.imageList;
        
        if (items != null && items.size() > 0) {
            int length = items.size();
            // Positions below the image count are shown, loading the URL, or the placeholder
            // drawable when the URL is empty. The rest are hidden and reset to the placeholder so
            // a recycled row shows no stale photo.
            for (int i = 0; i < 8; i++) {
                if (i < length) {
                    photos[i].setVisibility(View.VISIBLE);
                    
                    if (!TextUtils.isEmpty(items.get(i))) {
                        photoLoader.display(items.get(i), photos[i]);
                    } else {
                        photos[i].setImageResource(R.drawable.img_photo_nd);
                    }
                } else {
                    photos[i].setVisibility(View.GONE);
                    
                    photos[i].setImageResource(R.drawable.img_photo_nd);
                }
                
                // All eight images get a preview listener, hidden or not. Each listener holds that
                // image's index, the image count and the full URL list.
                photos[i].setOnClickListener(new ImagePreviewClickListener(this, i, length, items));
            }
        }
        
        return view;
    }
    
    public final void setListener(HomeActionListener listener) {
        this.listener = listener;
    }
    
    /**
     * A null argument leaves the current rows in place, yet notifyDataSetChanged still runs. A
     * non-null list is copied, so later changes to it reach the adapter only through another
     * setItems call.
     */
    public final void setItems(List<WanquanHome> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
    
    @Override
    public Object getItem(int position) {
        return getHome(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public int getViewTypeCount() {
        // Eight layouts are declared, so every entry's total must lie in 0..7, since an adapter's
        // view types must stay below getViewTypeCount.
        return 8;
    }
    
    @Override
    public int getItemViewType(int position) {
        // The entry's total field is used directly as the view type. It decides both the layout
        // built and the binding path taken in getView.
        return items.get(position).total;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        
        int type = getItemViewType(position);
        
        // A layout and its holder are built only when the list offers no recycled view. A recycled
        // view is only handed back for the same type, so the holder casts in the bind step match.
        if (view == null) {
            if (type == 0 || type == 2 || type == 4) {
                QuanziHomeTextViewHolder holder = new QuanziHomeTextViewHolder(this);
                view = inflater.inflate(R.layout.list_quanzi_home_text_item, null);
                holder.titleView = (TextView) view.findViewById(R.id.text);
                holder.contentView = (TextView) view.findViewById(R.id.quanzi_content);
                holder.dividerView = view.findViewById(R.id.divider);
                view.setTag(holder);
            } else if (type == 1) {
                QuanziHomeViewHolder holder = new QuanziHomeViewHolder(this);
                view = inflater.inflate(R.layout.list_quanzi_home_member_item, null);
                holder.iconImage = (ImageView) view.findViewById(R.id.wall_photo_one);
                holder.coverImage = (ImageView) view.findViewById(R.id.wall_photo_two);
                holder.badgeImage = (ImageView) view.findViewById(R.id.wall_photo_three);
                holder.photoOne = (ImageView) view.findViewById(R.id.wall_photo_four);
                holder.photoTwo = (ImageView) view.findViewById(R.id.wall_photo_five);
                holder.photoThree = (ImageView) view.findViewById(R.id.wall_photo_six);
                holder.dividerView = view.findViewById(R.id.layout_divider);
                holder.actionBar = view.findViewById(R.id.action_layout);
                holder.footerView = view.findViewById(R.id.footer_layout);
                holder.layoutOne = view.findViewById(R.id.ll_photo_one);
                holder.layoutTwo = view.findViewById(R.id.ll_photo_two);
                holder.layoutThree = view.findViewById(R.id.ll_photo_three);
                holder.nameView = (TextView) view.findViewById(R.id.quanzi_name);
                holder.descView = (TextView) view.findViewById(R.id.quanzi_desc);
                holder.timeView = (TextView) view.findViewById(R.id.star_time);
                holder.countView = (TextView) view.findViewById(R.id.cost_text);
                holder.tagView = (TextView) view.findViewById(R.id.label_text);
                holder.priceView = (TextView) view.findViewById(R.id.price_text);
                view.setTag(holder);
            } else if (type == 3) {
                QuanziHomeInfoViewHolder holder = new QuanziHomeInfoViewHolder(this);
                view = inflater.inflate(R.layout.list_quanzi_home_info_item, null);
                holder.avatar = (ImageView) view.findViewById(R.id.avatar);
                holder.nameView = (TextView) view.findViewById(R.id.theme_name);
                holder.timeView = (TextView) view.findViewById(R.id.activity_time);
                holder.contentView = (TextView) view.findViewById(R.id.text);
                holder.countView = (TextView) view.findViewById(R.id.sign_count);
                holder.statusView = (TextView) view.findViewById(R.id.status);
                view.setTag(holder);
            } else if (type == 5) {
                QuanziHomeImageViewHolder holder = new QuanziHomeImageViewHolder(this);
                view = inflater.inflate(R.layout.list_quanzi_home_image_item, null);
                holder.image1 = (ImageView) view.findViewById(R.id.wall_photo_one);
                holder.image2 = (ImageView) view.findViewById(R.id.wall_photo_two); 
                holder.image3 = (ImageView) view.findViewById(R.id.wall_photo_three); 
                holder.image4 = (ImageView) view.findViewById(R.id.wall_photo_four); 
                holder.image5 = (ImageView) view.findViewById(R.id.wall_photo_five); 
                holder.image6 = (ImageView) view.findViewById(R.id.wall_photo_six); 
                holder.image7 = (ImageView) view.findViewById(R.id.wall_photo_seven); 
                holder.image8 = (ImageView) view.findViewById(R.id.wall_photo_eight); 
                view.setTag(holder);
            } else if (type == 6 || type == 7) {
                // Types 6 and 7 are a bare TextView with no tag, and their text is fixed here at
                // creation. The bind step below does nothing for them, and a recycled one only
                // comes back for the same type, so the text stays right.
                TextView holder = new TextView(context);
                holder.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
                holder.setPadding(0, 15, 0, 60);
                holder.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.setTextColor(Color.parseColor("#999999"));
                if (type == 6) {
                    holder.setText("当前没有夜玩可报名！");
                } else {
                    holder.setText("照片墙空空如也！");
                }
                
                view = holder;
            } 
        }
        
        WanquanHome home = getHome(position);
        if (type == 0 || type == 2 || type == 4) {
            Wanquan wanquan = null;
            
            QuanziHomeTextViewHolder holder = (QuanziHomeTextViewHolder) view.getTag();
            // The divider shows by default, and only type 2 hides it.
            holder.dividerView.setVisibility(View.VISIBLE);
            
            // Type 0 shows the featured circle's member count, type 2 the hot circle's actSize and
            // type 4 the latest circle's remark. The circle chosen here and the type go into the
            // row's click listener.
            if (type == 0) {
                wanquan = home.featured;
                holder.titleView.setText("圈成员");
                holder.contentView.setText(String.valueOf(wanquan.memberCount));
            } else if (type == 2) {
                wanquan = home.hot;
                holder.titleView.setText("夜玩");
                holder.contentView.setText(wanquan.actSize);
                holder.dividerView.setVisibility(View.GONE);
            } else if (type == 4) {
                wanquan = home.latest;
                holder.titleView.setText("照片墙");
                holder.contentView.setText(wanquan.remark);
            }
            
            view.setOnClickListener(new QuanziHomeItemClickListener(this, wanquan, type));
        } else if (type == 1) {
            // Both bind helpers fill and return the same view they are given.
            view = bindMemberView(view, home);
        } else if (type == 3) {
            QuanziHomeInfoViewHolder holder = (QuanziHomeInfoViewHolder) view.getTag();
            
            HuodongList huodongInfo = home.activity;
            final String id = huodongInfo.id;
            String name = huodongInfo.title;
            String time = huodongInfo.time;
            String status = huodongInfo.status;
            String signCount = huodongInfo.sales;
            String content = huodongInfo.date;
            
            // An activity whose title equals this literal gets one countdown drawable, and any
            // other title gets the other.
            if ("今晚".equals(name)) {
                holder.avatar.setImageResource(R.drawable.img_countdown_sp);
            } else {
                holder.avatar.setImageResource(R.drawable.img_countdown_sh);
            }
            holder.nameView.setText(name);
            holder.timeView.setText(time);
            // The sign-up count text is built from the sales field, contentView shows the date
            // field and statusView the status field.
            holder.countView.setText("报名:" + signCount + "人");
            holder.contentView.setText(content);
            holder.statusView.setText(status);
            
            // The row's click listener receives only the activity id.
            view.setOnClickListener(new HuodongDetailClickListener(this, id));
        } else if (type == 5) {
            view = bindPhotoView(view, home);
        }
        
        return view;
    }
}
