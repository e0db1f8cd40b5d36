/*
 * Binds the home-page product list, where each product's type picks one of four sections in a
 * single shared row layout: a text block, a product card, a banner, or a banner row. Data come in
 * through setProducts, which replaces the list, or appendProducts, which adds to its end; both
 * redraw. The card image size is worked out once in the constructor from the screen width. Card
 * thumbnails use the large-image loader, and banner-row images use the product loader. getView
 * hides every section before showing the one that matches, because a recycled row may have shown
 * any type.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Product;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.IndexUserLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的adapter
 */
public class IndexNewAdapter extends BaseAdapter {

	List<Product> products = new ArrayList<Product>();
	
	Context context;
	LayoutInflater inflater;
	
	int itemWidth;//图片宽
	int itemHeight;//图片高
	int screenWidth;
	int padding;
	
	private ImageLoader thumbImageLoader,bannerImageLoader;
	
	public IndexNewAdapter(Context context) {
		this.context = context;
		bannerImageLoader = ImageLoaderManager.getInstance().getProductLoader((FragmentActivity)context);
		thumbImageLoader = ImageLoaderManager.getInstance().getLargeImageLoader((FragmentActivity)context);
		inflater = LayoutInflater.from(context);
		screenWidth = CommonUtil.getScreenWidth(context);
		padding = CommonUtil.dip2px(context, 10.0F);
		// The card image spans the screen width less 10dp on each side, with a 710:400
		// width-to-height ratio. For example, with a screen width of 1080px and padding of 30px,
		// itemWidth is 1020 and itemHeight is 1020*400/710 = 574 after integer division.
		// Multiplying before dividing matters: 400/710 alone would truncate to 0.
		itemWidth = screenWidth - padding * 2;
		itemHeight = itemWidth * 400 / 710;
	}
	
	/**
	 * A null list is ignored, with no change and no redraw. The items are copied into the
	 * adapter's own list.
	 */
	public void appendProducts(List<Product> products){
		if(products != null){
			this.products.addAll(products);
			this.notifyDataSetChanged();
		}
	}
	
