/*
 * Shows Product entries as rows with an image, name, price, optional struck-through original
 * price, optional label and description. getView tags the row's tv_status view with its Product
 * and registers this adapter as that view's click listener. onClick reads the Product back from
 * the tag and starts ShopGoodsDetailActivity2 with its id under extra_goods_id.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.shop.ShopGoodsDetailActivity2;
import com.zallalin.wanwan.bean.Product;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.List;

public final class ShopProductAdapter extends BaseShopAdapter implements
		View.OnClickListener {
	public ShopProductAdapter(Context context, List<? extends Object> data) {
		super(context, data);
		hostContext = context;
		// The list is assumed to contain only Product; getItem and getView read through this typed
		// view of it.
		products = (List<Product>) data;
		imageLoader = ImageLoaderManager.getInstance().getWideLoader(
				(FragmentActivity) context);
	}

	private Product getProduct(int position) {
		return products.get(position);
	}

	@Override
	public final View getView(int position) {
		View container;
		ImageView image;
		TextView priceView;
		TextView titleView;
		TextView saledView;
		TextView typeView;
		TextView imageView;
		View itemView;
		container = getInflater().inflate(
				R.layout.item_shop_shop_goods_list_item, null);

		image = (ImageView) container.findViewById(R.id.iv_image);
		// View names and ids differ: the name goes into tv_price, the price into tv_count, the
		// label into tv_logo and the description into tv_image_url.
		titleView = (TextView) container.findViewById(R.id.tv_price);
		typeView = (TextView) container.findViewById(R.id.tv_count);
		saledView = (TextView) container.findViewById(R.id.tv_logo);
		imageView = (TextView) container.findViewById(R.id.tv_image_url);
		priceView = (TextView) container.findViewById(R.id.tv_origin_price);
		itemView = container.findViewById(R.id.tv_status);

		Product product = getProduct(position);
		if (product != null) {
			imageLoader.displayImage(product.getImageUrl(), image);
			titleView.setText(product.getName());
			typeView.setText("\uFFE5" + product.getPrice());

			// The original price and the label are each hidden when empty.
			if (!TextUtils.isEmpty(product.getOriginalPrice())) {
				priceView.setVisibility(View.VISIBLE);
				priceView.setText("\uFFE5" + product.getOriginalPrice());
				CommonUtil.setStrikeThrough(priceView);
			} else {
				priceView.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(product.getLabel())) {
				saledView.setVisibility(View.VISIBLE);
				saledView.setText(product.getLabel());
			} else {
				saledView.setVisibility(View.GONE);
			}

			imageView.setText(product.getDescription());

			// Only tv_status is clickable; taps elsewhere on the row do nothing in this adapter.
			itemView.setOnClickListener(this);
			itemView.setTag(product);
		}
		return container;
	}

	@Override
	public final Object getItem(int position) {
		return getProduct(position);
	}

	private Context hostContext;
	private List<Product> products;

	private ImageLoader imageLoader;

	@Override
	public final void onClick(View v) {
		Product product;
		Object obj = v.getTag();
		if (obj == null) {
			return;
		}
		product = (Product) obj;
		if (product == null) {
			return;
		}

		Intent intent = new Intent();
		intent.setClass(hostContext, ShopGoodsDetailActivity2.class);
		intent.putExtra("extra_goods_id", product.getId());
		// 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(0x10000000);
		hostContext.startActivity(intent);
	}
}
