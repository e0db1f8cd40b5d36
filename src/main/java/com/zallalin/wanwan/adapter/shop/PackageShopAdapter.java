/*
 * Shows shop packages as rows and lets the user pick one and set its quantity. getView builds a
 * fresh row on each call, stores the row position as the tag of the selector, image, minus and
 * plus views, and points all four at this adapter's onClick. onClick reads that tag back to find
 * the PackageShop, changes its selected flag or count in place, and then fires
 * OnPackageChangedListener; it never redraws rows itself. Tapping the image instead opens an
 * OrderDetailDialog for that package.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.shop.PackageShop;
import com.zallalin.wanwan.bean.shop.TakeOrderDetail;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.view.shop.OrderDetailDialog;

import java.util.List;

public final class PackageShopAdapter extends BaseShopAdapter implements
		View.OnClickListener {

	private OnPackageChangedListener listener;

	/**
	 * Same context the base class holds, kept here for building the detail dialog.
	 */
	private Context context3;

	/**
	 * The adapter's own inflater, created eagerly in the constructor and separate from the base
	 * class's lazy getInflater.
	 */
	private LayoutInflater inflater;

	private ImageLoader imageLoader;

	/**
	 * The last detail dialog opened, kept so a new image tap can dismiss it before showing
	 * another.
	 */
	private OrderDetailDialog dialog;

	public PackageShopAdapter(Context context, List<? extends Object> data) {
		super(context, data);
		context3 = context;
		inflater = LayoutInflater.from(context);
		// The context is cast to FragmentActivity, so the adapter must be created from one.
		imageLoader = ImageLoaderManager.getInstance().getThumbLoader(
				(FragmentActivity) context);
	}

	private void notifyListener() {
		if (listener != null) {
			listener.onPackageChanged();
		}
	}

	@Override
	public final View getView(int position) {
		View container;
		View selectorView;
		View buttonContainer;
		ImageView selectorIcon;
		ImageView imgImageView;
		TextView salesView;
		TextView saledTextView;
		TextView priceTextView;
		TextView emptyView;
		TextView countTextView;
		ImageView minusImageView;
		ImageView plusImageView;
		// Inflated with a null parent on every call; no row view is recycled.
		container = inflater.inflate(R.layout.item_shop_package_goods, null);
		selectorView = container.findViewById(R.id.ll_selector);
		buttonContainer = container.findViewById(R.id.rl_button);
		selectorIcon = (ImageView) container.findViewById(R.id.iv_select);
		imgImageView = (ImageView) container.findViewById(R.id.iv_goods_image);
		salesView = (TextView) container.findViewById(R.id.tv_price);
		saledTextView = (TextView) container.findViewById(R.id.tv_saled);
		priceTextView = (TextView) container.findViewById(R.id.tv_count);
		emptyView = (TextView) container.findViewById(R.id.tv_empty);
		countTextView = (TextView) container.findViewById(R.id.tv_num);
		minusImageView = (ImageView) container.findViewById(R.id.iv_minus);
		plusImageView = (ImageView) container.findViewById(R.id.iv_plus);

		PackageShop packageShop;
		packageShop = (PackageShop) getItem(position);
		// With a null item the row is returned unbound, with no tags or listeners.
		if (packageShop != null) {
			if (packageShop.isSelected()) {
				// A count of 0 or 1 shows "1" with the grey minus icon, since minus never goes
				// below 1; larger counts show the number with the normal minus icon.
				if (packageShop.getSelectCount() <= 1) {
					countTextView.setText("1");
					minusImageView.setImageResource(R.drawable.icon_order_minus_gray_normal);
					plusImageView.setImageResource(R.drawable.icon_order_plus_normal);
				} else {
					countTextView.setText(String.valueOf(packageShop.getSelectCount()));
					minusImageView.setImageResource(R.drawable.icon_order_minus_normal);
					plusImageView.setImageResource(R.drawable.icon_order_plus_normal);
				}

				selectorIcon.setImageResource(R.drawable.icon_shop_checked);
				// A selected item with stock 0 swaps the check icon for the sold-out icon and
				// hides the quantity buttons.
				if (packageShop.getStock() == 0) {
					selectorIcon.setImageResource(R.drawable.icon_sold_out);
					emptyView.setVisibility(View.VISIBLE);
					buttonContainer.setVisibility(View.GONE);
				} else {
					emptyView.setVisibility(View.GONE);
					buttonContainer.setVisibility(View.VISIBLE);
				}
			} else {
				selectorIcon
						.setImageResource(R.drawable.icon_shop_unchecked);
				emptyView.setVisibility(View.GONE);
				buttonContainer.setVisibility(View.GONE);
			}
			// This check runs for selected and unselected items alike and overrides the branch
			// above. Any stock of 0 or less shows sold out and hides the buttons; for example, an
			// unselected item with stock 0 still gets the sold-out icon.
			if (packageShop.getStock() > 0) {
				emptyView.setVisibility(View.GONE);
			} else {
				selectorIcon.setImageResource(R.drawable.icon_sold_out);
				emptyView.setVisibility(View.VISIBLE);
				buttonContainer.setVisibility(View.GONE);
			}
			imageLoader.displayImage(packageShop.getUrl(), imgImageView);
			salesView.setText(packageShop.getTitle());
			// The sold text is 已售, then the sold count, then 份.
			saledTextView.setText((new StringBuilder("已售"))
					.append(packageShop.getSoldCount()).append("份").toString());
			priceTextView.setText((new StringBuilder("\uFFE5"))
					.append(packageShop.getPrice()).toString());

			// onClick finds the item through this Integer position tag, so every clickable view
			// must carry it.
			selectorView.setTag(Integer.valueOf(position));
			imgImageView.setTag(Integer.valueOf(position));
			minusImageView.setTag(Integer.valueOf(position));
			plusImageView.setTag(Integer.valueOf(position));

			selectorView.setOnClickListener(this);
			imgImageView.setOnClickListener(this);
			minusImageView.setOnClickListener(this);
			plusImageView.setOnClickListener(this);
		}
		return container;
	}

	public final void setListener(OnPackageChangedListener l) {
		listener = l;
	}

	@Override
	public final void onClick(View v) {
		int position;
		PackageShop shop;
		// Every view that getView wires to this listener carries an Integer tag, which this cast
		// requires.
		position = ((Integer) v.getTag()).intValue();
		shop = (PackageShop) getItem(position);

		switch (v.getId()) {
		case R.id.ll_selector: {
			// Single selection: every item is cleared to unselected with count 0 before the tapped
			// one becomes selected with count 1. The cast assumes the list holds only PackageShop.
			for (PackageShop item : (List<PackageShop>) getData()) {
				item.setSelected(false);
				item.setSelectCount(0);
			}

			shop.setSelected(true);
			shop.setSelectCount(1);

			notifyListener();
			break;
		}

		case R.id.iv_minus: {
			// Decrements but floors at 1: a count of 1 becomes 0 and is reset to 1.
			int count = shop.getSelectCount() - 1;
			shop.setSelectCount(count <= 1 ? 1 : count);
			notifyListener();
			break;
		}

		case R.id.iv_plus: {
			// Increments but caps at the stock: with count 3 and stock 3, the result 4 is clamped
			// back to 3.
			int count = shop.getSelectCount() + 1;
			shop.setSelectCount(count > shop.getStock() ? shop.getStock() : count);
			notifyListener();
			break;
		}

		case R.id.iv_goods_image: {
			// Copies the display fields into a TakeOrderDetail for the dialog.
			TakeOrderDetail d = new TakeOrderDetail();
			d.setTitle(shop.getTitle());
			d.setDes(shop.getDes());
			d.setUrl(shop.getUrl());
			d.setLarge(shop.getLarge());
			// The price is text and may have a fractional part; only its whole part is passed on.
			// The placeholder package (PackageChooseActivity.createShopList) has no price and passes 0.
			String price = shop.getPrice();
			d.setPrice(TextUtils.isEmpty(price) ? 0 : (int) Double.parseDouble(price));
			d.setTag(shop.getTag());

			// Dismisses a dialog still showing from an earlier tap, so only one is open.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

			dialog = new OrderDetailDialog(context3, d);
			dialog.show();
			return;
		}
		}
	}
}