	/**
	 * A null list leaves the current products on screen. Otherwise the old list is cleared before
	 * the new items are added.
	 */
	public void setProducts(List<Product> products){
		if(products != null){
			this.products.clear();
			this.products.addAll(products);
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * With a single view type, ListView may hand any recycled row to any position, whatever its
	 * product type. That is why getView resets every section.
	 */
	@Override  
	public int getViewTypeCount() {  
		return 1;
	}  
	
	@Override  
	public int getItemViewType(int position) {
		return 0;  
	}  

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexNewHolder holder = null;
		
		if(convertView == null || convertView.getTag() == null){
			holder = new IndexNewHolder();
			convertView = inflater.inflate(R.layout.item_index_new, null);
			
			holder.txtLayout = (RelativeLayout)convertView.findViewById(R.id.item_index_txt);
			holder.productLayout = (RelativeLayout)convertView.findViewById(R.id.item_index_product);
			holder.productImageFrame = (FrameLayout)convertView.findViewById(R.id.item_index_product_image);
			holder.thumbImage = (ImageView)convertView.findViewById(R.id.thumb);
			holder.nameText = (TextView)convertView.findViewById(R.id.item_index_product_name);
			holder.storeText = (TextView)convertView.findViewById(R.id.item_index_product_store);
			holder.txtRowText = (TextView)convertView.findViewById(R.id.item_index_txt_row);
			holder.tagImage = (ImageView)convertView.findViewById(R.id.item_index_tag);
			holder.entranceText = (TextView)convertView.findViewById(R.id.item_index_product_entrance);
			holder.entranceNoVipLayout = (LinearLayout)convertView.findViewById(R.id.item_index_product_entrance_no_vip);
			holder.entranceVipLayout = (LinearLayout)convertView.findViewById(R.id.item_index_product_entrance_vip);
			holder.applyUsersLayout = (RelativeLayout)convertView.findViewById(R.id.item_index_apply_users);
			holder.userLayout = (IndexUserLayout)convertView.findViewById(R.id.item_index_user_layout);
			holder.bannerLayout = (RelativeLayout)convertView.findViewById(R.id.item_index_banner);
			holder.bannerRowLayout = (RelativeLayout)convertView.findViewById(R.id.item_index_banner_row);
			holder.bannerImage = (ImageView)convertView.findViewById(R.id.item_index_banner_img);
			holder.bannerTagImage = (ImageView)convertView.findViewById(R.id.item_index_banner_tag);
			holder.bannerNameText = (TextView)convertView.findViewById(R.id.item_index_banner_name);
			holder.bannerSubNameText = (TextView)convertView.findViewById(R.id.item_index_banner_sub_name);
			holder.storeNewText = (TextView)convertView.findViewById(R.id.item_index_product_store_new);
			holder.entranceNewText = (TextView)convertView.findViewById(R.id.item_index_product_entrance_new);
			holder.totalText = (TextView)convertView.findViewById(R.id.item_new_index_product_total);
			convertView.setTag(holder);
		}else{
			holder = (IndexNewHolder)convertView.getTag();
		}
		
		final Product product = products.get(position);
		// All four sections start hidden. A type other than "0" to "3" leaves the row with no
		// section visible.
		holder.txtLayout.setVisibility(View.GONE);
		holder.bannerLayout.setVisibility(View.GONE);
		holder.productLayout.setVisibility(View.GONE);
		holder.bannerRowLayout.setVisibility(View.GONE);
		if("0".equals(product.getType())){
			holder.txtLayout.setVisibility(View.VISIBLE);
		}else if("1".equals(product.getType())){
			holder.productLayout.setVisibility(View.VISIBLE);
			// The frame gets the computed card size on each bind, replacing the layout params it
			// had after inflation.
			holder.productImageFrame.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
			if(!"".equals(product.getImage())){//图片
				thumbImageLoader.loadImage(product.getImage(), holder.thumbImage);
			}else{
				holder.thumbImage.setImageResource(R.drawable.default_product_list);
			}
			// The entrance-VIP block shows only when entrance is "0" and a current user exists
			// whose sex is "0". In every other case, including when no current user is set, the
			// plain block shows with the entrance text.
			if("0".equals(product.getEntrance()) && UserUtil.currentUser != null && "0".equals(UserUtil.currentUser.getSex())){
				holder.entranceVipLayout.setVisibility(View.VISIBLE);
				holder.entranceNoVipLayout.setVisibility(View.GONE);
			}else{
				holder.entranceNoVipLayout.setVisibility(View.VISIBLE);
				holder.entranceVipLayout.setVisibility(View.GONE);
				holder.entranceText.setText(product.getEntrance());
			}
			holder.nameText.setText(product.getName());
			holder.storeText.setText(product.getStoreName());
			holder.txtRowText.setText(product.getSummary());
			// Any other label clears the tag image with a null drawable, so a recycled row does
			// not keep an earlier hot or new tag.
			if("hot".equals(product.getLabel()))
				holder.tagImage.setImageResource(R.drawable.hot_product);
			else if("new".equals(product.getLabel()))
				holder.tagImage.setImageResource(R.drawable.new_product);
			else
				holder.tagImage.setImageDrawable(null);
			
			List<User> users = product.getApplyUsers();
			// A null or empty apply-user list hides the whole strip instead of binding an empty
			// IndexUserLayout.
			if(users != null && users.size() > 0){
				holder.userLayout.setUsers(users);
				holder.applyUsersLayout.setVisibility(View.VISIBLE);
			}else
				holder.applyUsersLayout.setVisibility(View.GONE);
		}else if("2".equals(product.getType())){
			// The banner type is only made visible; no product data is bound into it here.
			holder.bannerLayout.setVisibility(View.VISIBLE);
		}else if("3".equals(product.getType())){
			holder.bannerRowLayout.setVisibility(View.VISIBLE);
			if(!"".equals(product.getImage())){
				bannerImageLoader.loadImage(product.getImage(), holder.bannerImage);
			}else{
				holder.bannerImage.setImageResource(R.drawable.default_product_list);
			}
			
			holder.bannerNameText.setText(product.getName());
			holder.bannerSubNameText.setText(product.getSubName());
			holder.entranceNewText.setText(product.getEntrance());
			holder.storeNewText.setText(product.getStoreInfo());
			holder.totalText.setText(product.getTotal());
			
			// Unlike the card's tag, the banner-row tag is hidden rather than cleared when the
			// label is neither hot nor new.
			if("hot".equals(product.getLabel())){
				holder.bannerTagImage.setVisibility(View.VISIBLE);
				holder.bannerTagImage.setImageResource(R.drawable.hot_product_tag);
			}else if("new".equals(product.getLabel())){
				holder.bannerTagImage.setVisibility(View.VISIBLE);
				holder.bannerTagImage.setImageResource(R.drawable.new_product_tag);
			}else{
				holder.bannerTagImage.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
}
class IndexNewHolder{
	public RelativeLayout txtLayout,productLayout;
	public FrameLayout productImageFrame;
	public RelativeLayout bannerLayout,bannerRowLayout;
	public ImageView thumbImage,tagImage,bannerImage,bannerTagImage;
	public TextView nameText,storeText,txtRowText,entranceText,bannerNameText,bannerSubNameText,storeNewText,totalText,entranceNewText;
	public LinearLayout entranceNoVipLayout,entranceVipLayout;
	public IndexUserLayout userLayout;
	public RelativeLayout applyUsersLayout;
}
