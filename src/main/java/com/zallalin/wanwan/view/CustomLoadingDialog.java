/*
 * A ProgressDialog that neither the back key nor a touch outside can dismiss, so its owner must
 * always call dismiss itself.
 */
package com.zallalin.wanwan.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Non-cancelable waiting dialog with a message.
 */
public class CustomLoadingDialog extends ProgressDialog {

	public CustomLoadingDialog(Context context) {
		super(context);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	public final void setLoadingText(String text) {
		setMessage(text);
	}
}
