/*
 * Lists the shops of one activity, each with a header (title, address, tag, distance) and a nested
 * set of offering rows rebuilt on every bind. setData stores the shops and an activity id. getView
 * fills an OrganizeHolder, adds one inflated row per OrganizeShop and stores on views the data
 * that onClick later reads. The adapter is itself the click listener: tapping a "选择" button opens
 * ShopOrderConfirmActivity with the order and item taken from the button's tags, and tapping a
 * header opens MapWayActivity with the MapPoint in its tag. The tag keys and view ids used in
 * getView must match those in onClick.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.activity.map.MapWayActivity;
import com.zallalin.wanwan.activity.shop.ShopOrderConfirmActivity;
import com.zallalin.wanwan.bean.map.MapPoint;
import com.zallalin.wanwan.bean.shop.ActivitiesOrder;
import com.zallalin.wanwan.bean.shop.ActivitiesShop;
import com.zallalin.wanwan.bean.shop.OrganizeShop;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.SpannedUtils;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.shop.StartView;

import java.text.DecimalFormat;
import java.util.List;

public class OrganizeAdapter extends BaseAdapter  implements
        View.OnClickListener {
    private Context context;
    /**
     * Formats kilometres with one decimal, e.g. 1234 m / 1000 gives "1.2".
     */
    private DecimalFormat distanceFormat = new DecimalFormat("#0.0");
    private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private String activityId;
    private List<ActivitiesShop> shops;

    public OrganizeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The cast needs the context to be a FragmentActivity, otherwise construction throws
        // ClassCastException.
        imageLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) context);
    }
    
    /**
     * Builds the map target with the point as {lat, lnt} parsed from the shop's strings. If
     * parsing fails (non-numeric or null), the exception is printed and the MapPoint already
     * created is returned with its point unset.
     */
    private static MapPoint toMapPoint(ActivitiesShop activitiesShop) {
    	MapPoint mapPoint = null;
        try {
        	mapPoint = new MapPoint();
        	mapPoint.setCity("");
        	mapPoint.setName(activitiesShop.getTitle());
        	mapPoint.setAddress(activitiesShop.getAddress());
        	mapPoint.setPoint(new double[]{ Double.parseDouble(activitiesShop.getLat()),Double.parseDouble(activitiesShop.getLnt())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapPoint;
    }

    /**
     * With a non-null list, the position must be within range or List.get throws.
     */
    private ActivitiesShop getShop(int position) {
        ActivitiesShop activitiesShop;
        if(this.shops == null) {
            activitiesShop = null;
        } else {
            activitiesShop = this.shops.get(position);
        }
        return activitiesShop;
    }
    
    /**
     * activityId is copied into the date field of every ActivitiesOrder built in getView.
     */
    public final void setData(List<ActivitiesShop> shops,String activityId) {
    	this.shops = shops;
    	this.activityId = activityId;
    	notifyDataSetChanged();
    }

    public int getCount() {
        int count;
        if(this.shops == null) {
            count = 0;
        } else {
            count = this.shops.size();
        }

        return count;
    }

    public Object getItem(int i) {
        return getShop(i);
    }

    public long getItemId(int i) {
        return (long) i ;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        OrganizeHolder organizeHolder;
        if(view == null) {
            organizeHolder = new OrganizeHolder(this);
            view = this.inflater.inflate(2130903457, null);
            organizeHolder.subtitleView = ((TextView)view.findViewById(2131100870));
            organizeHolder.titleView = ((TextView)view.findViewById(2131099889));
            organizeHolder.timeView = ((TextView)view.findViewById(2131099865));
            organizeHolder.statusView = ((TextView)view.findViewById(2131100220));
            organizeHolder.itemsLayout = ((LinearLayout)view.findViewById(2131100990));
            organizeHolder.headerLayout = ((RelativeLayout)view.findViewById(2131100250));
            view.setTag(organizeHolder);
        } else {
            organizeHolder = (OrganizeHolder)view.getTag();
        }

        ActivitiesShop activitiesShop = getShop(position);
        if(activitiesShop != null) {
            organizeHolder.titleView.setText(activitiesShop.getTitle());
            organizeHolder.timeView.setText(activitiesShop.getAddress());
            
            // Every header shares this listener; onClick tells headers and buttons apart by view
            // id.
            organizeHolder.headerLayout.setOnClickListener(this);

            organizeHolder.subtitleView.setText(activitiesShop.getTag());
            
         // remove all items
            if(organizeHolder.itemsLayout.getChildCount() > 0) {
            	organizeHolder.itemsLayout.removeAllViews();
            }
            
         // create ActivitiesOrder info
            ActivitiesOrder activitiesOrder = new ActivitiesOrder();
            activitiesOrder.setId(activitiesShop.getId());
            activitiesOrder.setDate(activityId);
            activitiesOrder.setName(activitiesShop.getTitle());
            activitiesOrder.setAddress(activitiesShop.getAddress());
            // show items
            List<OrganizeShop> organizeShops = activitiesShop.getList();
            if((organizeShops != null) && (organizeShops.size() > 0)) {
            	for(int i = 0; i < organizeShops.size(); ++i) {
            		OrganizeShop organizeShop = organizeShops.get(i);
            		View splitView = this.inflater.inflate(2130903419, null);
            		ImageView imageView = (ImageView)splitView.findViewById(2131100036);
            		TextView nameView = (TextView)splitView.findViewById(2131099900);
            		TextView ageView = (TextView)splitView.findViewById(2131100040);
                    TextView buyView = (TextView)splitView.findViewById(2131100507);
                    TextView priceView = (TextView)splitView.findViewById(2131100062);
            		TextView attentionNumView = (TextView)splitView.findViewById(2131100335);
            		StartView ratingBar = (StartView)splitView.findViewById(2131100936);
            		TextView ratingView = (TextView)splitView.findViewById(2131100937);
            		// The StartView is display-only and shows the item's getDistance value, which
            		// is also printed as text next to it.
            		ratingBar.setEnabled(false);
                    ratingBar.setRating((float)organizeShop.getDistance());
                    ratingView.setText(String.valueOf(organizeShop.getDistance()));

            		int surplus = organizeShop.getSurplus();
            		// "仅剩N份" (only N left) is written for every item, whatever the surplus.
            		attentionNumView.setText("仅剩" + surplus + "份");
            		// Only items with a positive surplus get tags and a click listener. Because
            		// each row is freshly inflated, a sold-out button ("卖光了") never keeps a
            		// listener from an earlier bind.
            		if(surplus>0){
            			if(surplus<10){
            				attentionNumView.setText("仅剩"+surplus+"份");
            			}
            			
            			// These keys are resource ids, as setTag(int, Object) requires; onClick
            			// reads the data back with the same two keys.
            			buyView.setTag(2130838452,activitiesOrder);
                		buyView.setTag(2130838469,organizeShop);
                		buyView.setText("选择");
                		buyView.setOnClickListener(this);
                		buyView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                		buyView.setBackgroundResource(2130838451);
            		}else{
            			buyView.setText("卖光了");
                		buyView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                		buyView.setBackgroundResource(2130838469);
            		}
            		this.imageLoader.displayImage(organizeShop.getAvatar(), imageView);
            		nameView.setText(organizeShop.getName());
            		ageView.setText(organizeShop.getAge());
            		// A sex value of exactly "0" picks one background; any other value, including
            		// null, picks the other.
            		ageView.setBackgroundResource(("0".equals(organizeShop.getSex()) ? 2130838447 : 2130838446));
            		  // price
                    String countStr = "";
                    // The free label replaces the price only when the price parses to 0 and the
                    // current user's sex flag (getConstellation) is "0". A non-numeric price is caught and falls
                    // through to the ¥ display.
                    try {
                        int count = Integer.parseInt(organizeShop.getPrice());
                        if(UserUtil.currentUser != null) {
                            if("0".equals(UserUtil.currentUser.getConstellation()) && count == 0) {
                                countStr = "女性免单";
                            }
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    // price
                    if(TextUtils.isEmpty(countStr)) {
                        // Both text sizes are converted from dp to pixels before the spannable is
                        // built.
                        int priceSize = CommonUtil.dpToPx(this.context, 10f);
                        int priceTextSize = CommonUtil.dpToPx(this.context, 15f);
                        priceView.setText(SpannedUtils.createSizedSpannable("¥", organizeShop.getPrice(), priceSize, priceTextSize));
                    } else {
                        priceView.setText(countStr);
                    }
            		
            		organizeHolder.itemsLayout.addView(splitView);
            	}
            }
            
            String str = "";
            try {
            	StringBuffer buffer = new StringBuffer();
            	double dis = activitiesShop.getDistance();
            	// Thresholds in metres: above 100000 shows ">100千米"; above 1000 shows km with one
            	// decimal, e.g. 2500 gives "2.5千米"; otherwise the raw double plus "米", e.g. 350.0
            	// gives "350.0米".
            	if(dis>100000.00){
            		buffer.append(">100千米");
            	}else if(dis>1000){
            		buffer.append(distanceFormat.format(dis/1000.00)+"千米");

            	}else{
            		buffer.append(dis+"米");
            		
            	}
                // If formatting throws, str stays empty and that empty string becomes the
                // MapPoint's distance.
                str = buffer.toString();
                organizeHolder.statusView.setText(str);
            }catch(Exception e) {
                e.printStackTrace();
            }
            
            MapPoint mapPoint = toMapPoint(activitiesShop);
            mapPoint.setDistance(str);
            // The header's plain tag carries the map target that onClick reads back with getTag().
            organizeHolder.headerLayout.setTag(mapPoint);
        }
        return view;
    }

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
        if(viewId == 2131100507) {
            try {
                // These keys match those used in getView; the tags exist only on buttons for items
                // that had stock.
                ActivitiesOrder order = (ActivitiesOrder)view.getTag(2130838452);
                OrganizeShop shop = (OrganizeShop)view.getTag(2130838469);
                order.setOrganize(shop);
                if((shop != null) && (order != null)) {
                	Intent intent = new Intent();
                	intent.setClass(this.context, ShopOrderConfirmActivity.class);
                	// Order type 1 and the filled-in order are passed to the confirmation screen
                	// under these extra keys.
                	intent.putExtra("extra_order_type", 1);
                	intent.putExtra("extra_activities_order", order);
                	this.context.startActivity(intent);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }else if(viewId == 2131100250) {
        	MapPoint mapPoint = (MapPoint)view.getTag();
            if(mapPoint != null) {
            	String addr = mapPoint.getAddress();
                String name = mapPoint.getName();
                // Nothing opens when both address and name are empty; one of them is enough to go
                // on.
                if(TextUtils.isEmpty(addr) && TextUtils.isEmpty(name)) {
                	return;
                }
                
                Intent intent = new Intent();
                intent.setClass(context,MapWayActivity.class);
                intent.putExtra("extra_address", addr);
                // City is sent empty, matching the empty city set in toMapPoint.
                intent.putExtra("extra_city","");
                intent.putExtra("extra_name", name);
                intent.putExtra("extra_latlng", mapPoint.getPoint());
                intent.putExtra("extra_distance", mapPoint.getDistance());
                context.startActivity(intent);
            }
        }
	}
}
