/*
 * Shows ShopManager entries as rows with a check mark, avatar, nickname, sex and age, star rating
 * and distance. When built with showStock, each row also shows the remaining count and a price
 * read from the entry's getAddress(). That price is replaced by 女生免单 when it is 0 and the current
 * user's getConstellation() is "0". Each getView inflates a new row and binds it directly.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.shop.ShopManager;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.SpannedUtils;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.shop.StartView;

import java.util.List;

/**
 * 商家管理适配器
 * 
 * 
 */
public final class ShopManagerAdapter extends BaseShopAdapter {
	public ShopManagerAdapter(Context context, List<? extends Object> data,
			boolean showStock) {
		super(context, data);
		context2 = context;
		this.showStock = showStock;
		// The context must be a FragmentActivity for this cast.
		imageLoader = ImageLoaderManager.getInstance().getThumbLoader(
				(FragmentActivity) context);
	}

	@Override
	public final View getView(int position) {
		View container;
		ImageView checkIcon;
		ImageView avaterView;
		TextView nicknameView;
		SexView sexView;
		StartView startView;
		TextView kmView;
		View stockView;
		TextView stockCountView;
		TextView priceView;
		container = getInflater().inflate(R.layout.item_shop_user_detail, null);
		checkIcon = (ImageView) container.findViewById(R.id.iv_check);
		avaterView = (ImageView) container.findViewById(R.id.iv_user_avatar);
		nicknameView = (TextView) container.findViewById(R.id.tv_nickname);
		sexView = (SexView) container.findViewById(R.id.rl_sex);
		startView = (StartView) container.findViewById(R.id.star_view);
		kmView = (TextView) container.findViewById(R.id.tv_distance);
		stockView = container.findViewById(R.id.ll_stock);
		stockCountView = (TextView) container.findViewById(R.id.tv_stock);
		priceView = (TextView) container.findViewById(R.id.tv_user_price);

		ShopManager manager = (ShopManager) getItem(position);
		if (manager != null) {
			// The icon follows isChecked; this adapter attaches no click listeners, so it only
			// displays the flag.
			if (manager.isChecked()) {
				checkIcon.setImageResource(R.drawable.icon_social_check);
			} else {
				checkIcon.setImageResource(R.drawable.icon_social_no_check);
			}
			imageLoader.displayAvatar(manager.getImage(), avaterView);
			nicknameView.setText(manager.getName());
			sexView.setSex(String.valueOf(manager.getType()), manager.getAge());
			// The star rating and the distance text both read getDistance().
			startView.setRating(manager.getDistance());
			kmView.setText(context2.getResources().getString(
					R.string.distance__format, manager.getDistance()));
			// Without showStock, the stock and price views are left as inflated from the layout.
			if (showStock) {
				stockView.setVisibility(View.VISIBLE);
				stockCountView.setText((new StringBuilder("仅剩"))
						.append(manager.getCount()).append("份").toString());

				boolean showFree = false;
				// Any exception is caught and leaves showFree false, so the raw address is shown
				// as the price. Causes include a non-integer address such as "12.5", or a null
				// current user when the price is 0.
				try {
					// "0" 表示女生
					int price = Integer.parseInt(manager.getAddress());
					// The free label appears only for a price of exactly 0 when the current user's
					// sex flag (getConstellation) is "0", a woman.
					if (price == 0 && "0".equals(UserUtil.currentUser.getConstellation())) {
						showFree = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (!showFree) {
					// Sizes of 8dp and 14dp, converted to pixels through the application context,
					// are passed with the ¥ sign and the address text to build the sized price.
					int sizeInPtSmall = CommonUtil.dpToPx(
							context2.getApplicationContext(), 8);
					int sizeInPt = CommonUtil.dpToPx(
							context2.getApplicationContext(), 14);
					priceView.setText(SpannedUtils.createSizedSpannable("¥", manager.getAddress(), sizeInPtSmall, sizeInPt));
				} else {
					priceView.setText("女生免单");
				}
			}

		}
		return container;
	}

	private Context context2;
	private boolean showStock;

	private ImageLoader imageLoader;
}
