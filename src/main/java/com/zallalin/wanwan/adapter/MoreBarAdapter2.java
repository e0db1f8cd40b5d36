/*
 * Binds a list of bar products, each row showing an image, an optional hot or new tag, a name, a
 * price and four text fields. Row views are inflated once and reused through the holder kept in
 * their tag. getItem reads through getProduct, which returns null instead of throwing. The name
 * width limit is measured once, on the first bound row, and then shared by all rows.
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
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Product;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.SpannedUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多酒吧的adapter
 */
public class MoreBarAdapter2 extends BaseAdapter{

	private List<Product> products = new ArrayList<Product>();
	Context context;
	LayoutInflater inflater;
	private ImageLoader imageLoader;
	private int maxTextWidth;
	
	public MoreBarAdapter2(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoaderManager.getInstance().getProductLoader((FragmentActivity)context);
	}
	
	/**
	 * Any exception from the list, such as an out-of-range position, yields null. getView indexes
	 * the list directly and does not go through this.
	 */
	private Product getProduct(int position){
		Product product = null;
		try{
			product = products.get(position);
		}catch(Exception e){}
		return product;
	}
	
	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoreBarHolder holder;
		if(convertView == null){
			holder = new MoreBarHolder();
			convertView = inflater.inflate(R.layout.list_item_bar_product_new2, null);
			holder.productImage = (ImageView) convertView.findViewById(R.id.item_bar_product_image);
			holder.tagImage = (ImageView) convertView.findViewById(R.id.item_bar_product_tag);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_bar_product_name);
			holder.priceText = (TextView) convertView.findViewById(R.id.item_bar_product_price);
			holder.descText = (TextView) convertView.findViewById(R.id.item_bar_product_desc);
			holder.totalText = (TextView) convertView.findViewById(R.id.item_new_index_product_total);
			holder.entranceText = (TextView) convertView.findViewById(R.id.item_bar_product_entrance);
			holder.soldNumText = (TextView) convertView.findViewById(R.id.item_bar_product_sold_num);
			convertView.setTag(holder);
		}else{
			holder = (MoreBarHolder)convertView.getTag();
		}
		Product product = products.get(position);
		if(!"".equals(product.getImage()))
			imageLoader.loadImage(product.getImage(), holder.productImage);
		else
			holder.productImage.setImageResource(R.drawable.default_product_list);
		
		// A value of 0 means not yet measured. The width of a ten-character string in the name
		// view's paint is taken from the first row bound. It then caps every name at that width,
		// whatever its length.
		if(maxTextWidth == 0){
			float t = holder.nameText.getPaint().measureText("酒酒酒酒酒酒酒酒酒酒");
			maxTextWidth = (int)t;
		}
		holder.nameText.setMaxWidth(maxTextWidth);
		holder.nameText.setText(product.getName());
		
		//整数部分和小数部分用不同字号显示
		String price = product.getPrice();
		String kStr = "";
		// The price is split at the dot. "128.50" becomes "128." and "50". "128" has no dot, so it
		// stays whole with an empty second part. For "128.", split drops the trailing empty part,
		// so priceArr[1] throws. The catch leaves price as "128." and the second part empty.
		if(!TextUtils.isEmpty(price) && price.contains(".")){
			try{
				String[] priceArr = price.split("\\.");
				price = priceArr[0] + ".";
				kStr = priceArr[1];
			}catch(Exception e){}
		}
		// The part before the dot is passed at 15dp and the decimals at 12dp, converted to pixels
		// for this context.
		holder.priceText.setText(SpannedUtils.createSizedSpannable(price, kStr, CommonUtil.dip2px(context, 15.0F), CommonUtil.dip2px(context, 12.0F)));
		
		holder.entranceText.setText(product.getSubName());
		holder.descText.setText(product.getEntrance());
		holder.soldNumText.setText(product.getStoreInfo());
		holder.totalText.setText(product.getTotal());
		// Only "hot" and "new" show a tag. Any other label hides the view, so a recycled row does
		// not keep a stale tag.
		if("hot".equals(product.getLabel())){
			holder.tagImage.setVisibility(View.VISIBLE);
			holder.tagImage.setImageResource(R.drawable.hot_product_tag);
		}else if("new".equals(product.getLabel())){
			holder.tagImage.setVisibility(View.VISIBLE);
			holder.tagImage.setImageResource(R.drawable.new_product_tag);
		}else{
			holder.tagImage.setVisibility(View.GONE);
		}
		return convertView;
	}
}

class MoreBarHolder{
	public ImageView productImage,tagImage;
	public TextView nameText,priceText,descText,totalText,entranceText,soldNumText;
}
