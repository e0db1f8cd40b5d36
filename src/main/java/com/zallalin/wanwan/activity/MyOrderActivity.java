/*
 * Shows orders as a ViewPager of four TotalOrderFragment pages, with a row of tabs above it. Each
 * tab has a count label and an underline bar. selectTab is the one place that sets the highlighted
 * label, the visible bar and the pager page. Tab clicks and page swipes both go through it, so the
 * tab row and the pager stay in step. Counts are shown through setCounts and start at zero. A
 * MyOrderHandler built with this activity is exposed by getHandler and cleared in onDestroy.
 */
package com.zallalin.wanwan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.fragment.myorder.TotalOrderFragment;
import com.zallalin.wanwan.adapter.OrderPagerAdapter;
import com.zallalin.wanwan.view.TitleClickListener;
import com.zallalin.wanwan.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends ZallalinFragmentActivity implements
		OnPageChangeListener, View.OnClickListener, TitleClickListener {


	private TextView waitPayCount, waitShipCount, waitReceiveCount,
			waitCommentCount, refundCount;
	private View tabTotal, tabWaitShip, tabWaitReceive, tabWaitComment,
			tabRefund;

	private ViewPager pager;

	private TitleLayout titleLayout;

	/**
	 * 设置订单的总数
	 * 
	 * @param waitPay
	 * @param waitShip
	 * @param waitReceive
	 * @param waitComment
	 * @param refund
	 */
	final void setCounts(String waitPay, String waitShip, String waitReceive,
			String waitComment, String refund) {

		// Each value is inserted into its format string, e.g. waitPay "3" into wait_for_pay_text.
		// Any exception is caught and printed, so labels set before the failure keep their new
		// text.
		try {
			waitPayCount.setText(getResources().getString(
					R.string.wait_for_pay_text, waitPay));
			waitShipCount.setText(getResources().getString(
					R.string.wait_for_ship_text, waitShip));
			waitReceiveCount.setText(getResources().getString(
					R.string.wait_for_receive_text, waitReceive));
			waitCommentCount.setText(getResources().getString(
					R.string.wait_for_comment_text, waitComment));
			refundCount.setText(getResources().getString(
					R.string.wait_for_refund_text, refund));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 选择界面
	 * 
	 * @param type
	 */
	private void selectTab(int type) {
		// All bars are hidden and all labels turned black first, then only the chosen one is shown
		// in warm red. tabWaitReceive and waitReceiveCount are left as they are.
		tabTotal.setVisibility(View.INVISIBLE);
		tabWaitShip.setVisibility(View.INVISIBLE);
		tabWaitComment.setVisibility(View.INVISIBLE);
		tabRefund.setVisibility(View.INVISIBLE);

		waitPayCount.setTextColor(Color.BLACK);
		waitShipCount.setTextColor(Color.BLACK);
		waitCommentCount.setTextColor(Color.BLACK);
		refundCount.setTextColor(Color.BLACK);

		// Type to tab: 0 is total with the wait-pay label, 1 is wait-comment, 2 is wait-ship and 3
		// is refund. Any other type leaves every bar hidden.
		if (type == 0) {
			tabTotal.setVisibility(View.VISIBLE);
			waitPayCount.setTextColor(getResources().getColor(R.color.warm_red));
		} else if (type == 2) {
			tabWaitShip.setVisibility(View.VISIBLE);
			waitShipCount.setTextColor(getResources().getColor(R.color.warm_red));
		} else if (type == 3) {
			tabRefund.setVisibility(View.VISIBLE);
			refundCount.setTextColor(getResources().getColor(R.color.warm_red));
		} else if (type == 1) {
			tabWaitComment.setVisibility(View.VISIBLE);
			waitCommentCount.setTextColor(getResources().getColor(R.color.warm_red));
		}

		// The pager page index equals the type. setCurrentItem triggers onPageSelected, which
		// calls selectTab again with the same index, and this check ends that loop because the
		// pager is then already on that page.
		if (pager.getCurrentItem() != type) {
			pager.setCurrentItem(type);
		}
	}

	private Handler handler = new MyOrderHandler(this);

	/**
	 * Returns null after onDestroy.
	 */
	public final Handler getHandler() {
		return handler;
	}

	@Override
	public final void onTitleButtonClick(int index) {
		if (index == 0) {
			this.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// tabRefund and tabBankingAndPickUp both select type 3, i.e. page 3.
		if (id == R.id.tabOrderTotal) {
			selectTab(0);

		} else if (id == R.id.tabWaitShip) {
			selectTab(2);

		} else if (id == R.id.tabRefund) {
			selectTab(3);

		} else if (id == R.id.tabWaitComment) {
			selectTab(1);

		} else if (id == R.id.tabBankingAndPickUp) {
			selectTab(3);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orders);

		titleLayout = (TitleLayout) findViewById(R.id.titleLayout);
		titleLayout.setOnTitleClickListener(this);
		findViewById(R.id.tabOrderTotal).setOnClickListener(this);
		findViewById(R.id.tabWaitShip).setOnClickListener(this);
		findViewById(R.id.tabRefund).setOnClickListener(this);
		findViewById(R.id.tabWaitComment).setOnClickListener(this);
		findViewById(R.id.tabBankingAndPickUp).setOnClickListener(this);

		waitPayCount = (TextView) findViewById(R.id.wait_for_pay);
		waitShipCount = (TextView) findViewById(R.id.wait_for_ship);
		waitReceiveCount = (TextView) findViewById(R.id.wait_for_receive);
		waitCommentCount = (TextView) findViewById(R.id.wait_for_comment);
		refundCount = (TextView) findViewById(R.id.btnRefund);

		tabTotal = findViewById(R.id.tabTotal);
		tabWaitShip = findViewById(R.id.barWaitShip);
		tabWaitReceive = findViewById(R.id.barWaitReceive);
		tabWaitComment = findViewById(R.id.barWaitComment);
		tabRefund = findViewById(R.id.tabBankingAndPickUpLine);

		pager = (ViewPager) findViewById(R.id.order_pager);

		TotalOrderFragment fragment = new TotalOrderFragment();
		TotalOrderFragment fragment2 = new TotalOrderFragment();
		TotalOrderFragment fragment3 = new TotalOrderFragment();
		TotalOrderFragment fragment4 = new TotalOrderFragment();
		Bundle b1 = new Bundle();
		// Each fragment receives its type in its arguments under the key "type".
		b1.putInt("type", 0);
		fragment.setArguments(b1);

		Bundle b2 = new Bundle();
		b2.putInt("type", 2);
		fragment2.setArguments(b2);

		Bundle b3 = new Bundle();
		b3.putInt("type", 3);
		fragment3.setArguments(b3);

		Bundle b4 = new Bundle();
		b4.putInt("type", 4);
		fragment4.setArguments(b4);

		List<TotalOrderFragment> fragments = new ArrayList<TotalOrderFragment>();
		// Pages are added in the order type 0, 3, 2, 4. So page 1 holds the type-3 fragment, page
		// 2 the type-2 one and page 3 the type-4 one, and selectTab works by page index, not by
		// the fragment's type.
		fragments.add(fragment);
		fragments.add(fragment3);
		fragments.add(fragment2);
		fragments.add(fragment4);
		OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager());
		adapter.setFragments(fragments);
		pager.setAdapter(adapter);
		// A limit of 4 covers all four pages, so none is destroyed while swiping.
		pager.setOffscreenPageLimit(4);
		pager.setOnPageChangeListener(this);

		setCounts("0", "0", "0", "0", "0");
		// Also puts the pager on page 0 and highlights the wait-pay label.
		selectTab(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Pending messages and callbacks are removed so none runs after destroy, and then the
			// field is nulled.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		String msg = "onPageSelected " + position;
		// Swipes go through selectTab so the tab row follows the pager.
		selectTab(position);
	}
}
