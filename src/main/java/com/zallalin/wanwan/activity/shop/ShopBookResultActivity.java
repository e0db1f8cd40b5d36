/*
 * Shows the outcome of one shop booking, identified by an id taken from the launching intent or
 * from saved state. onCreate binds the views, shows the loading state and starts a
 * ShopBookResultTask with that id. The static showBook fills the result views and stores the
 * ShopBook that both footer buttons read. showResultState either hides the loading view or turns
 * it into a message area. Title-bar and button taps come back through onPositionChanged and
 * onClick, and onDestroy cancels the pending task.
 */
package com.zallalin.wanwan.activity.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.bean.shop.ShopBook;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

public class ShopBookResultActivity extends ZallalinFragmentActivity implements
		OnClickListener, ScrollPositionCallback {

	View resultLayout, footerLayout;
	LoadingView loadingView;

	private TitleLayout titleLayout;

	/*
	 * 预定成功显示view
	 */
	TextView titleText, dateText, addressText, priceText, descriptionText,
			phoneText;

	private AlertDialog messageDialog;
	private AlertDialog callConfirmDialog;
	private ShopBookResultTask bookResultLoader;

	private String bookResultId;
	
	private boolean finishToDetail;
	ShopBook shopBook;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_book_result);

		bookResultId = getIntent().getStringExtra("extra_book_result_id");
		finishToDetail=getIntent().getBooleanExtra("extra_finish_to_detail", false);
		// Intent extras win. Saved state is read only when the intent has no id, and in that case
		// finishToDetail is also taken from saved state, replacing the intent value.
		if (TextUtils.isEmpty(bookResultId) && savedInstanceState != null) {
			bookResultId = savedInstanceState
					.getString("extra_book_result_id");
			finishToDetail=savedInstanceState.getBoolean("extra_finish_to_detail", false);
		}
		resultLayout = findViewById(R.id.activity_container);
		footerLayout = findViewById(R.id.footer_layout);
		loadingView = (LoadingView) findViewById(R.id.loading_progress_layout);
		titleLayout = (TitleLayout) findViewById(R.id.darktitlebar);

		titleText = (TextView) findViewById(R.id.hotel_title);
		dateText = (TextView) findViewById(R.id.book_date_text);
		addressText = (TextView) findViewById(R.id.order_address_text);
		priceText = (TextView) findViewById(R.id.current_price_text);
		descriptionText = (TextView) findViewById(R.id.invalid_description_text);
		phoneText = (TextView) findViewById(R.id.bloomhouse_phone_text);

		// The id is the task's single parameter and is null if neither source supplied one.
		String[] params = { bookResultId };
		loadingView.showLoading("努力加载中...");
		bookResultLoader = new ShopBookResultTask(this);

		bookResultLoader.execute(params);

		titleLayout.setClickListener(this);
		findViewById(R.id.redcont_btn).setOnClickListener(this);
		findViewById(R.id.call_btn).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loader is cancelled without interrupting it, and the reference is cleared once the
		// activity is gone.
		if (bookResultLoader != null) {
			bookResultLoader.cancel(false);
		}
		bookResultLoader = null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both values are saved under the same keys onCreate reads, so a recreated activity with
		// no intent extras can reload the same booking.
		outState.putString("extra_book_result_id", bookResultId);
		outState.putBoolean("extra_finish_to_detail", finishToDetail);
	}

	@Override
	public final void onPositionChanged(int which) {
		// The two checks are independent. Position 0 closes the screen, 1 shows the tip popup with
		// tip_msg as both arguments, and any other value does nothing.
		if (which == 0) {
			finish();
		}
		if (which == 1) {
			String message = getResources().getString(R.string.tip_msg);
			// An earlier tip popup that is still showing is dismissed first, so only one is open
			// at a time.
			if (messageDialog != null && messageDialog.isShowing()) {
				messageDialog.dismiss();
			}
			messageDialog = PopUtil.showPopup(this, message, message);
			messageDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.redcont_btn:
			// Uses shopBook, which only showBook assigns. When opened from the detail
			// screen, finishing returns there instead of stacking a new detail.
			if(finishToDetail){
				finish();
			}else{
				Intent intent = new Intent();
				intent.setClass(this, BarChooseDetailActivity.class);
				intent.putExtra("extra_product_id",
						shopBook.getProductId());
				intent.putExtra("extra_product_name",
						shopBook.getProductName());
				intent.putExtra("extra_product_book",
						true);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			break;
		case R.id.call_btn:
			// The call prompt is built only when the booking has a phone number, and any earlier
			// prompt still on screen is dismissed first.
			if (!TextUtils.isEmpty(shopBook.getPhone())) {
				String message = "确定拨打： " + shopBook.getPhone();
				if (callConfirmDialog != null && callConfirmDialog.isShowing()) {
					callConfirmDialog.dismiss();
				}
				callConfirmDialog = PopUtil.showPopup(this, message,
						shopBook.getPhone());
			}
			break;
		default:
			break;
		}
	}

	/*
	 * 显示加载完成的预定结果
	 */
	static void showBook(ShopBookResultActivity activity, ShopBook book) {
		// The booking is stored before anything else so the buttons can read it, and then the
		// result and footer layouts are made visible.
		activity.shopBook = book;
		activity.resultLayout.setVisibility(View.VISIBLE);
		activity.footerLayout.setVisibility(View.VISIBLE);
		activity.titleText.setText(book.getProductName());
		activity.dateText.setText(book.getBookDate());
		activity.addressText.setText(book.getAddress());
		// The price and its note are joined with three spaces: price 88 with note N gives "88
		// N".
		activity.priceText.setText(String.valueOf(book.getPrice()) + "   "
				+ book.getPriceNote());
		activity.descriptionText.setText(book.getDescription());
		activity.phoneText.setText(book.getPhoneLabel());
	}

	/*
	 * 成功时隐藏加载view，失败时显示提示信息
	 */
	static void showResultState(ShopBookResultActivity activity,
			boolean success, String message) {
		// Both branches stop the spinner. On failure the view stays visible to show the message,
		// and on success GONE removes it from layout.
		if (!success) {
			activity.loadingView.stopLoading();
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.loadingView.showMessage(message);
		} else {
			activity.loadingView.stopLoading();
			activity.loadingView.setVisibility(View.GONE);
		}
	}

}
