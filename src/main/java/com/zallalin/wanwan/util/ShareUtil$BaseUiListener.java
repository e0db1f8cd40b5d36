package com.zallalin.wanwan.util;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Every outcome recycles and clears the thumbnail, so later shares from the same ShareUtil fall
 * back to the logo. Results are posted to its handler.
 */
public class ShareUtil$BaseUiListener implements IUiListener {
	
	final ShareUtil shareUtil;

	public ShareUtil$BaseUiListener(ShareUtil shareUtil2) {
		shareUtil = shareUtil2;
	}

	@Override
	public void onCancel() {
		if (shareUtil.thumbBitmap != null) {
			shareUtil.thumbBitmap.recycle();
			shareUtil.thumbBitmap = null;
		}
	}

	@Override
	public void onComplete(Object response) {
		if (shareUtil.thumbBitmap != null) {
			shareUtil.thumbBitmap.recycle();
			shareUtil.thumbBitmap = null;
		}
		shareUtil.handler.post(new ShareSuccessRunnable(this));
	}

	@Override
	public void onError(UiError ee) {
		if (shareUtil.thumbBitmap != null) {
			shareUtil.thumbBitmap.recycle();
			shareUtil.thumbBitmap = null;
		}
		shareUtil.handler.post(new ShareFailureRunnable(this));
	}

}
