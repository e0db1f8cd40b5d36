/*
 * Shows a product's detail items as a vertical stack of row views built by ShopDetailImageAdapter.
 * The items arrive through the application's object cache under the key DetailContent, and the
 * entry is removed as soon as it is read. Each row is added to the container in order, followed by
 * one 10dp spacer in the content background colour. A null or empty list hides the container, and
 * the back button is the only control handled.
 */
package com.zallalin.wanwan.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.WanwanApplication;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.shop.LinearLayoutForListView;
import com.zallalin.wanwan.adapter.shop.ShopDetailImageAdapter;
import com.zallalin.wanwan.bean.shop.DetailItem;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.List;

public class ShopGoodContentDetailActivity extends ZallalinFragmentActivity implements
		OnClickListener {
	private ShopDetailImageAdapter detailAdapter;
	private List<DetailItem> detailItems;

	/*
	 * 详情listview
	 */
	private LinearLayoutForListView detailContainer;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_detail_good_detail);
		WanwanApplication application = (WanwanApplication) getApplicationContext();
		// Unchecked cast: whatever is stored under that key is assumed to be a List<DetailItem>.
		detailItems = (List<DetailItem>) application
				.getCacheObject("DetailContent");
		application.removeCacheObject("DetailContent");

		findViewById(R.id.img_back).setOnClickListener(this);
		detailContainer = (LinearLayoutForListView) findViewById(R.id.detail_imgs_container);

		List<DetailItem> detailItems = this.detailItems;
		// The container is cleared first so rows are not appended after any children the layout
		// already holds.
		detailContainer.removeAllViews();
		if (detailItems != null && detailItems.size() > 0) {
			detailContainer.setVisibility(View.VISIBLE);
			detailAdapter = new ShopDetailImageAdapter(this, detailItems);
			int count = detailAdapter.getCount();
			// Rows are built eagerly by index through getView(i) and are never recycled, so every
			// item exists as a view at the same time.
			for (int i = 0; i < count; ++i) {
				View view = detailAdapter.getView(i);
				detailContainer.addView(view);
				TextView desc = (TextView) view
						.findViewById(R.id.detail_desc_text);
				// Only visible descriptions get a ContentLineSpacingRunner. It is posted so it
				// runs later on the UI thread, after the view has been added to the container.
				if (desc.getVisibility() == View.VISIBLE) {
					desc.post(new ContentLineSpacingRunner(this, desc));
				}
			}
			View view = new View(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					CommonUtil.dpToPx(this, 10.0F));
			view.setLayoutParams(params);
			view.setBackgroundColor(getResources().getColor(
					R.color.background_content));
			detailContainer.addView(view);
		} else {
			detailContainer.setVisibility(View.GONE);
		}
	}
}
