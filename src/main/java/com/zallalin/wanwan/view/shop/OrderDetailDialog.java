/*
 * Shows one TakeOrderDetail in a dialog. The constructor fills in the title, the price, an
 * optional struck-through original price and the description, and a BitmapLoadTask started when
 * the dialog is shown loads the picture. The task reads and writes the package-visible fields
 * orderDetail, imageLoader, imageContainer, imageView and bitmap. dismiss cancels the task and
 * drops the bitmap, so a late result is not displayed.
 */
package com.zallalin.wanwan.view.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.shop.TakeOrderDetail;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;

public class OrderDetailDialog extends Dialog implements DialogInterface.OnShowListener,
		View.OnClickListener {

	ScrollView scrollView;
	ImageView imageView;
	TakeOrderDetail orderDetail;
	private TextView titleView,priceView,originalPriceView;
	TextView descView;
	private ImageView closeButton;
	ImageLoader imageLoader;
	Bitmap bitmap;
	Context context;
	private BitmapLoadTask loadTask;
	RelativeLayout imageContainer;

	public OrderDetailDialog(Context context, TakeOrderDetail orderDetail) {
		super(context, 2131427682);
		setContentView(2130903279);
		// The context must be a FragmentActivity, since it is cast without a check to obtain the
		// image loader.
		imageLoader = ImageLoaderManager.getInstance().getWideLoader((FragmentActivity) context);
		this.context = context;
		this.orderDetail = orderDetail;
		 scrollView=(ScrollView)findViewById(R.id.scrollView);
		imageView = (ImageView) findViewById(R.id.imageView);
		closeButton=(ImageView)findViewById(R.id.close);
		titleView=(TextView)findViewById(R.id.title);
		priceView=(TextView)findViewById(R.id.orderPrice);
		originalPriceView=(TextView)findViewById(R.id.originPrice);
		descView=(TextView)findViewById(R.id.desc);
		imageContainer = (RelativeLayout)findViewById(R.id.image_container);
		closeButton.setOnClickListener(this);
		if(orderDetail!=null){
			titleView.setText(orderDetail.getTitle());
			priceView.setText("￥"+orderDetail.getPrice());
			descView.setText(orderDetail.getDes());
			// The original price appears only when the tag is non-empty and not "0", shown with a
			// currency sign and a strike-through.
			if(!TextUtils.isEmpty(orderDetail.getTag())&&!"0".equals(orderDetail.getTag())){
				originalPriceView.setVisibility(View.VISIBLE);
				originalPriceView.setText("￥"+orderDetail.getTag());
				CommonUtil.setStrikeThrough(originalPriceView);
			}
			descView.post(new ContentHeightAdjuster(this));
			// With a null orderDetail no show listener is set, so no picture load ever starts.
			setOnShowListener(this);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		bitmap=null;
		if(loadTask!=null){
			// Passing false lets a running download finish, but onPostExecute checks isCancelled
			// and skips showing the picture.
			loadTask.cancel(false);
		}
		loadTask = null;
	}

	@Override
	public void onClick(View v) {
		try {
			dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onShow(DialogInterface dialog) {
		if(imageLoader!=null&&orderDetail!=null&&context!=null){
			loadTask = new BitmapLoadTask(this);
			loadTask.execute(new Void[0]);
		}
	}
}
