/*
 * Loads an order's picture off the UI thread for OrderDetailDialog. onPreExecute sizes the
 * dialog's image container to the picture's aspect ratio, doInBackground fetches the bitmap and
 * rounds its corners into the dialog's bitmap field, and onPostExecute shows it unless the task
 * was cancelled.
 */
package com.zallalin.wanwan.view.shop;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.zallalin.wanwan.util.CommonUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class BitmapLoadTask extends AsyncTask {

	final OrderDetailDialog dialog;
	private float viewHeight;
	private float viewWidth;

	BitmapLoadTask(OrderDetailDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String url = dialog.orderDetail.getLarge();
		if (TextUtils.isEmpty(url)) {
			url = dialog.orderDetail.getUrl();
		}
		// The result goes into the shared dialog field rather than the return value, and the
		// corners are rounded by 2dp.
		dialog.bitmap = CommonUtil.toRoundCornerBitmap(dialog.imageLoader.loadBitmap(url), CommonUtil.dpToPx(dialog.context, 2));
		return null;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		String url = dialog.orderDetail.getLarge();
		if (TextUtils.isEmpty(url)) {
			url = dialog.orderDetail.getUrl();
		}
		// Height is the container width scaled by the parsed size: a 300px-wide container with a
		// 600x400 picture gives ratio 0.5 and height 200.
		int[] size = CommonUtil.parseSize(url);
		viewWidth = dialog.imageContainer.getWidth();
		float ratio = viewWidth / 1.0f / (size[0] * 1.0f);
		viewHeight = size[1] * 1.0f * ratio;
		ViewGroup.LayoutParams lp = dialog.imageContainer.getLayoutParams();
		lp.height = (int) viewHeight;
		lp.width = (int) viewWidth;
		dialog.imageContainer.setLayoutParams(lp);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		super.onPostExecute((Void) obj);
		if (!isCancelled() && dialog.imageView != null) {
			if (dialog.bitmap != null && !dialog.bitmap.isRecycled()) {
				dialog.imageView.setImageBitmap(dialog.bitmap);
			}
		}
	}
}
